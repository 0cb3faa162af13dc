/*
 * Makes the frame square. After a normal measure pass it takes the measured width (calculationBase
 * 1, the default) or height (2) as the side and caps it at maxSize when that is positive. It then
 * measures again with that side as an exact size in both directions. Example: measured 300 by 200,
 * base 1 and maxSize 250 give 250 by 250.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import de.talnolor.common.R;

public class SquareFrameLayout extends FrameLayout {
    public int calculationBase;
    public int maxSize;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, 0, 0);
        try {
            calculationBase = a.getInteger(R.styleable.SquareFrameLayout_calculationBase, 1);
            maxSize = a.getDimensionPixelSize(R.styleable.SquareFrameLayout_maxSize, 0);
        } finally {
            a.recycle();
        }
    }

    public void setCalculationBase(int calculationBase) {
        // Both setters request a new layout only when the value actually changes.
        if (this.calculationBase != calculationBase) {
            this.calculationBase = calculationBase;
            requestLayout();
        }
    }

    public void setMaxSize(int maxSize) {
        if (this.maxSize != maxSize) {
            this.maxSize = maxSize;
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int newSize;
        switch (calculationBase) {
            case 1:
                newSize = width;
                break;
            case 2:
                newSize = height;
                break;
            default:
                // Any other calculationBase, whether from the attribute or the setter, fails here
                // at measure time rather than when it is set.
                throw new IllegalArgumentException("calculationBase had unknown value! " + calculationBase);
        }

        if (maxSize > 0) {
            newSize = Math.min(newSize, maxSize);
        }

        int spec = MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY);
        // The second pass remeasures the children against the square size.
        super.onMeasure(spec, spec);
    }
}
