package ph.norsatra;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.shop.ShopServer;

/**
 * Starts the shop's stand-in server once on a loopback port and points the app at it before any
 * app class loads; tests share the server's state with the sandbox.
 */
public class ShopTestRunner extends RobolectricTestRunner {
    public static ShopServer server;

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // A runner is built per test class, so the lock and the null check give every class one
        // shared server.
        synchronized (ShopTestRunner.class) {
            if (server == null) {
                server = ShopServer.start();
                System.setProperty("store.host", server.host());
                System.setProperty("chat.host", "localhost");
                System.setProperty("chat.upload.url", "http://" + server.host() + "/im/upload/uploadFile");
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Loads stub.shop and this runner outside Robolectric's sandbox loader, so sandboxed tests
        // see this same static server.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.shop").doNotAcquireClass(ShopTestRunner.class.getName()).build();
    }
}
