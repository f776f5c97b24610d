/*
 * Stand-in for the Douyin open SDK's API (not served; its obfuscated names stay). a(Activity) gives
 * the API for an activity. It tells whether Douyin is installed, sends a share as an intent for
 * Douyin's package, and reads Douyin's callback intent into a response for the handler. The
 * extras' names are this stand-in's own.
 */
package mb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import ib.b_2;
import xa.a_2;
import ya.BaseResp;

public final class e_2 {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String EXTRA_TYPE = "douyin.type";
    public static final String EXTRA_ERROR_CODE = "douyin.errorCode";
    public static final String EXTRA_ERROR_MSG = "douyin.errorMsg";
    public static final String EXTRA_SUB_ERROR_CODE = "douyin.subErrorCode";

    private final Activity activity;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean share(boolean video, String mediaPath, String title, String destination) {
        if (!isAppInstalled() || mediaPath == null || mediaPath.isEmpty()) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND)
                .setPackage(DOUYIN_PACKAGE)
                .putExtra(video ? "douyin.video" : "douyin.image", mediaPath)
                .putExtra("douyin.title", title)
                .putExtra("douyin.destination", destination)
                .putExtra("douyin.caller", activity.getPackageName()));
        return true;
    }

    public boolean a(Intent intent, a_2 handler) {
        if (!intent.hasExtra(EXTRA_TYPE)) {
            handler.a(intent);
            return false;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == 4) {
            b_2.b_3 shareResp = new b_2.b_3();
            shareResp.b = intent.getIntExtra(EXTRA_SUB_ERROR_CODE, 0);
            resp = shareResp;
        } else {
            resp = new BaseResp(type);
        }
        resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        handler.b(resp);
        return true;
    }
}
