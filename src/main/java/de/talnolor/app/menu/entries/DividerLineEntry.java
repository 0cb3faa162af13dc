/*
 * Non-expandable entry that carries only a non-null line color; it always passes background 0 to
 * its superclass.
 */
package de.talnolor.app.menu.entries;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

public class DividerLineEntry extends NonExpandableEntry {
    @NonNull
    public final ColorStateList lineColor;

    public DividerLineEntry(@NonNull String tag, int priority, @NonNull ColorStateList lineColor) {
        super(tag, priority, 0);
        this.lineColor = lineColor;
    }

    @NonNull
    public ColorStateList getLineColor() {
        return lineColor;
    }
}
