package app.zalletix;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import server.Server;

/**
 * Robolectric with the server replacement on this machine: started once per test JVM on a free
 * port, and the app's server setting pointed at it before the app reads it. The server's classes
 * and this runner are shared with the sandbox, so tests reach the server (e.g. the SMS code it sent).
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static Server server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = Server.start(0);
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("zalletix.server", server.url());
            }
        }
    }

    public static Server server() {
        return server;
    }

    /**
     * The app's EventBus is a static of the sandbox, shared by the tests of one JVM: the next test
     * gets a fresh one, so that no screen or sticky event of this test reaches it.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Field bus = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
