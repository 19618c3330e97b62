package au.com.mivonix.util;

import android.content.res.Resources;

/**
 * Unit conversions for sizes set in code.
 */
public class ResourceUtil {

    public static int dpToPx(int dp) {
        // This uses the system's density, not a context's. For example, 48 dp at density 2.0 gives
        // 96 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
