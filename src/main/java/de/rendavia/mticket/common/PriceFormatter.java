package de.rendavia.mticket.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * Price with the symbol of the currency code in the default locale, e.g. "2,80 €".
     */
    public static String format(BigDecimal amount, String currency) {
        if (amount == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            format.setCurrency(Currency.getInstance(currency == null ? "EUR" : currency));
        } catch (IllegalArgumentException e) {
            // not a currency code: the symbol of the locale stays
        }
        return format.format(amount);
    }

    /**
     * Plain number with the given decimal separator and decimals, e.g. "2.80".
     */
    public static String format(BigDecimal amount, char separator, int decimals) {
        String plain = amount.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        return plain.replace('.', separator);
    }
}
