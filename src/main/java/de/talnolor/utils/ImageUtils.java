/*
 * Resolves drawables for messages and navigation lines by building an icon resource name with the
 * "haf_" prefix and passing it to GraphicUtils.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import talnolor.Message;
import talnolor.NavigationLine;

import java.util.Locale;

public class ImageUtils {

    public static Drawable getMessageIconByType(Context context, Message message) {
        final String messageIconResName = message != null ? message.getIconName() : null;
        final int messageIconResId = getMessageIconResIdByName(context, messageIconResName);
        return GraphicUtils.getDrawableOrNull(context, messageIconResId);
    }

    public static int getMessageIconResIdByName(Context context, String name) {
        // A name such as "x" becomes "haf_x". A null name stays null, and the unknown-info
        // drawable id is passed as the default.
        final String productResName = name != null ? "haf_" + name : null;
        return GraphicUtils.getIconResIdByName(context, productResName, de.talnolor.common.R.drawable.haf_attr_info_unknown);
    }

    public static Drawable getNavigationIcon(Context context, NavigationLine navigationLine) {
        // The whole name is lowercased with Locale.ROOT, so "Left" looks up "haf_left". A null
        // name returns null without any lookup.
        if (navigationLine.getName() != null) {
            final String resource = "haf_" + navigationLine.getName();
            return GraphicUtils.getDrawableByName(context, resource.toLowerCase(Locale.ROOT));
        }
        return null;
    }
}
