package au.com.mivonix.base;

/**
 * Web service endpoint, credentials and push sender id shared by the whole app.
 */
public class Server {
	public static final String WS_URL = "https://www.app-host.example/WebServices/iPhoneService.asmx";
	public static final String WS_USER = "YOUR_WS_USER";
	public static final String WS_PASS = "YOUR_WS_PASSWORD";
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Callers append a request id after the trailing equals sign.
     */
    public static final String CC_URL = "https://www.app-host.example/App/OrderCCDetails.aspx?RequestType=member&RequestId=";

    /**
     * The address as the app uses it: with the system property noq.server set (for example
     * http://127.0.0.1:8080), its scheme, host and port replace those of url; otherwise url is
     * returned unchanged.
     */
    public static String local(String url) {
        String server = System.getProperty("noq.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int host = url.indexOf("://");
        int path = url.indexOf('/', host < 0 ? 0 : host + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
