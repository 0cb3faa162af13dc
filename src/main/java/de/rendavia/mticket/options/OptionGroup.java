/*
 * Holds a named list of option items filled by Gson from JSON, with a display name resolved from
 * resources and visibility checks by authentication type. getItems repairs deserialized state on
 * access: a missing list becomes an empty one and null entries are removed, unless setItems has
 * marked the list as supplied. A group's visibility is derived from its items, so a group with no
 * visible item counts as hidden.
 */
package de.rendavia.mticket.options;

import android.content.res.Resources;

import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.options.items.BaseOptionItem;
import de.rendavia.mticket.session.MobileShopAuthType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionGroup {

    private static final String TAG = "OptionGroup";

    private String name;
    /**
     * transient, so Gson neither reads nor writes it; resolveName fills it.
     */
    private transient CharSequence mtResolvedName;
    private List<BaseOptionItem> items = new ArrayList<>();

    /**
     * setItems sets this to skip the null cleanup in getItems. Being transient, parsed groups
     * always start unfiltered.
     */
    private transient boolean mtFiltered = false;

    public void addItem(final BaseOptionItem item) {
        items.add(item);
    }

    public void addItems(final BaseOptionItem... items) {
        for (final BaseOptionItem item : items) {
            addItem(item);
        }
    }

    public BaseOptionItem getItem(final int position) {
        final List<BaseOptionItem> items = getItems();
        // A position past the end returns null. A negative position reaches List.get and throws.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public int getItemCount() {
        return getItems().size();
    }

    public List<BaseOptionItem> getItems() {
        // While unfiltered, cleanup runs on every call and mutates the list in place, so callers
        // never iterate over nulls. After setItems(null), null is returned as is.
        List<BaseOptionItem> ret = items;
        if (!mtFiltered) {
            if (ret == null) {
                items = new ArrayList<>();
                ret = items;
            } else {
                final Iterator<BaseOptionItem> it = ret.iterator();
                while (it.hasNext()) {
                    final BaseOptionItem item = it.next();

                    if (item == null) {
                        it.remove();
                    }
                }
            }
        }
        return ret;
    }

    public void setItems(final List<BaseOptionItem> items) {
        this.items = items;
        mtFiltered = true;
    }

    public void resolveName(final Resources resources) {
        mtResolvedName = ResourceHelper.resolveString(resources, name);
    }

    public CharSequence getName() {
        // Returns the raw name until resolveName has run, or when the resolution gave null.
        return (mtResolvedName == null) ? name : mtResolvedName;
    }

    /**
     * Returns true at the first visible item. An empty group is never visible.
     */
    public boolean isVisible(final MobileShopAuthType currentAuthenticationState) {
        for (final BaseOptionItem option : getItems()) {
            if (option.isVisible(currentAuthenticationState)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends to itemOut without clearing it first. The wildcard lets callers pass a list of any
     * supertype of BaseOptionItem.
     */
    public void putVisibleItems(final List<? super BaseOptionItem> itemOut, final MobileShopAuthType currentAuthenticationState) {
        for (final BaseOptionItem option : getItems()) {
            if (option.isVisible(currentAuthenticationState)) {
                itemOut.add(option);
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("OptionGroup{")
                .append("header=").append(name)
                .append(" items=").append(getItems())
                .append("}")
                .toString();
    }
}
