/*
 * Stand-in for the Flutter embedding's FlutterActivity, the host that runs the Dart side (not on
 * Maven Central). onCreate makes a FlutterEngine and hands it to configureFlutterEngine. As with
 * deep linking on, the Flutter route is the launch intent's data path, "/" when it has none, and
 * onNewIntent takes the new intent's path.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private String route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
        route = routeOf(getIntent(), "/");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        route = routeOf(intent, route);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getRoute() {
        return route;
    }

    private static String routeOf(Intent intent, String fallback) {
        Uri data = intent.getData();
        String path = data == null ? null : data.getPath();
        return path == null || path.isEmpty() ? fallback : path;
    }
}
