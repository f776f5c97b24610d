/*
 * Receives a Douyin callback intent and hands it, with this activity as handler, to e_2.a(this).a.
 * The activity then reacts to the callbacks it gets back. A response of type 4 is logged with its
 * error codes and may show a toast chosen by DouYinErrors. Any response, and a callback intent
 * reported as bad through a, finishes the activity.
 */
package com.ixlador.catoo.app.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import ib.b_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mb.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import le.DouYinErrors;

import xa.a_2;

import ya.BaseReq;
import ya.BaseResp;

public final class DouYinEntryActivity extends Activity implements a_2 {
    @NotNull
    public static final String LOG_TAG = "CatooDouyinShare";
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        e_2.a(this).a(getIntent(), this);
    }

    @Override
    public void onNewIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback before that intent is handed
        // on.
        setIntent(intent);
        e_2.a(this).a(intent, this);
    }

    @Override
    public void c(@NotNull BaseReq req) {
        Intrinsics.checkNotNullParameter(req, "req");
    }

    @Override
    public void b(@NotNull BaseResp resp) {
        Intrinsics.checkNotNullParameter(resp, "resp");
        // Responses of any other type close the activity with no log and no toast.
        if (resp.getType() != 4) {
            finish();
            return;
        }

        // Only a b_2.b_3 carries the sub error code, in its field b. For any other response, the
        // log shows null and the message lookup uses 0.
        b_2.b_3 shareResp = resp instanceof b_2.b_3 ? (b_2.b_3) resp : null;
        Log.d(LOG_TAG, describeResponse(resp, shareResp));
        showShareResult(resp, shareResp);
        finish();
    }

    @Override
    public void a(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Log.e(LOG_TAG, "\u6296\u97f3\u56de\u8c03 Intent \u51fa\u9519");
        Toast.makeText(this, "\u6296\u97f3\u5206\u4eab\u56de\u8c03\u6570\u636e\u5f02\u5e38", Toast.LENGTH_LONG).show();
        finish();
    }

    public final String describeResponse(BaseResp resp, b_2.b_3 shareResp) {
        int errorCode = resp.errorCode;
        Integer subErrorCode = shareResp == null ? null : Integer.valueOf(shareResp.b);
        String errorMsg = resp.errorMsg;
        return "\u6296\u97f3\u5206\u4eab\u56de\u8c03: errorCode=" + errorCode + ", subErrorCode=" + subErrorCode + ", errorMsg=" + errorMsg;
    }

    public final void showShareResult(BaseResp resp, b_2.b_3 shareResp) {
        int subErrorCode = shareResp == null ? 0 : shareResp.b;
        String message = DouYinErrors.of(resp.errorCode, subErrorCode).getMessage();
        // When DouYinErrors yields a null message no toast appears, but b still calls finish
        // afterwards.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
