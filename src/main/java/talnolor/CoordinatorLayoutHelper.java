/*
 * Static wrapper that forwards styled-attribute data to
 * CoordinatorLayout.saveAttributeDataForStyleable.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutHelper {
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The default style resource argument is fixed at 0; only defStyleAttr is passed through
        // from the caller.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleAttr);
    }
}
