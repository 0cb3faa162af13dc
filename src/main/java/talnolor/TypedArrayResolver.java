/*
 * Static helpers that read styled attribute values with the theme context. Color state lists and
 * drawables first resolve the attribute's resource id through the theme context. They fall back to
 * the typed array's own value when the attribute is missing, its id is 0, or that resolution
 * returns null. Dimensions that refer to a theme attribute are looked up in the theme.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class TypedArrayResolver {

    public static boolean isFontScaleLarge(Context context) {
        // Example: a font scale of 1.3 or more counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static ColorStateList getColorStateList(Context themeContext, StyledAttributes themeAttributes, int attr) {
        TypedArray typedArray = themeAttributes.typedArray;
        if (typedArray.hasValue(attr)) {
            // An id of 0 means the value is not a resource reference, for example a plain color
            // literal.
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList f = ColorUtils.getColorStateList(resourceId, themeContext);
                if (f != null) {
                    return f;
                }
            }
        }
        // The fallback uses the wrapper's own getter rather than the raw typed array.
        return themeAttributes.getColorStateList(attr);
    }

    public static ColorStateList getColorStateList(Context themeContext, TypedArray themeAttributes, int attr) {
        if (themeAttributes.hasValue(attr)) {
            int resourceId = themeAttributes.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList f = ColorUtils.getColorStateList(resourceId, themeContext);
                if (f != null) {
                    return f;
                }
            }
        }
        return themeAttributes.getColorStateList(attr);
    }

    public static int getDimensionPixelSize(Context themeContext, TypedArray themeAttributes, int attr, int i2) {
        TypedValue typedValue = new TypedValue();
        boolean value = themeAttributes.getValue(attr, typedValue);
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, so data holds an attribute id that must be resolved
        // in the theme.
        if (value && typedValue.type == 2) {
            TypedArray obtainStyledAttributes = themeContext.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
            // Arrays from obtainStyledAttributes must be recycled once read.
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        // Non-reference values are read directly, with i2 as the default when the attribute is
        // missing.
        return themeAttributes.getDimensionPixelSize(attr, i2);
    }

    public static Drawable getDrawable(Context themeContext, TypedArray themeAttributes, int attr) {
        if (themeAttributes.hasValue(attr)) {
            int resourceId = themeAttributes.getResourceId(attr, 0);
            if (resourceId != 0) {
                Drawable a = DrawableResolver.getDrawable(themeContext, resourceId);
                if (a != null) {
                    return a;
                }
            }
        }
        return themeAttributes.getDrawable(attr);
    }
}
