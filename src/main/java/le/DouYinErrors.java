/*
 * What a Douyin share response means to the user: of picks the entry for its error code and sub
 * error code, and getMessage gives the toast text, null for success.
 */
package le;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum DouYinErrors {
    SUCCESS(null),
    CANCELLED("\u5df2\u53d6\u6d88\u5206\u4eab"),
    NOT_LOGGED_IN("\u8bf7\u5148\u767b\u5f55\u6296\u97f3"),
    VIDEO_UNSUPPORTED("\u89c6\u9891\u4e0d\u7b26\u5408\u6296\u97f3\u8981\u6c42"),
    IMAGE_UNSUPPORTED("\u56fe\u7247\u4e0d\u7b26\u5408\u6296\u97f3\u8981\u6c42"),
    FAILED("\u6296\u97f3\u5206\u4eab\u5931\u8d25");

    @Nullable
    private final String message;

    DouYinErrors(String message) {
        this.message = message;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public static final DouYinErrors of(int errorCode, int subErrorCode) {
        if (errorCode == 0) {
            return SUCCESS;
        }
        if (errorCode == -2 || subErrorCode == 20013) {
            return CANCELLED;
        }
        switch (subErrorCode) {
            case 20004:
                return NOT_LOGGED_IN;
            case 20007:
            case 20011:
            case 20012:
                return VIDEO_UNSUPPORTED;
            case 20008:
            case 20010:
                return IMAGE_UNSUPPORTED;
            default:
                return FAILED;
        }
    }
}
