package de.rendavia.mticket.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.util.ViewUtils;
import de.tickeos.mobile.android.R;

import java.io.File;

/**
 * The theme of the library's screens and drawables of the backend's theme.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static int getThemeResId(Context context) {
        return R.style.ThemeDefault;
    }

    public static int getColorFromAttr(Context context, int attr) {
        return ViewUtils.getThemeColor(context, attr);
    }

    /**
     * A drawable by file path, or by the name of a drawable resource; null when there is none.
     */
    public static Drawable loadDrawable(Context context, String name) {
        if (name == null) {
            return null;
        }
        if (new File(name).isFile()) {
            return Drawable.createFromPath(name);
        }
        int id = LocaleUtils.getIdentifier(context.getResources(), name, "drawable");
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
