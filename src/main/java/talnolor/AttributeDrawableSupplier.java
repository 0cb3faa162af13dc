/*
 * Supplies the indeterminate progress drawable of the context's theme. It resolves the progress
 * bar style attribute to a style resource, reads that style's indeterminateDrawable id and loads
 * the drawable through a compat helper.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

import de.talnolor.utils.AppUtils;

public final class AttributeDrawableSupplier implements Function0<Drawable> {
    public final Context context;

    public AttributeDrawableSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable invoke() {
        Context context = this.context;
        TypedArray typedArray = context.obtainStyledAttributes(AppUtils.obtainResourceIdFromAttribute(context, android.R.attr.progressBarStyle), new int[]{android.R.attr.indeterminateDrawable});
        int resourceId = typedArray.getResourceId(0, 0);
        // The array is recycled as soon as the id is read, because it is not needed for loading.
        typedArray.recycle();
        return ContextCompatHelper.Impl.getDrawable(context, resourceId);
    }
}
