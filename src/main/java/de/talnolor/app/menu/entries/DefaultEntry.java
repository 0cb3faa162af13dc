/*
 * Immutable menu entry that keeps its title, title color and optional icon as resource ids and
 * resolves them against a Context when asked, and also carries a click flag and an optional
 * PendingIntent.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import de.talnolor.style.R;

import talnolor.ContextCompatHelper;

public class DefaultEntry extends NonExpandableEntry implements IconizedMenuEntry, TextualMenuEntry, ClickableMenuEntry {
    @StringRes
    public final int titleResId;
    public final int iconResId;
    public final int titleColorResId;
    @Nullable
    public final PendingIntent onClickIntent;
    public final boolean clickable;

    public DefaultEntry(@NonNull String tag, int priority, @DrawableRes int background, @StringRes int title, @ColorRes int titleColor, @DrawableRes int icon, @Nullable PendingIntent onClickIntent, boolean isClickable) {
        super(tag, priority, background);
        this.titleResId = title;
        this.titleColorResId = titleColor;
        this.iconResId = icon;
        this.onClickIntent = onClickIntent;
        // The clickable flag is stored apart from onClickIntent, so an entry can report clickable
        // with a null intent, or the reverse.
        clickable = isClickable;
    }

    @Nullable
    @Override
    public PendingIntent getOnClickIntent() {
        return onClickIntent;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Nullable
    @Override
    public Drawable getIcon(Context c) {
        // An icon id of 0 means no icon, so null is returned without loading anything.
        return iconResId == 0 ? null : ContextCompatHelper.drawableLoader.load(c, iconResId);
    }

    @Override
    public CharSequence getTitle(@NonNull Context c) {
        return c.getText(titleResId);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context c) {
        // A title color id of 0 falls back to R.color.haf_drawer_text, so callers can pass 0 to
        // get the default color.
        return ContextCompatHelper.getColorStateList((titleColorResId == 0) ? R.color.haf_drawer_text : titleColorResId, c);
    }
}
