package com.dorletia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the font file named by the fontFile attribute or given in code (an assets path). */
public class FontTextView extends TextView {

    public FontTextView(Context context, String font) {
        super(context);
        // The font comes from code. Null leaves the default.
        Fonts.apply(this, font);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font comes from the XML fontFile attribute, if it is present.
        Fonts.apply(this, attrs);
    }
}
