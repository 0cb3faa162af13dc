/*
 * Picks a starting option for every tariff filter in all filter groups and stores it by category.
 * Persistent filters first try a stored preference value. getSelectedIndex turns a category's
 * choice back into an option index.
 */
package talnolor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TariffFilterDefaults {
    public final HashMap<String, String> selectedValues;
    public final PreferenceStore2 defaults;

    public TariffFilterDefaults(TariffConfig config) {
        this.selectedValues = new HashMap<>();
        // Stored choice per category, read only for persistent filters.
        this.defaults = StorageUtils.getPrefs("tariff_filter_defaults");

        Iterator configIter = config.filterGroups.iterator();
        while (configIter.hasNext()) {
            Iterator filterIter = ((List)configIter.next()).iterator();
            while (filterIter.hasNext()) {
                TariffFilter filter = (TariffFilter)filterIter.next();
                HashMap map = this.selectedValues;
                String category = filter.getCategory();
                boolean isPersistent = filter.isPersistent();
                List options = filter.getOptions();
                String defaultValue = null;
                if (isPersistent) {
                    defaultValue = this.defaults.get(category);
                    // A stored value that is no longer among the options is dropped, and so is a
                    // missing one unless the options contain null.
                    if (!options.contains(defaultValue)) {
                        defaultValue = null;
                    }
                }

                if (defaultValue == null) {
                    String filterDefault = filter.getDefaultOption();
                    if (options.contains(filterDefault)) {
                        defaultValue = filterDefault;
                    } else {
                        // Last resort is the first option; an empty options list throws
                        // IndexOutOfBoundsException here.
                        defaultValue = (String)options.get(0);
                    }
                }

                // A later filter with the same category overwrites the earlier choice.
                map.put(category, defaultValue);
            }
        }
    }

    public final int getSelectedIndex(TariffFilter filter) {
        Object value = this.selectedValues.get(filter.getCategory());
        // Returns -1 when nothing is stored for the category or the stored value is not one of the
        // options.
        return filter.getOptions().indexOf(value);
    }
}
