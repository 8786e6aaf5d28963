package schoolserver;

import java.io.IOException;

/**
 * The one school server of a test JVM, on a free loopback port. Robolectric does not load this
 * package into its sandbox (see AppTestRunner), so the runner and the tests share it.
 */
public final class TestServer {
    private static SchoolServer server;

    public static synchronized SchoolServer get() {
        if (server == null) {
            try {
                server = SchoolServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
