/*
 * Data holder that Gson fills from the option JSON. vu, instance and language are only logged
 * after reading, while groups is the ordered list that BaseOptionFragment renders and filters.
 * getOptionGroups hands out the live list, so removals through it change the structure itself.
 */
package de.rendavia.mticket.options;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OptionStructure {
    private String vu;
    private String instance;
    private String language;
    /**
     * Initialised so that a default-constructed structure, and JSON without a groups key, give an
     * empty list. An explicit "groups": null in the JSON would leave it null.
     */
    private List<OptionGroup> groups = new ArrayList<>();

    public String getVU() {
        return vu;
    }

    public String getInstance() {
        return instance;
    }

    public String getLanguage() {
        return language;
    }

    public List<OptionGroup> getOptionGroups() {
        return groups;
    }

    public void setVU(final String vu) {
        this.vu = vu;
    }

    public void setInstance(final String instance) {
        this.instance = instance;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void addOptionGroup(final OptionGroup opts) {
        groups.add(opts);
    }

    public void addAllOptionGroups(final Collection<OptionGroup> opts) {
        groups.addAll(opts);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("OptionStructure{")
                .append("vu='").append(vu).append('\'')
                .append(", instance='").append(instance).append('\'')
                .append(", language='").append(language).append('\'')
                .append(", groups=").append(groups)
                .append('}').toString();
    }

}
