/*
 * Non-expandable entry that holds its title text and icon Drawable directly instead of resource
 * ids, so getTitle and getIcon ignore the Context; only the title color is resolved from a
 * resource.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.style.R;

import talnolor.ContextCompatHelper;

public class SimpleEntry extends NonExpandableEntry implements TextualMenuEntry, IconizedMenuEntry {
    public final Drawable icon;
    public final CharSequence title;
    @ColorRes
    public final int titleColorResId;

    public SimpleEntry(@NonNull String tag, int priority, @DrawableRes int backgroundResId, @NonNull CharSequence title, @ColorRes int titleColor, @Nullable Drawable icon) {
        super(tag, priority, backgroundResId);
        this.title = title;
        titleColorResId = titleColor;
        this.icon = icon;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context c) {
        // Returns the stored Drawable itself on each call, so any views showing this entry share
        // one instance.
        return icon;
    }

    @Override
    public CharSequence getTitle(@NonNull Context c) {
        return title;
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context c) {
        // A title color id of 0 falls back to R.color.haf_tab_text.
        return ContextCompatHelper.getColorStateList((titleColorResId == 0) ? R.color.haf_tab_text : titleColorResId, c);
    }
}
