// Stand-in for Crashlytics crash reporting: there is no reporting service here, so start does nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
    public static void start(Context context) {}
}
