/*
 * Non-expandable, text-only entry whose title and color come from resource ids; it has no icon,
 * click flag or intent.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.talnolor.style.R;

import talnolor.ContextCompatHelper;

public class HeadlineEntry extends NonExpandableEntry implements TextualMenuEntry {
    @StringRes
    public final int titleResId;
    public final int titleColorResId;

    public HeadlineEntry(@NonNull String tag, int priority, @DrawableRes int background, @StringRes int title, @ColorRes int titleColor) {
        super(tag, priority, background);
        this.titleResId = title;
        this.titleColorResId = titleColor;
    }

    @Override
    public CharSequence getTitle(@NonNull Context c) {
        // The title is looked up again on each call, so it follows the resources of whatever
        // Context is passed.
        return c.getText(titleResId);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context c) {
        // A title color id of 0 falls back to R.color.haf_draweritem_title, a different default
        // from the haf_drawer_text used by DefaultEntry and ExpandableEntry.
        return ContextCompatHelper.getColorStateList((titleColorResId == 0) ? R.color.haf_draweritem_title : titleColorResId, c);
    }
}
