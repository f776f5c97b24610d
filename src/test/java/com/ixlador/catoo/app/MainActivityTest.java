/*
 * Drives MainActivity under Robolectric through deep links and the Douyin method channel. launch
 * starts the activity from a browsable VIEW intent, installDouyin adds Douyin's package to the
 * simulated package manager, and call sends a MethodCall to the channel and returns the one reply
 * it records. The tests cover how home links become routes, the availability answer before and
 * after an install, the extras sent to Douyin for image and video shares, and the answer to an
 * unknown method.
 */
package com.ixlador.catoo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by every call: each one appends exactly one reply and takes it straight back off, so
     * the list is empty between calls.
     */
    private final List<Object> replies = new ArrayList<>();

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static ActivityController<MainActivity> launch(String uri) {
        return Robolectric.buildActivity(MainActivity.class, link(uri)).setup();
    }

    private static void installDouyin() {
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
    }

    private Object call(MainActivity activity, String method, Map<String, Object> arguments) {
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(MainActivity.CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.add("error " + errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        // BinaryMessenger.send runs the handler on this thread, so the reply is already recorded
        // here; a handler that replied later, or not at all, would leave the list empty and
        // remove(0) would throw IndexOutOfBoundsException.
        return replies.remove(0);
    }

    @Test
    public void homeLinkOpensHomeRouteAtLaunchAndOnNewIntent() {
        Intent home = link("catoo://home");
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0).activityInfo.name);
        assertEquals("/home", launch("catoo://home").get().getRoute());

        ActivityController<MainActivity> controller = launch("catoo://home/orders");
        // A link that already has a path keeps its data as it came, and its route is that path,
        // "/orders".
        assertEquals(Uri.parse("catoo://home/orders"), controller.get().getIntent().getData());
        assertEquals("/orders", controller.get().getRoute());
        // On a new intent with an empty path, routeOf falls back to the previous route, so without
        // MainActivity's home handling this would stay "/orders".
        controller.newIntent(home);
        assertEquals("/home", controller.get().getRoute());

        Intent other = link("catoo://other");
        controller.get().normalizeHomeIntent(other);
        assertEquals(Uri.parse("catoo://other"), other.getData());
    }

    @Test
    public void checkAvailabilityTellsWhetherDouyinIsInstalled() {
        MainActivity activity = launch("catoo://home").get();
        Map<?, ?> missing = (Map<?, ?>) call(activity, "checkAvailability", null);
        assertEquals(Boolean.FALSE, missing.get("available"));
        assertEquals("douyin_not_installed", missing.get("reason"));
        // The install happens after launch, yet the answer changes, because e_2.isAppInstalled
        // asks the package manager on every call.
        installDouyin();
        assertEquals(Map.of("available", true), call(activity, "checkAvailability", null));
    }

    @Test
    public void shareImageSendsPathAndDestinationToDouyin() {
        installDouyin();
        MainActivity activity = launch("catoo://home").get();
        assertEquals(true, call(activity, "shareImage", Map.of("imagePath", "/sdcard/a.png", "destination", "publish")));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", sent.getPackage());
        assertEquals("/sdcard/a.png", sent.getStringExtra("douyin.image"));
        assertEquals("publish", sent.getStringExtra("douyin.destination"));
        // With an empty path, e_2.share returns false before starting anything, and the test
        // expects that false to reach Dart as error douyin_share_failed.
        assertEquals("error douyin_share_failed", call(activity, "shareImage", Map.of("imagePath", "")));
    }

    @Test
    public void shareVideoKeepsPathTitleAndDestinationApart() {
        installDouyin();
        MainActivity activity = launch("catoo://home").get();
        assertEquals(true, call(activity, "shareVideo", Map.of("videoPath", "/v.mp4", "title", "Hi", "destination", "edit")));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("/v.mp4", sent.getStringExtra("douyin.video"));
        assertEquals("Hi", sent.getStringExtra("douyin.title"));
        assertEquals("edit", sent.getStringExtra("douyin.destination"));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // BinaryMessenger gives the same notImplemented answer when no handler is registered, so
        // this test alone does not show that the channel has one.
        assertEquals("notImplemented", call(launch("catoo://home").get(), "shareText", Map.of("text", "hi")));
    }
}
