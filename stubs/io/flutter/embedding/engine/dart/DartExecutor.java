/*
 * Stand-in for the Flutter embedding's DartExecutor (not on Maven Central): only the messenger
 * between the Dart side and the platform channels.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
