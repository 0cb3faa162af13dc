/*
 * Builds the groups shown on the more screen. The screen configuration fills a builder, and each
 * group builder and its item builders are then copied, in order, into MoreScreenGroup and
 * MoreScreenItem values.
 */
package de.talnolor.app.menu;

import androidx.annotation.NonNull;

import de.talnolor.app.menu.navigationactions.MoreScreenAction;
import de.talnolor.data.more.MoreScreenGroup;
import de.talnolor.data.more.MoreScreenItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class MoreScreenBuilderKt {

    @NonNull
    public static final List<MoreScreenGroup> buildMoreScreenItems() {
        MoreScreenBuilder moreScreenBuilder = new MoreScreenBuilder();
        // The configuration adds the groups and entries to this builder; the builder is read only
        // afterwards.
        MoreScreenConfigKt.moreScreen(moreScreenBuilder);

        Iterable<? extends MoreScreenGroupBuilder> createdGroups = moreScreenBuilder.getGroups();
        // Capacity hint: the real size when the iterable is a collection, otherwise 10.
        int groupsSize = CollectionsKt.collectionSizeOrDefault(createdGroups, 10);
        List<MoreScreenGroup> moreScreenGroups = new ArrayList<>(groupsSize);
        for (MoreScreenGroupBuilder createdGroup : createdGroups) {
            int groupTitle = createdGroup.getTitle();
            Iterable<MoreScreenItemBuilder> createdItems = createdGroup.getEntries();
            int itemsSize = CollectionsKt.collectionSizeOrDefault(createdItems, 10);
            List<MoreScreenItem> moreScreenItems = new ArrayList<>(itemsSize);
            for (MoreScreenItemBuilder createdItem : createdItems) {
                MoreScreenAction action = createdItem.getAction();
                // an explicitly set title or icon wins over the one of the action
                int itemTitle = createdItem.getTitle();
                NavigationAction titleAction = createdItem.getAction();
                Integer actionTitle = titleAction != null ? titleAction.getTitle() : null;
                // A title of 0 means unset. Example: an item title of 0 with an action title of 5
                // gives 5; an item title of 3 gives 3; 0 with no action gives 0.
                int title = itemTitle != 0 ? itemTitle : actionTitle != null ? actionTitle : 0;
                // The description has no fallback to the action.
                int description = createdItem.getDescription();
                int itemIcon = createdItem.getIcon();
                NavigationAction iconAction = createdItem.getAction();
                Integer actionIcon = iconAction != null ? iconAction.getIcon() : null;
                // The same rule as for the title: an item icon of 0 falls back to the action's
                // icon, otherwise to 0.
                int icon = itemIcon != 0 ? itemIcon : actionIcon != null ? actionIcon : 0;
                moreScreenItems.add(new MoreScreenItem(
                        action,
                        title,
                        description,
                        icon,
                        createdItem.getAppId()
                ));
            }
            moreScreenGroups.add(new MoreScreenGroup(groupTitle, moreScreenItems));
        }
        return moreScreenGroups;
    }
}
