/*
 * Picks a product mask. It uses the params' own products when both params and products are
 * non-null, otherwise the combined mask of a non-null filter, otherwise null.
 */
package talnolor;

import de.talnolor.data.ProductFilter;

public final class ProductFilterFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        TalnolorRequestParams talnolorRequestParams = (TalnolorRequestParams) obj;
        ProductFilter productFilter = (ProductFilter) obj2;
        return (talnolorRequestParams == null || talnolorRequestParams.products == null) ? productFilter != null ? ProductFilterKt.combinedMask(productFilter) : null : talnolorRequestParams.products;
    }
}
