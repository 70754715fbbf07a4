/*
 * Stand-in for the OpenCV Android SDK's OpenCVLoader: loads the native library that the
 * org.openpnp:opencv jar ships for this machine.
 */
package org.opencv.android;

public final class OpenCVLoader {
    private static boolean loaded;

    private OpenCVLoader() {
    }

    public static synchronized boolean initDebug() {
        if (!loaded) {
            nu.pattern.OpenCV.loadLocally();
            loaded = true;
        }
        return true;
    }
}
