/*
 * Passes each loaded typeface to the holder, and calls refresh(false) only when updateTypeface
 * returns true.
 */
package talnolor;

import android.graphics.Typeface;

public final class TypefaceLoadedCallback implements TypefaceCallback.TypefaceConsumer {
    public final TypefaceHolder holder;

    public TypefaceLoadedCallback(TypefaceHolder typefaceHolder) {
        this.holder = typefaceHolder;
    }

    @Override
    public final void apply(Typeface typeface) {
        TypefaceHolder typefaceHolder = this.holder;
        if (typefaceHolder.updateTypeface(typeface)) {
            typefaceHolder.refresh(false);
        }
    }
}
