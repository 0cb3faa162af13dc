/*
 * Immutable holder for a single Typeface supplied at construction.
 */
package talnolor;

import android.graphics.Typeface;

public final class TypefaceHolder {
    public final Typeface typeface;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
    }
}
