package de.talnolor.tariff.filters.config;

import de.talnolor.proguard.KeepFields;

import haf.DefaultValue;

import java.util.List;

@KeepFields
public class TariffFilter {
    private String category;
    private List<String> options;
    /**
     * If the config leaves this field out, the default option is the literal "default".
     */
    @DefaultValue("default")
    private String defaultOption;
    private TariffFilterAppearance appearance;
    /**
     * Filters are not persistent unless the config sets this field.
     */
    private boolean persistent = false;

    /**
     * @return a category this filter belongs to
     */
    public final String getCategory() {
        return category;
    }

    /**
     * @return appearance of this filter in UI
     */
    public final TariffFilterAppearance getAppearance() {
        return appearance;
    }

    /**
     * @return the default option of this filter
     */
    public final String getDefaultOption() {
        return defaultOption;
    }

    /**
     * @return whether this filter is persistent
     */
    public final boolean isPersistent() {
        return persistent;
    }

    /**
     * @return possible options for this filter
     */
    public final List<String> getOptions() {
        // May be null if the config gives no options.
        return options;
    }

}
