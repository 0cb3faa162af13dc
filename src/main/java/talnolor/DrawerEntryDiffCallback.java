/*
 * A DiffUtil callback over two fixed drawer lists. DiffUtil asks for both sizes, then for pairs of
 * positions. The first check uses equals to pair items across the lists. The second check uses
 * reference equality to decide whether a paired item needs rebinding.
 */
package talnolor;

import androidx.recyclerview.widget.DiffUtil;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.List;

/**
 * Compares two drawer lists: the same tag is the same item; since entries are immutable, a
 * replaced instance means changed content.
 */
public final class DrawerEntryDiffCallback extends DiffUtil.Callback {
    /**
     * The lists are kept as passed in, so changing them while a diff runs would change its
     * answers.
     */
    public final List<NavigationMenuEntry> oldItems;
    public final List<NavigationMenuEntry> newItems;

    public DrawerEntryDiffCallback(List<NavigationMenuEntry> oldItems, List<NavigationMenuEntry> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The meaning of identity comes from the entry's equals method.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Reference comparison, so an equal but newly built entry still reports changed and is
        // rebound.
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }
}
