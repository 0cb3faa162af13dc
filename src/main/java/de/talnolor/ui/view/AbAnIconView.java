/*
 * Draws a vertical column of markers: a start icon at the top, a target icon at the bottom, a
 * connector bar between them, and a via icon over a background patch beside each visible anchor
 * view. Icons, colors and line width come from styled attributes, with resource fallbacks. onDraw
 * recomputes every position from the current size on each pass. setViaAnchorViews replaces the
 * anchors, which are held as weak references, and requests a redraw. Measurement uses the start
 * icon's size and the connector padding as its minimum.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.ContextCompatHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AbAnIconView extends View {
    public final int startIconRes;
    public final int targetIconRes;
    public final int viaIconRes;
    public final int connectorColorRes;
    public final int connectorLineWidth;
    public final Bitmap startIcon;
    public final Bitmap targetIcon;
    public final Bitmap viaIcon;
    public final int connectorPadding;
    /**
     * Weak references keep this view from holding anchors alive; a cleared reference yields null,
     * which is passed on to ViewUtils.isVisible.
     */
    public final ArrayList<WeakReference<View>> viaAnchorViews = new ArrayList<>();
    public final Rect connectorRect;
    public final Paint connectorPaint;
    public final Paint viaPaint;
    public final Rect viaRect;
    public int startIconX;
    public int endIconY;
    public int viaIconX;
    public int connectorLeft;
    public boolean connectorVisible;

    public AbAnIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.AbAnIconView, 0, 0);

        // The finally recycles the TypedArray even if a lookup throws, so every attribute must be
        // read inside the try.
        try {
            this.startIconRes = typedArray.getResourceId(R.styleable.AbAnIconView_startIcon,
                    de.talnolor.android.R.drawable.haf_ic_loc_start);
            this.targetIconRes = typedArray.getResourceId(R.styleable.AbAnIconView_targetIcon,
                    de.talnolor.android.R.drawable.haf_ic_loc_dest);
            this.viaIconRes = typedArray.getResourceId(R.styleable.AbAnIconView_viaIcon,
                    de.talnolor.android.R.drawable.haf_shape_via_circle);
            this.connectorColorRes = typedArray.getResourceId(R.styleable.AbAnIconView_connectorLineColor,
                    de.talnolor.android.R.color.haf_aban_connector_color);
            // The fallback dimension is truncated to int before use, while a styled value is
            // already rounded to whole pixels.
            this.connectorLineWidth = typedArray.getDimensionPixelSize(
                    R.styleable.AbAnIconView_connectorLineWidth,
                    (int) getResources().getDimension(de.talnolor.android.R.dimen.haf_aban_connector_width));
        } finally {
            typedArray.recycle();
        }

        connectorRect = new Rect();

        Resources res = getContext().getResources();

        startIcon = GraphicUtils.toBitmapOrNull(
                ContextCompatHelper.DrawableLoader.getDrawable(getContext(), startIconRes));
        targetIcon = GraphicUtils.toBitmapOrNull(
                ContextCompatHelper.DrawableLoader.getDrawable(getContext(), targetIconRes));
        viaIcon = GraphicUtils.toBitmapOrNull(
                ContextCompatHelper.DrawableLoader.getDrawable(getContext(), viaIconRes));
        // Vertical gap between each icon and the connector, also used to place and pad the via
        // patches.
        connectorPadding = res.getDimensionPixelSize(de.talnolor.android.R.dimen.haf_aban_connector_padding_vertical);
        connectorPaint = new Paint();
        connectorPaint.setColor(ContextCompatHelper.ColorLookup.getColor(getContext(), connectorColorRes));

        viaRect = new Rect();
        viaPaint = new Paint();
        viaPaint.setColor(ContextCompatHelper.ColorLookup.getColor(getContext(), de.talnolor.android.R.color.haf_bg_neutral));
    }

    @Override
    public final int getSuggestedMinimumHeight() {
        // Stacks two icons plus two paddings, both measured with the start icon's height: an icon
        // of 24 with padding 4 gives 56.
        int minHeight = (startIcon.getHeight() * 2) + (connectorPadding * 2);
        return Math.max(minHeight, super.getSuggestedMinimumHeight());
    }

    @Override
    public final int getSuggestedMinimumWidth() {
        // Wide enough for either the start icon or the connector line, whichever is wider.
        int minWidth = Math.max(startIcon.getWidth(), connectorLineWidth);
        return Math.max(minWidth, super.getSuggestedMinimumWidth());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Computing required positions
        final int width = getWidth();
        final int desiredHeight = getHeight();
        final int miPoint = width / 2;
        final int startIconHeight = startIcon.getHeight();
        final int fullStartIconWidth = startIcon.getWidth();
        // The target icon reuses startIconX and endIconY, so both end icons are placed using the
        // start icon's size.
        startIconX = miPoint - (fullStartIconWidth / 2);
        endIconY = desiredHeight - startIconHeight;
        viaIconX = miPoint - (viaIcon.getWidth() / 2);

        connectorLeft = miPoint - (connectorLineWidth / 2);
        final int connectorTop = startIconHeight + connectorPadding;
        final int connectorBottom = endIconY - connectorPadding;

        connectorRect.set(connectorLeft, connectorTop, connectorLeft + connectorLineWidth, connectorBottom);

        // A line is drawn only for a positive width and a gap over 5px. Height 60, icon 24 and
        // padding 4 give top 28 and bottom 32, a gap of 4, so no line is drawn.
        connectorVisible = connectorLineWidth > 0 && (connectorBottom - connectorTop) > 5;

        // Drawing
        super.onDraw(canvas);

        if (connectorVisible) {
            canvas.drawRect(connectorRect, connectorPaint);
        }

        if (!viaAnchorViews.isEmpty()) {
            for (Object viaAnchorView1 : viaAnchorViews) {
                WeakReference viaAnchorView = (WeakReference) viaAnchorView1;
                View anchorView = (View) viaAnchorView.get();
                if (ViewUtils.isVisible(anchorView)) {
                    // getY is relative to each view's parent, so the difference is a local offset
                    // when the anchor and this view share a parent.
                    int line_y = (int) (anchorView.getY() - this.getY());
                    // Example: line_y 100, via height 12 and anchor height 40 give circle_y 126;
                    // with padding 4, startY is 118, endY is 134, and the patch spans 114 to 134.
                    int circle_y = line_y + (viaIcon.getHeight() / 2) + (anchorView.getHeight() / 2);
                    int startY = circle_y - (connectorPadding * 2);
                    int endY = startY + viaIcon.getHeight() + connectorPadding;
                    viaRect.set(connectorLeft, startY - connectorPadding, connectorLeft + connectorLineWidth, endY);
                    // The background patch is drawn before the via icon so it hides the connector
                    // behind the icon.
                    canvas.drawRect(viaRect, viaPaint);
                    canvas.drawBitmap(viaIcon, viaIconX, startY, null);
                }
            }
        }

        // The end icons are drawn last so they sit above the connector and any via patch.
        canvas.drawBitmap(startIcon, startIconX, 0, null);
        canvas.drawBitmap(targetIcon, startIconX, endIconY, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = getSuggestedMinimumWidth();
        int measuredHeight = getSuggestedMinimumHeight();

        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int hSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED matches neither case, so the suggested minimum stays; AT_MOST caps it at the
        // offered size.
        switch (wMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = wSize;
                break;
            case View.MeasureSpec.AT_MOST:
                measuredWidth = Math.min(measuredWidth, wSize);
                break;
        }

        switch (hMode) {
            case View.MeasureSpec.EXACTLY:
                measuredHeight = hSize;
                break;
            case View.MeasureSpec.AT_MOST:
                measuredHeight = Math.min(measuredHeight, hSize);
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Replaces every previous anchor rather than appending; invalidate makes the next onDraw use
     * the new list.
     */
    public void setViaAnchorViews(List<View> anchorViews) {
        viaAnchorViews.clear();
        for (View anchorView : anchorViews) {
            viaAnchorViews.add(new WeakReference(anchorView));
        }

        invalidate();
    }
}
