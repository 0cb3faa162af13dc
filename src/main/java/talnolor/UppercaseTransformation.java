package talnolor;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows text in upper case using the locale held in the field, without changing the stored text.
 */
public final class UppercaseTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence != null) {
            // The case mapping follows the held locale, so the same text can come out differently
            // under different locales.
            return charSequence.toString().toUpperCase(this.locale);
        }
        return null;
    }

    /**
     * Focus changes have no effect on the transformation.
     */
    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
    }
}
