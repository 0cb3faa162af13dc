package de.talnolor.utils;

import android.content.Context;

import talnolor.ProductIcon;

public final class ProductResourceProviderKt {
    // Falls back to a default icon with the signet text color when none is given
    public static final ProductIcon _access$initIcon(Context context, ProductIcon icon) {
        // Passes null icon fields with the signet text color; 2043 is passed through as the
        // constructor's final argument.
        return icon == null
                ? new ProductIcon(null, ColorUtilsKt.getTalnolorColor(context, de.talnolor.common.R.color.haf_product_signet_text),
                null, null, 2043) : icon;
    }
}
