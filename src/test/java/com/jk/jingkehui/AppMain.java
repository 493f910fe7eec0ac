package com.jk.jingkehui;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point for "start the app": mvn -q test-compile exec:java (exits the JVM when done). */
public final class AppMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric's sandbox thread (and Glide/OkHttp pools) are non-daemon: exit explicitly,
        // or exec:java waits for them forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
