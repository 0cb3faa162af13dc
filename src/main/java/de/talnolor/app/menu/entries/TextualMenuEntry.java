/*
 * Entries implementing this supply a title and its color states, both resolved from a context.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

/**
 * An entry that shows a title.
 */
public interface TextualMenuEntry {
    CharSequence getTitle(@NonNull Context c);

    ColorStateList getTitleTextColor(@NonNull Context c);
}
