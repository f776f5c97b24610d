/*
 * Stand-in for the Douyin open SDK's request base (not served); nothing of it is read.
 */
package ya;

public class BaseReq {
}
