/*
 * The app's side of the Douyin open SDK for one activity: whether Douyin can take a share, and
 * handing an image or a video share to the SDK.
 */
package me;

import android.app.Activity;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import mb.e_2;

import org.jetbrains.annotations.NotNull;

public final class DouyinApi {
    /**
     * Made once per activity by e_2.a; availability checks and shares both go through it, and it
     * asks whether Douyin is installed each time rather than once at construction.
     */
    @NotNull
    public final e_2 api;

    public DouyinApi(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.api = e_2.a(activity);
    }

    /**
     * Installed gives a one-entry map, {available=true}; MainActivityTest compares it to exactly
     * that map, so adding keys to it breaks the test.
     */
    @NotNull
    public final Map<String, Object> checkAvailability() {
        if (this.api.isAppInstalled()) {
            return MapsKt.mapOf(TuplesKt.to("available", Boolean.TRUE));
        }
        return MapsKt.mapOf(TuplesKt.to("available", Boolean.FALSE), TuplesKt.to("reason", "douyin_not_installed"),
                TuplesKt.to("message", "\u672a\u5b89\u88c5\u6296\u97f3"));
    }

    public final boolean shareImage(@NotNull String imagePath, @NotNull String destination) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // false selects the douyin.image extra, and the title goes in as null. share returns false
        // without starting anything when Douyin is missing or the path is empty.
        return this.api.share(false, imagePath, null, destination);
    }

    public final boolean shareVideo(@NotNull String videoPath, @NotNull String destination, @NotNull String title) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(title, "title");
        // share takes the title third and the destination last, the reverse of this method's
        // parameter order.
        return this.api.share(true, videoPath, title, destination);
    }
}
