package au.com.mivonix.network;

/**
 * Points the addresses the app names at another server: with the system property noq.server
 * (e.g. http://127.0.0.1:8080) set, the scheme, host and port of an address are replaced by it.
 */
public class Server {
    public static String local(String url) {
        String server = System.getProperty("noq.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int host = url.indexOf("://");
        int path = url.indexOf('/', host < 0 ? 0 : host + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
