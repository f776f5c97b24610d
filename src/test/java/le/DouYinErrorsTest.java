/*
 * Checks DouYinErrors.of against each of its branches, including which check wins when two could
 * match.
 */
package le;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DouYinErrorsTest {
    @Test
    public void codesMapToTheirEntries() {
        // errorCode 0 is tested first, so it wins over the cancel sub code 20013: the result is
        // SUCCESS, with a null message.
        assertNull(DouYinErrors.of(0, 20013).getMessage());
        assertEquals(DouYinErrors.CANCELLED, DouYinErrors.of(-2, 0));
        // Sub code 20013 cancels even when errorCode is not -2.
        assertEquals(DouYinErrors.CANCELLED, DouYinErrors.of(-1, 20013));
        assertEquals(DouYinErrors.NOT_LOGGED_IN, DouYinErrors.of(-1, 20004));
        for (int code : new int[] {20007, 20011, 20012}) {
            assertEquals(DouYinErrors.VIDEO_UNSUPPORTED, DouYinErrors.of(-1, code));
        }
        for (int code : new int[] {20008, 20010}) {
            assertEquals(DouYinErrors.IMAGE_UNSUPPORTED, DouYinErrors.of(-1, code));
        }
        // Sub code 1 matches no case, so the result is FAILED.
        assertEquals("\u6296\u97f3\u5206\u4eab\u5931\u8d25", DouYinErrors.of(-1, 1).getMessage());
    }
}
