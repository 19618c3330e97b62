package com.dorletia.views;

import android.content.Context;
import android.widget.Button;

/** A Button in the font file given in code (an assets path). */
public class FontButton extends Button {

    public FontButton(Context context, String font) {
        super(context);
        // Applied after the Button is made. A null font leaves the default typeface.
        Fonts.apply(this, font);
    }
}
