/*
 * Abstract base for menu entries, holding a tag, a priority and a background id. Entries sort by
 * priority and then by tag, while equality and hashing depend only on the concrete class and the
 * tag.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.style.R;

import talnolor.ContextCompatHelper;

public abstract class NavigationMenuEntry implements Comparable<NavigationMenuEntry> {
    @NonNull
    public final String tag;
    public final int priority;
    @DrawableRes
    public final int backgroundResId;

    public NavigationMenuEntry(@NonNull String tag, int priority, @DrawableRes int background) {
        this.tag = tag;
        this.priority = priority;
        backgroundResId = background;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int compareTo(@NonNull NavigationMenuEntry o) {
        // Lower priority sorts first; for example priorities 10 and 20 give -10. Equal priorities
        // fall back to a case-insensitive tag comparison.
        int comparisonResult = priority - o.getPriority();
        if (comparisonResult == 0)
            comparisonResult = tag.compareToIgnoreCase(o.getTag());
        return comparisonResult;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The exact class comparison means a MarkerEntry never equals a DefaultEntry, even when
        // both have the same tag.
        if (o == null || getClass() != o.getClass()) return false;

        NavigationMenuEntry that = (NavigationMenuEntry) o;

        return tag.equals(that.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }


    @NonNull
    public Drawable getBackground(@NonNull Context c) {
        // A background id of 0 falls back to R.drawable.haf_draweritem_background.
        return ContextCompatHelper.drawableLoader.load(c, (backgroundResId == 0) ? R.drawable.haf_draweritem_background : backgroundResId);
    }
}
