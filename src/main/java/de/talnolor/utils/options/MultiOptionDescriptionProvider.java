/*
 * Combines the descriptions of every sub-option of a group into one text by asking the factory for
 * each sub-option's provider, so nested groups recurse through the factory. The text is built once
 * in the constructor and getOptionsDescription only returns it, so later changes to the value
 * store are not reflected.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.GroupOption;
import talnolor.TalnolorRequestParams;
import talnolor.OptionUiDefinition;
import talnolor.ValueStore2;

import java.util.List;

public class MultiOptionDescriptionProvider implements OptionDescriptionProvider {

    public final String description;

    public MultiOptionDescriptionProvider(Context context, GroupOption option, TalnolorRequestParams requestParams, boolean fromStopoverList, boolean onlySuggestions, List<ProductFilter> productFilters, ValueStore2 valueStore) {
        StringBuilder desc = new StringBuilder();
        for (OptionUiDefinition subOption : option.options) {
            String subDescription = OptionDescriptionProviderFactory.createDescriptionProvider(context, subOption, requestParams, fromStopoverList, onlySuggestions, productFilters, valueStore).getOptionsDescription();
            // Empty sub-descriptions are skipped so dividers only separate real entries:
            // sub-descriptions "A", "" and "B" give A, a divider, then B.
            if (subDescription.isEmpty())
                continue;

            if (desc.length() > 0)
                desc.append(context.getString(R.string.haf_options_divider));
            desc.append(subDescription);
        }
        this.description = desc.toString();
    }

    @Override
    public String getOptionsDescription() {
        return description;
    }
}
