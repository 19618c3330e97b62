/*
 * Turns on subpixel text positioning for a given TextView.
 */
package com.dorletia.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public static void setFontProperties(TextView textView, Typeface typeFace) {
        // Bitwise OR adds the subpixel flag while keeping every flag already set on the paint.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
