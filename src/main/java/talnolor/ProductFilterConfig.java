/*
 * Immutable pairing of an Android context with the list of product filters given at construction.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.ProductFilter;

import java.util.List;

public final class ProductFilterConfig {
    public final Context context;
    public final List<ProductFilter> productFilters;

    public ProductFilterConfig(Context context, List<ProductFilter> productFilters) {
        this.context = context;
        this.productFilters = productFilters;
    }
}
