package app.zalletix;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs LaunchApp through JUnit (Robolectric is a JUnit runner) outside Surefire. */
public class Start {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Volley's network threads are not daemons
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
