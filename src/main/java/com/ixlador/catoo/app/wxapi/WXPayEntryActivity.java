/*
 * Receives intents for the WeChat SDK and routes them to this activity, as IWXAPIEventHandler,
 * through an IWXAPI created in onCreate. Requests are ignored. Only a response of type 5 closes
 * the activity.
 */
package com.ixlador.catoo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Nullable
    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.api = wxapi;
        // The api is kept in the field so onNewIntent can reuse it for later intents rather than
        // creating another.
        if (wxapi != null) wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);

        IWXAPI wxapi = this.api;
        if (wxapi != null) wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(@NotNull BaseReq req) {
        Intrinsics.checkNotNullParameter(req, "req");
    }

    @Override
    public void onResp(@NotNull BaseResp resp) {
        Intrinsics.checkNotNullParameter(resp, "resp");
        // A response of any other type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
        }
    }
}
