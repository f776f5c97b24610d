/*
 * Stand-in for the Douyin open SDK's response base (not served): its type, error code and message.
 */
package ya;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
