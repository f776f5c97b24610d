/*
 * Checks that WXPayEntryActivity finishes after a pay response and stays open after any other
 * response type, by building the callback intent the open SDK reads: the response's own bundle
 * plus the message extras.
 */
package com.ixlador.catoo.app.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private static boolean finishesOn(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, its type among them, which is what tells a
        // PayResp apart from the other response.
        resp.toBundle(bundle);
        String content = "weixin://";
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, 1, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get().isFinishing();
    }

    @Test
    public void payResponseClosesAndOtherResponsesDoNot() {
        assertTrue(finishesOn(new PayResp()));
        // SendMessageToWX.Resp is a different response type, so the activity is expected to stay
        // open.
        assertFalse(finishesOn(new SendMessageToWX.Resp()));
    }
}
