package com.dorletia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText in the font file named by the fontFile attribute (an assets path). */
public class FontEditText extends EditText {

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs or a fontFile attribute, the default typeface stays.
        Fonts.apply(this, attrs);
    }
}
