package de.talnolor.app.menu.entries;

import androidx.annotation.NonNull;

/**
 * A queued change of the menu: type 1 adds the entry, type 2 removes it.
 */
public final class PendingEntryChange {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_REMOVE = 2;

    @NonNull
    public final NavigationMenuEntry entry;
    public final int type;

    public PendingEntryChange(@NonNull NavigationMenuEntry entry, int type) {
        this.entry = entry;
        this.type = type;
    }
}
