/*
 * Chooses which provider summarizes a request option. Empty-type options, a missing request and
 * options the value store marks inapplicable get the shared empty provider; PRODUCTS options go to
 * the products provider; everything else is dispatched on the option's kind, with single options
 * split further by the type of their stored value. Group options come back here once per
 * sub-option through MultiOptionDescriptionProvider.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.data.ProductFilter;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.BoolRequestOption;
import talnolor.EmptyOptionsDescription;
import talnolor.GroupOption;
import talnolor.TalnolorRequestParams;
import talnolor.IntRequestOption;
import talnolor.OptionUiDefinition;
import talnolor.OptionValue;
import talnolor.SingleOption;
import talnolor.ValueStore2;

import java.util.List;

public class OptionDescriptionProviderFactory {

    /**
     * One shared instance is returned for every case with nothing to describe.
     */
    public static final EmptyOptionsDescription defaultProvider = new EmptyOptionsDescription();

    public static OptionDescriptionProvider createDescriptionProvider(Context context, OptionUiDefinition itemForDescription, TalnolorRequestParams requestParams, boolean fromStopoverList, boolean onlySuggestions, List<ProductFilter> productFilters, ValueStore2 valueStore) {
        // A null value store skips the applicability check instead of excluding the option.
        if ((itemForDescription.getDescriptionProvider() == OptionUiDefinition.OptionType.EMPTY) ||
                (requestParams == null ||
                        (valueStore != null && !itemForDescription.isApplicable(valueStore)))) {
            return defaultProvider;
        }

        if (itemForDescription.getDescriptionProvider() == OptionUiDefinition.OptionType.PRODUCTS) {
            return new ProductsDescriptionProvider(context, itemForDescription, requestParams, fromStopoverList, onlySuggestions, productFilters, valueStore);
        }

        // dispatch on the position of the option's kind
        switch (itemForDescription.getType().ordinal()) {
            case 0:
                // single option
                OptionValue v = valueStore == null ? null : valueStore.getOptions().get(((SingleOption) itemForDescription).key);
                if (v == null) {
                    return defaultProvider;
                }
                // The checks run in order, so a boolean value is handled before the enum check,
                // and an integer value reaches the duration or distance choice only if it is not
                // an enum.
                if (v instanceof BoolRequestOption) {
                    return new BoolOptionDescriptionProvider(context, (SingleOption) itemForDescription, valueStore);
                }
                if (v.isEnum()) {
                    return new EnumOptionDescriptionProvider(context, (SingleOption) itemForDescription, valueStore);
                }
                if (v instanceof IntRequestOption) {
                    if (itemForDescription.getDescriptionProvider() == OptionUiDefinition.OptionType.DURATION) {
                        return new DurationOptionDescriptionProvider(context, (SingleOption) itemForDescription, valueStore);
                    } else {
                        return new DistanceOptionDescriptionProvider(context, (SingleOption) itemForDescription, valueStore);
                    }
                }
                return new SingleOptionDescriptionProvider(context, (SingleOption) itemForDescription, valueStore);
            case 1:
                // group of options
                return new MultiOptionDescriptionProvider(context, (GroupOption) itemForDescription, requestParams, fromStopoverList, onlySuggestions, productFilters, valueStore);
            case 2:
                // products
                return new ProductsDescriptionProvider(context, itemForDescription, requestParams, fromStopoverList, onlySuggestions, productFilters, valueStore);
            case 3:
                // via stations
                return new ViaDescriptionProvider(context, requestParams, onlySuggestions);
            case 4:
                // avoided stations
                return new AntiViaDescriptionProvider(context, requestParams);
            case 5:
                // line filter
                return new LineFilterDescriptionProvider(context, requestParams);
            case 6:
                // directions
                return new DirectionDescriptionProvider(context, requestParams);
            default:
                return defaultProvider;
        }
    }
}
