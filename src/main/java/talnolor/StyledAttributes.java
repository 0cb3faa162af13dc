/*
 * Wraps a TypedArray read for a Context. Color, drawable and font attributes are resolved through
 * app helpers when the attribute references a resource, with the TypedArray as the fallback
 * otherwise. Instances come from obtain or obtainWithDefaultStyle and are read through the
 * getters. They must be released with recycle when done, after which the TypedArray must not be
 * used.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {
    public final Context context;
    public final TypedArray attributes;

    /**
     * Created lazily by getFont and reused across font lookups on this instance.
     */
    public TypedValue typedValue;

    public StyledAttributes(Context context, TypedArray attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public static StyledAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, attrs);
        return new StyledAttributes(context, attributes);
    }

    public static StyledAttributes obtainWithDefaultStyle(
            Context context,
            AttributeSet attributeSet,
            int[] attrs,
            int defStyleAttr) {
        // defStyleRes is fixed at 0, so only the theme attribute defStyleAttr supplies defaults.
        TypedArray attributes =
                context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0);
        return new StyledAttributes(context, attributes);
    }

    public final ColorStateList getColorStateList(int index) {
        if (this.attributes.hasValue(index)) {
            int resId = this.attributes.getResourceId(index, 0);
            // A resource id of 0 means the attribute holds an inline value, such as a literal
            // color, which only the TypedArray fallback can read.
            if (resId != 0) {
                ColorStateList stateList = ColorUtils.getColorStateList(resId, this.context);
                if (stateList != null) {
                    return stateList;
                }
            }
        }

        // Also reached when the helper returns null for a valid id.
        return this.attributes.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        if (this.attributes.hasValue(index)) {
            int resId = this.attributes.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableResolver.getDrawable(this.context, resId);
            }
        }

        return this.attributes.getDrawable(index);
    }

    public final Drawable getCachedDrawable(int index) {
        if (this.attributes.hasValue(index)) {
            int resId = this.attributes.getResourceId(index, 0);
            if (resId != 0) {
                DrawableCache cache = DrawableCache.get();
                Drawable drawable;
                synchronized (cache) {
                    drawable = cache.manager.getDrawable(this.context, resId, true);
                }
                return drawable;
            }
        }

        // Unlike getDrawable, there is no TypedArray fallback here: a missing or inline value
        // yields null.
        return null;
    }

    public final Typeface getFont(int index, int style, FontResultCallback callback) {
        // No hasValue check is made first. An absent attribute gives the default 0, so the method
        // returns null.
        int resId = this.attributes.getResourceId(index, 0);
        if (resId == 0) {
            return null;
        } else {
            if (this.typedValue == null) {
                this.typedValue = new TypedValue();
            }

            // Returns null for a restricted context without attempting a load.
            return !this.context.isRestricted()
                    ? FontLoader2.loadFont(this.context, resId, this.typedValue, style, callback, true, false)
                    : null;
        }
    }

    public final void recycle() {
        this.attributes.recycle();
    }
}
