/*
 * A Flutter activity that adds nothing to FlutterActivity's default behavior.
 */
package com.ixlador.catoo_app;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {
}
