package com.dorletia.views;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorletia.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

/** Loads the font files named by the font views from the app's assets, once each. */
final class Fonts {
    /**
     * Keyed by asset path. Nothing is ever removed, so each file is read at most once per process.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private Fonts() {
    }

    /** Applies the font named by the view's fontFile attribute, if it has one. */
    static void apply(TextView view, AttributeSet attrs) {
        // Views made in code have no attrs.
        if (attrs == null) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.FontView);
        String font = a.getString(R.styleable.FontView_fontFile);
        // Recycled as soon as the name is read. Only the string is kept.
        a.recycle();
        apply(view, font);
    }

    static void apply(TextView view, String font) {
        if (font == null) return;
        Typeface typeface;
        // Locked so that two threads making views cannot both load the same file.
        synchronized (CACHE) {
            typeface = CACHE.get(font);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), font);
                CACHE.put(font, typeface);
            }
        }
        view.setTypeface(typeface);
        FontUtils.setFontProperties(view, typeface);
    }
}
