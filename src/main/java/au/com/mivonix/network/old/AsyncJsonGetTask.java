/*
 * Runs one authenticated HTTP GET in the background and hands the parsed reply back on the main
 * thread. doInBackground builds the URL from the web-service base, the operation name and the
 * query pairs, adds Basic credentials, reads the whole body and parses it with Mapper into the
 * requested class. An IOException is not thrown: it is stored in mException and null is returned.
 * onPostExecute then checks that field to decide which activity callback runs, so the stored
 * exception and the null result always arrive together.
 */
package au.com.mivonix.network.old;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.Server;
import au.com.mivonix.util.Mapper;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * GET of a web-service operation: execute(operation name, List&lt;NameValuePair&gt; query values,
 * Class of the reply). The reply {"d": ...} is parsed into that class and handed to
 * BaseActivity.onBackgroundTaskCompleted(requestCode, result); a failed call or an unreadable
 * reply goes to BaseActivity.onExceptionResponse.
 */
public class AsyncJsonGetTask extends AsyncTask<Object, Void, Object> {
    private final BaseActivity mActivity;
    private final int mRequestCode;
    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after
     * doInBackground has returned.
     */
    private IOException mException;

    public AsyncJsonGetTask(BaseActivity activity, int requestCode) {
        this.mActivity = activity;
        this.mRequestCode = requestCode;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object... args) {
        // The arguments must come in this order: the operation name (appended after a slash), a
        // List of NameValuePair, then the Class to parse into. A wrong type fails with a
        // ClassCastException, which the catch below does not handle.
        Uri.Builder uri = Uri.parse(Server.local(Server.WS_URL) + "/" + args[0]).buildUpon();
        for (NameValuePair pair : (List<NameValuePair>) args[1]) {
            // appendQueryParameter percent-encodes each name and value, so a pair ("id", "5")
            // becomes ?id=5 on the URL.
            uri.appendQueryParameter(pair.getName(), pair.getValue());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            String creds = Server.WS_USER + ":" + Server.WS_PASS;
            // NO_WRAP keeps the encoded credentials on one line, because a trailing newline inside
            // a header value would break the header.
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
            connection.setRequestProperty("Content-Type", "application/json");
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies 4096-byte chunks into memory until read returns -1 at the end of the
                // stream. The loop also stops on a zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The return sits inside the try, so the finally still disconnects before the
                // result reaches onPostExecute.
                return Mapper.objectOrThrow(out.toByteArray(), (Class<?>) args[2]);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // The null returned next is not used on this path, because onPostExecute reports the
            // exception instead.
            mException = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mException != null) {
            mActivity.onExceptionResponse(mException);
        } else {
            mActivity.onBackgroundTaskCompleted(mRequestCode, result);
        }
    }
}
