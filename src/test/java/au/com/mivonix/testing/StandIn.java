package au.com.mivonix.testing;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import standin.NoQStandIn;

/** Starts the web-service stand-in (stubs/server) once per JVM on a free port and points the app at it (noq.server). */
public final class StandIn {
    private static final String RESET = "noq.standin.reset", URL = "noq.standin.url";

    private StandIn() {}

    /** Returns the stand-in's address, which noq.server now holds. */
    public static synchronized String start() {
        // kept in the system properties, so that every class loader (Robolectric sandbox) sees the one server
        if (System.getProperties().get(RESET) != null) {
            // A server is already running, perhaps started from another class loader. noq.server
            // is set again because a test may have cleared it.
            System.setProperty("noq.server", System.getProperty(URL));
            return System.getProperty(URL);
        }
        try {
            NoQStandIn server = new NoQStandIn(new File(System.getProperty("noq.basedir", "."), "stubs/server/noq-data.json"));
            // Per this class's own doc, 0 takes a free port; port() then gives the one in use.
            server.start(0);
            // Stored as a Runnable, a JDK type, so code loaded by any class loader can cast and
            // run it.
            System.getProperties().put(RESET, (Runnable) () -> {
                try { server.reset(); } catch (IOException e) { throw new UncheckedIOException(e); }
            });
            System.setProperty(URL, "http://127.0.0.1:" + server.port());
            System.setProperty("noq.server", System.getProperty(URL));
            return System.getProperty(URL);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reloads the data file, dropping accounts, orders and cards made since. */
    public static void reset() {
        // Starts the server first if no test has yet.
        start();
        ((Runnable) System.getProperties().get(RESET)).run();
    }
}
