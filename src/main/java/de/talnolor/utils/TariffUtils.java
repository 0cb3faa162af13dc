package de.talnolor.utils;

import android.content.Context;

import talnolor.Tariff;
import talnolor.Money;

public class TariffUtils {

    public static String getContentDescEndSymbol(StringBuilder builder) {
        // Avoids a doubled separator when the text already ends with ';'. An empty builder also
        // matches, because lastIndexOf returns -1.
        if (builder.lastIndexOf(";") == builder.length() - 1) {
            return " ";
        }
        return "; ";
    }

    public static String getCurrencyString(Context context, Money money) {
        if (money != null) {
            return CurrencyUtilsKt.getCurrencyString(context, money.amount, money.currency);
        } else {
            return "";
        }
    }

    public static String getShortPriceText(Context context, Tariff tariffs) {
        if (tariffs != null && tariffs.price != null) {
            Money millimeEur = tariffs.price;
            String prefix = millimeEur.prefix;
            StringBuilder builder = new StringBuilder();
            if (prefix != null) {
                // A non-breaking space keeps the prefix on the same line as the amount.
                builder.append(prefix).append('\u00A0'); // unbreakable space
            }
            Integer amount = millimeEur.amount;
            String currency = millimeEur.currency;
            if (amount != null || currency != null) {
                builder.append(CurrencyUtilsKt.getCurrencyString(context, amount, currency));
            }
            String suffix = millimeEur.suffix;
            if (suffix != null) {
                builder.append(suffix);
            }
            return builder.toString();
        }
        // Returns null, not an empty string, when there is no price.
        return null;
    }

}
