package com.ixlador.catoo.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.DouyinApi;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends FlutterActivity {
    @NotNull
    public static final String SCHEME = "catoo";

    @NotNull
    public static final String HOST = "home";

    @NotNull
    public static final String PATH = "/home";

    /**
     * The Dart side must open its channel under this exact name, or its calls never reach
     * handleMethodCall.
     */
    @NotNull
    public static final String CHANNEL = "com.ixlador.catoo/share/douyin";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    /**
     * Built on the first getDouyinApi call and then reused, so no DouyinApi exists until a channel
     * call needs one.
     */
    @NotNull
    public final Lazy<DouyinApi> douyinApi = LazyKt.lazy(() -> createDouyinApi(this));

    public static final DouyinApi createDouyinApi(MainActivity thisRef) {
        return new DouyinApi(thisRef);
    }

    /**
     * Switches on method.hashCode() first and then confirms with equals, so another name with the
     * same hash still reaches notImplemented. A null method or an unknown name such as "shareText"
     * also ends there.
     */
    public static final void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String method = call.method;
        if (method != null) {
            int hashCode = method.hashCode();
            if (hashCode != -1808499524) {
                if (hashCode != -1796610084) {
                    if (hashCode == -756546941 && method.equals("checkAvailability")) {
                        activity.replyAvailability(result);
                        return;
                    }
                } else if (method.equals("shareVideo")) {
                    // A missing argument becomes an empty string rather than null, so a call
                    // carrying only videoPath shares with title "" and destination "".
                    String videoPath = call.argument("videoPath");
                    String path = videoPath == null ? "" : videoPath;
                    String titleArgument = call.argument("title");
                    String title = titleArgument == null ? "" : titleArgument;
                    String destination = call.argument("destination");
                    activity.shareVideo(path, title, destination != null ? destination : "", result);
                    return;
                }
            } else if (method.equals("shareImage")) {
                String imagePath = call.argument("imagePath");
                String path = imagePath == null ? "" : imagePath;
                String destination = call.argument("destination");
                activity.shareImage(path, destination != null ? destination : "", result);
                return;
            }
        }
        result.notImplemented();
    }

    /**
     * Both branches reply with success. If checkAvailability throws, Dart receives a map with
     * available=false, reason "douyin_check_failed" and the exception message, or a fixed fallback
     * text when that message is null.
     */
    public final void replyAvailability(MethodChannel.Result result) {
        try {
            result.success(getDouyinApi().checkAvailability());
        } catch (Exception e) {
            Pair available = TuplesKt.to("available", Boolean.FALSE);
            Pair reason = TuplesKt.to("reason", "douyin_check_failed");
            String message = e.getMessage();
            if (message == null) {
                message = "\u6296\u97f3\u5206\u4eab\u6682\u4e0d\u53ef\u7528";
            }
            result.success(MapsKt.mapOf(available, reason, TuplesKt.to("message", message)));
        }
    }

    /**
     * true becomes success(true). false becomes an error with code "douyin_share_failed", the same
     * code the share methods use when DouyinApi throws.
     */
    public final void replyShareResult(boolean sent, MethodChannel.Result result) {
        if (sent) {
            result.success(Boolean.TRUE);
        } else {
            result.error("douyin_share_failed", "\u6296\u97f3\u5206\u4eab\u8bf7\u6c42\u53d1\u9001\u5931\u8d25", null);
        }
    }

    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        methodChannel.setMethodCallHandler((call, result) -> {
            handleMethodCall(this, call, result);
        });
    }

    public final DouyinApi getDouyinApi() {
        return this.douyinApi.getValue();
    }

    // A catoo://home link without a path is rewritten to the /home route.
    public final void normalizeHomeIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return;

        String scheme = data.getScheme();
        String host = data.getHost();

        if (SCHEME.equals(scheme) && HOST.equals(host)) {
            String path = data.getPath();
            if (path == null || path.length() == 0) {
                Uri normalized = data.buildUpon()
                        .authority(null)
                        .path(PATH)
                        .build();
                intent.setData(normalized);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // This runs before super.onCreate so the superclass reads the rewritten URI from the
        // launch intent.
        normalizeHomeIntent(getIntent());
        super.onCreate(bundle);
    }

    @Override
    public void onNewIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        normalizeHomeIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * An exception from DouyinApi becomes an error with code "douyin_share_failed" and its
     * message, or a fixed fallback text when the message is null.
     */
    public final void shareImage(String imagePath, String destination, MethodChannel.Result result) {
        try {
            replyShareResult(getDouyinApi().shareImage(imagePath, destination), result);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "\u6296\u97f3\u5206\u4eab\u5931\u8d25";
            }
            result.error("douyin_share_failed", message, null);
        }
    }

    public final void shareVideo(String videoPath, String title, String destination, MethodChannel.Result result) {
        try {
            // The call passes path, destination, title, which is not the order of this method's
            // own parameters (path, title, destination).
            replyShareResult(getDouyinApi().shareVideo(videoPath, destination, title), result);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "\u6296\u97f3\u5206\u4eab\u5931\u8d25";
            }
            result.error("douyin_share_failed", message, null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
