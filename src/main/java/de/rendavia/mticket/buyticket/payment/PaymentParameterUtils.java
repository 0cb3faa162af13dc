package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.rendavia.mticket.logo.LogoCache;
import de.rendavia.mticket.model.parameter.PaymentField;
import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.Map;

/**
 * The logo and preset values of a way to pay.
 */
public final class PaymentParameterUtils {

    private PaymentParameterUtils() {
    }

    public static Drawable loadLogo(PaymentMethod payment, Context context) {
        String url = payment.getLogoUrl() != null ? payment.getLogoUrl() : payment.getFallbackLogoUrl();
        return url == null ? null : LogoCache.get().loadDrawable(url);
    }

    /**
     * The values the backend preset for the way to pay, by key.
     */
    public static void collectParameters(Context context, PaymentMethod payment, Map<String, String> params) {
        for (PaymentField field : payment.getParameters()) {
            if (field.getKey() != null && field.getValue() != null) {
                params.put(field.getKey(), field.getValue());
            }
        }
    }

    /**
     * The values a purchase sends for the way to pay: those the backend preset.
     */
    public static void fillParameters(Context context, PaymentMethod payment, Map<String, String> params) {
        collectParameters(context, payment, params);
    }
}
