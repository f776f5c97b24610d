/*
 * Stand-in for the Douyin open SDK's share classes (not served; obfuscated names as the app uses
 * them): b_3 is the share response, type 4, whose field b is the sub error code.
 */
package ib;

import ya.BaseResp;

public final class b_2 {
    public static final class b_3 extends BaseResp {
        public int b;

        public b_3() {
            super(4);
        }
    }
}
