/*
 * Launches DouYinEntryActivity with callback intents shaped as e_2.a reads them and checks what it
 * toasts and logs. launch asserts that every case finishes the activity right after create. A
 * failed share (type 4) toasts its DouYinErrors message and logs the codes, a successful share
 * logs without a toast, another response type does neither, and an intent with no type extra gets
 * the bad-callback toast.
 */
package com.ixlador.catoo.app.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {
    private static DouYinEntryActivity launch(Intent intent) {
        DouYinEntryActivity activity = Robolectric.buildActivity(DouYinEntryActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    /**
     * Type 4 makes e_2.a build a b_2.b_3 carrying the sub error code; any other type becomes a
     * plain BaseResp, which does not carry it.
     */
    private static Intent response(int type, int errorCode, int subErrorCode) {
        return new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class)
                .putExtra("douyin.type", type)
                .putExtra("douyin.errorCode", errorCode)
                .putExtra("douyin.subErrorCode", subErrorCode)
                .putExtra("douyin.errorMsg", "msg");
    }

    @Test
    public void failedShareShowsItsToastAndLogsTheCodes() {
        // errorCode -1 with sub code 20004 takes the switch in DouYinErrors.of to NOT_LOGGED_IN,
        // and the expected toast is that entry's message.
        launch(response(4, -1, 20004));
        assertEquals("\u8bf7\u5148\u767b\u5f55\u6296\u97f3", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(DouYinEntryActivity.LOG_TAG);
        // The log line holds the raw codes and errorMsg as they arrived, not the mapped entry.
        assertEquals("\u6296\u97f3\u5206\u4eab\u56de\u8c03: errorCode=-1, subErrorCode=20004, errorMsg=msg", logs.get(0).msg);
    }

    @Test
    public void successfulShareShowsNoToast() {
        launch(response(4, 0, 0));
        assertEquals(0, ShadowToast.shownToastCount());
        // errorCode 0 maps to SUCCESS, whose message is null, so nothing is toasted, yet the
        // callback is still logged once.
        assertEquals(1, ShadowLog.getLogsForTag(DouYinEntryActivity.LOG_TAG).size());
    }

    @Test
    public void otherResponseFinishesWithoutLog() {
        launch(response(2, -1, 0));
        assertTrue(ShadowLog.getLogsForTag(DouYinEntryActivity.LOG_TAG).isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void intentWithoutCallbackShowsBadCallbackToast() {
        // With no douyin.type extra, e_2.a hands the intent to the handler's a method instead of
        // building a response.
        launch(new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class));
        assertEquals("\u6296\u97f3\u5206\u4eab\u56de\u8c03\u6570\u636e\u5f02\u5e38", ShadowToast.getTextOfLatestToast());
    }
}
