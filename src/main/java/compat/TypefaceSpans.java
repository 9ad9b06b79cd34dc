package compat;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * Builds a span that draws its text in the given typeface (API 28 and up).
 */
public final class TypefaceSpans {

    private TypefaceSpans() {
    }

    public static TypefaceSpan create(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
