package au.com.mivonix.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format Mapper writes and reads dates with: "yyyy-MM-dd'T'HH:mm:ss" in the device's
 * time zone, for example 2015-06-12T17:30:00. The server sends the same text, or epoch
 * milliseconds as a JSON number, which Jackson reads without this format.
 */
public class NoQDateFormat extends SimpleDateFormat {

    public NoQDateFormat() {
        // Locale.US keeps the digits and text fixed whatever the device locale. No zone is set, so
        // the default time zone applies.
        super("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }
}
