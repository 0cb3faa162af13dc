/*
 * Immutable menu entry that owns a list of non-expandable children and an expanded flag, with
 * title, colors and icons resolved from resource ids against a Context. State changes never mutate
 * it: toggleExpand and updateChildren build a new instance that copies every other field, so
 * callers must replace their stored reference with the returned entry.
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

import java.util.ArrayList;
import java.util.List;

public class ExpandableEntry extends NavigationMenuEntry implements IconizedMenuEntry, TextualMenuEntry, ClickableMenuEntry {
    @StringRes
    public final int titleResId;
    public final int titleColorResId;
    public final boolean expanded;
    public final int iconResId;
    public final int collapsedIconResId;
    public final int expandedIconResId;
    @NonNull
    public final List<NonExpandableEntry> children;
    @Nullable
    public final PendingIntent onClickIntent;
    public final boolean clickable;

    public ExpandableEntry(@NonNull String tag, int priority, @DrawableRes int background, @StringRes int title, @ColorRes int titleColor, boolean isExpanded, @DrawableRes int entryIcon, @DrawableRes int collapsedStateIcon, int expandedStateIcon, @NonNull List<NonExpandableEntry> children, @Nullable PendingIntent onClickIntent, boolean isClickable) {
        super(tag, priority, background);
        this.titleResId = title;
        this.titleColorResId = titleColor;
        this.expanded = isExpanded;
        this.iconResId = entryIcon;
        this.collapsedIconResId = collapsedStateIcon;
        this.expandedIconResId = expandedStateIcon;
        // The list is kept as passed, not copied, so later changes the caller makes to that list
        // show through this field and through copies made by toggleExpand.
        this.children = children;
        this.onClickIntent = onClickIntent;
        clickable = isClickable;
    }

    @NonNull
    public List<NonExpandableEntry> getChildren() {
        // Returns a fresh ArrayList, so callers can modify the result without affecting this
        // entry's children.
        return new ArrayList<>(children);
    }

    @Nullable
    public Drawable getExpandIndicator(Context c) {
        // Picks expandedIconResId when expanded and collapsedIconResId otherwise; neither id is
        // checked for 0 here, unlike in getIcon.
        return ContextCompatHelper.drawableLoader.load(c, expanded ? expandedIconResId : collapsedIconResId);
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
        // An entry icon id of 0 yields null without loading a drawable.
        return (iconResId == 0) ? null : ContextCompatHelper.drawableLoader.load(c, iconResId);
    }

    @Override
    public CharSequence getTitle(@NonNull Context c) {
        return c.getText(titleResId);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context c) {
        // A title color id of 0 falls back to R.color.haf_drawer_text.
        return ContextCompatHelper.getColorStateList((titleColorResId == 0) ? R.color.haf_drawer_text : titleColorResId, c);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ExpandableEntry toggleExpand() {
        // Flips only the expanded flag; for example an expanded entry yields a collapsed copy
        // whose getExpandIndicator then loads collapsedIconResId.
        return new ExpandableEntry(tag, priority, backgroundResId, titleResId, titleColorResId, !expanded, iconResId, collapsedIconResId, expandedIconResId, children, onClickIntent, clickable);
    }

    public ExpandableEntry updateChildren(@NonNull List<NonExpandableEntry> newChildren) {
        return new ExpandableEntry(tag, priority, backgroundResId, titleResId, titleColorResId, expanded, iconResId, collapsedIconResId, expandedIconResId, newChildren, onClickIntent, clickable);
    }
}
