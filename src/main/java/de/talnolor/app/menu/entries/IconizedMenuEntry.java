package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * An entry that shows an icon; null means none.
 */
public interface IconizedMenuEntry {
    @Nullable
    Drawable getIcon(Context c);
}
