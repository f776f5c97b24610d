/*
 * Stand-in for the Douyin open SDK's callback handler (not served; obfuscated names as the app
 * uses them): c for a request, b for a response, a for an intent that is not a valid callback.
 */
package xa;

import android.content.Intent;

import ya.BaseReq;
import ya.BaseResp;

public interface a_2 {
    void c(BaseReq req);

    void b(BaseResp resp);

    void a(Intent intent);
}
