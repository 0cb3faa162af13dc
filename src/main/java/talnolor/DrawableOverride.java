package talnolor;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;

/**
 * Returns the suggestion's own drawable when it has one, otherwise the given drawable.
 */
public final class DrawableOverride implements Function2<Drawable, Suggestion, Drawable> {
    @Override
    public final Drawable invoke(Drawable drawable, Suggestion suggestion) {
        return (suggestion == null || suggestion.getDrawable() == null) ? drawable : suggestion.getDrawable();
    }
}
