package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

/**
 * An entry that reacts to clicks: with its pending intent when it has one, else by its tag.
 */
public interface ClickableMenuEntry {
    @Nullable
    PendingIntent getOnClickIntent();

    boolean isClickable();
}
