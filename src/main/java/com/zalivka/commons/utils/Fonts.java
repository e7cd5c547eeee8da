/*
 * Maps a numeric style to a typeface: 1 gives the default bold, 2 gives sans-serif italic, and any
 * other value gives the default typeface.
 */
package com.zalivka.commons.utils;

import android.graphics.Typeface;

public class Fonts {

    public static Typeface getTypeface(int style) {
        switch (style) {
            case 1:
                return Typeface.DEFAULT_BOLD;
            case 2:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            default:
                return Typeface.DEFAULT;
        }
    }
}
