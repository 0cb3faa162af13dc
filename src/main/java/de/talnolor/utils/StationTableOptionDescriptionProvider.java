/*
 * Describes the current station table options as text. It loads the option group definitions from
 * a raw resource and hands them to a description provider from the factory, together with the
 * request parameters, the product filters and the alwaysShowProducts flag.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.ProductFilter;
import de.talnolor.utils.options.OptionDescriptionProviderFactory;
import de.talnolor.utils.options.RequestOptionsUtils;

import talnolor.TripRequestParams;
import talnolor.GroupOption;

import java.util.List;

/**
 * This class uses the generic request options configuration system to provide a
 * description based on the station table options.
 */
public class StationTableOptionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final List<ProductFilter> productFilters;
    public final TripRequestParams requestParams;
    /**
     * Starts from the configuration value for the request parameters and can be overridden through
     * setAlwaysShowProducts.
     */
    public boolean alwaysShowProducts;

    public StationTableOptionDescriptionProvider(Context context,
                                                 TripRequestParams requestParams,
                                                 List<ProductFilter> productFilters) {
        this.context = context;
        this.productFilters = productFilters;
        this.requestParams = requestParams;
        this.alwaysShowProducts = MainConfig.instance.isAlwaysShowProducts(requestParams);
    }

    @Override
    public String getOptionsDescription() {
        // The definitions and the delegate provider are rebuilt on every call, so a flag changed
        // through the setter takes effect in the next description.
        GroupOption groupOption = RequestOptionsUtils.getUiDefinitions(context, de.talnolor.android.R.raw.haf_gui_station_table_options);
        OptionDescriptionProvider provider = OptionDescriptionProviderFactory.createDescriptionProvider(context, groupOption, requestParams, alwaysShowProducts, false, productFilters, null);
        return provider.getOptionsDescription();
    }

    public void setAlwaysShowProducts(boolean alwaysShowProducts) {
        this.alwaysShowProducts = alwaysShowProducts;
    }
}
