package de.talnolor.app.menu.entries;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * An entry that has no children, so it can stand in the menu or inside an ExpandableEntry.
 */
public abstract class NonExpandableEntry extends NavigationMenuEntry {
    public NonExpandableEntry(@NonNull String tag, int priority, @DrawableRes int background) {
        super(tag, priority, background);
    }
}
