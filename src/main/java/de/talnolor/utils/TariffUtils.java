/*
 * Text helpers for tariff prices: a separator choice for content descriptions, plus currency and
 * short price strings built through CurrencyUtilsKt.
 */
package de.talnolor.utils;

import android.content.Context;

import talnolor.Tariff;
import talnolor.TariffPrice;

public class TariffUtils {

    public static String getContentDescEndSymbol(StringBuilder builder) {
        // An empty builder also takes this branch, because lastIndexOf returns -1 and length minus
        // one is also -1. It then gets a single space instead of a separator.
        if (builder.lastIndexOf(";") == builder.length() - 1) {
            return " ";
        }
        return "; ";
    }

    public static String getCurrencyString(Context context, TariffPrice money) {
        if (money != null) {
            return CurrencyUtilsKt.getCurrencyString(context, money.getAmount(), money.getCurrency());
        } else {
            return "";
        }
    }

    public static String getShortPriceText(Context context, Tariff tariffs) {
        if (tariffs != null && tariffs.getPrice() != null) {
            TariffPrice millimeEur = tariffs.getPrice();
            String prefix = millimeEur.getPrefix();
            StringBuilder builder = new StringBuilder();
            if (prefix != null) {
                builder.append(prefix).append('\u00A0'); // unbreakable space
            }
            Integer amount = millimeEur.getAmount();
            String currency = millimeEur.getCurrency();
            // The currency part is skipped only when amount and currency are both null. Prefix and
            // suffix are added independently, and a missing tariff or price returns null rather
            // than an empty string.
            if (amount != null || currency != null) {
                builder.append(CurrencyUtilsKt.getCurrencyString(context, amount, currency));
            }
            String suffix = millimeEur.getSuffix();
            if (suffix != null) {
                builder.append(suffix);
            }
            return builder.toString();
        }
        return null;
    }

}
