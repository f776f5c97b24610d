/*
 * The start: does the host's part for one launch, under Robolectric. Its arguments are a launch
 * intent as a URI (a deep link such as catoo://home, or an intent: URI naming a component and
 * extras) and --douyin when Douyin is installed on the simulated device. It launches the activity
 * that the manifest resolves, then reads standard input a line at a time: "open URI" delivers a new
 * intent to the running activity, "METHOD {json arguments}" is a Dart call on the Douyin channel.
 */
package com.ixlador.catoo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.ixlador.catoo.app.douyinapi.DouYinEntryActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mb.e_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs as a single JUnit test so that Robolectric supplies the Android environment; main hands the
 * command line over through the catoo.start property.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * toasts and logs count what report has already printed, so each report prints only toasts and
     * log lines that are new since the last step.
     */
    private int toasts;
    private int logs;

    public static void main(String[] args) {
        // The arguments are joined with spaces and split again in run, so an argument that
        // contains a space arrives there as two.
        System.setProperty("catoo.start", String.join(" ", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Prints each failure's trace, then exits 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String uri = null;
        for (String arg : System.getProperty("catoo.start", "").split(" ")) {
            if (arg.equals("--douyin")) {
                PackageInfo douyin = new PackageInfo();
                douyin.packageName = e_2.DOUYIN_PACKAGE;
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
            } else if (!arg.isEmpty()) {
                uri = arg;
            }
        }
        Intent intent = intentOf(uri == null ? "catoo://home" : uri);
        // The manifest picks the activity, so an intent: URI naming another component, such as
        // DouYinEntryActivity, launches that one; if nothing resolves, resolveActivity returns
        // null and this line throws NullPointerException.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // setup takes the activity all the way to resumed before any input is read.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        System.out.println("started " + info.name + " data=" + activity.getIntent().getData());
        printRoute(activity);
        // Reports right after launch, so anything the activity started, toasted or logged while
        // being set up is printed before the first input line.
        report(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("open ")) {
                controller.newIntent(intentOf(line.substring(5).trim()));
                printRoute(activity);
            } else if (!line.isEmpty() && activity instanceof FlutterActivity) {
                // Splits at the first run of whitespace only, so the JSON may itself contain
                // spaces: "shareImage {\"imagePath\": \"/a.png\"}" gives shareImage and the JSON
                // text.
                String[] parts = line.split("\\s+", 2);
                call((FlutterActivity) activity, parts[0], parts.length > 1 ? parts[1] : null);
            }
            report(activity);
        }
        // Printed once standard input ends, to show whether the activity finished itself.
        System.out.println("finishing=" + activity.isFinishing());
    }

    private static Intent intentOf(String uri) throws Exception {
        // intent: URIs are parsed with URI_INTENT_SCHEME, so their component and extras carry
        // over; anything else becomes a browsable VIEW intent, as a link tapped in a browser
        // would.
        return uri.startsWith("intent:")
                ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static void call(FlutterActivity activity, String method, String json) throws Exception {
        // A method line with no JSON sends null arguments, and MethodCall.argument then gives null
        // for every key.
        Map<String, Object> arguments = null;
        if (json != null) {
            JSONObject object = new JSONObject(json);
            arguments = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their JSONObject types: numbers stay Integer, Long or Double, and a
                // nested object stays a JSONObject rather than becoming a Map.
                arguments.put(key, object.get(key));
            }
        }
        // The handler runs during send, so the reply line is printed before this step's report and
        // the output keeps the order of the input.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(MainActivity.CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        System.out.println(method + " -> success " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        System.out.println(method + " -> error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        System.out.println(method + " -> notImplemented");
                    }
                });
    }

    private static void printRoute(Activity activity) {
        if (activity instanceof FlutterActivity) {
            System.out.println("route " + ((FlutterActivity) activity).getRoute());
        }
    }

    private void report(Activity activity) {
        // Drains every intent started since the last report, printing its action, package and each
        // extra as key=value.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Bundle extras = started.getExtras();
            StringBuilder text = new StringBuilder();
            for (String key : extras == null ? List.<String>of() : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
            System.out.println("start action=" + started.getAction() + " package=" + started.getPackage() + text);
        }
        // Only the latest toast's text is printed, so two toasts in one step move the count by two
        // but show only the second.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(DouYinEntryActivity.LOG_TAG);
        // Walks on from the last printed index through the growing list for
        // DouYinEntryActivity.LOG_TAG, printing each new message once.
        for (; logs < items.size(); logs++) {
            System.out.println("log " + items.get(logs).msg);
        }
    }
}
