/*
 * Shows an arrow drawable rotated by orientation around the center of its bounds, with orientation
 * supplied through an ArrowBearingListener registered at BearingProvider for a reference point.
 * registerBearingListener subscribes only when the view is outside edit mode, attached,
 * bearing-enabled, not yet registered and has a reference point. Attach, visibility and screen-on
 * events call it; detach, hide and screen-off events unregister. A failed registration hides the
 * view. onSizeChanged fits the drawable into the padded content area and turns a vector drawable
 * into a bitmap. setOrientation coalesces redraw requests until the next onDraw.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.utils.GraphicUtils;

import talnolor.ArrowBearingListener;
import talnolor.ContextCompatHelper;
import talnolor.GeoPoint;

/**
 * A view representing an arrow.
 * The arrow rotates to the bearing towards a reference point while the view is attached and visible.
 * In edit mode the arrow is drawn without bearing updates.
 */
public class ArrowView extends View {
    public static final int defaultFlags = 0;
    public final Drawable sourceDrawable;
    public final int arrowDrawableRes;
    /**
     * Intrinsic height of the source drawable, used as both width and height of the arrow and
     * capped by the content size in onSizeChanged.
     */
    public final int intrinsicSize;
    public float orientation = 0;
    public GeoPoint referencePoint;
    public boolean listenerRegistered;
    /**
     * While false, onDraw skips the arrow outside edit mode and no listener is registered;
     * volatile makes writes from other threads visible to the UI thread.
     */
    public volatile boolean bearingEnabled = false;
    public ArrowBearingListener bearingListener;
    /**
     * Set when setOrientation posts a redraw and reset at the start of onDraw, so many orientation
     * updates between frames post only one invalidate.
     */
    public boolean invalidatePosted;
    public Drawable arrowDrawable;
    public final Rect arrowBounds = new Rect();

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint();

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArrowView, 0, 0);

        try {
            arrowDrawableRes = typedArray.getResourceId(R.styleable.ArrowView_arrowDrawable,
                    R.drawable.haf_arrow_radar);
        } finally {
            typedArray.recycle();
        }

        sourceDrawable = ContextCompatHelper.DrawableLoader.getDrawable(getContext(), arrowDrawableRes);

        intrinsicSize = sourceDrawable.getIntrinsicHeight();

        paint.setFilterBitmap(true);
    }

    public final void registerBearingListener() {
        if (isInEditMode()) {
            return;
        }
        if (!isAttachedToWindow()) {
            return;
        }
        if (!bearingEnabled) {
            return;
        }
        if (listenerRegistered) {
            return;
        }
        if (referencePoint == null) {
            return;
        }

        bearingListener = new ArrowBearingListener(this);
        // The registration result is stored. On false the view becomes GONE, which also reaches
        // onVisibilityChanged and an unregister that returns at once.
        listenerRegistered = BearingProvider.getInstance(getContext()).registerListener(bearingListener, referencePoint, -1L);
        if (!listenerRegistered) {
            setVisibility(GONE);
        }
    }

    public final void unregisterBearingListener() {
        if (!listenerRegistered) {
            return;
        }

        // Deregisters the same instance that was registered, then drops it so the next
        // registration creates a fresh listener.
        BearingProvider.getInstance(getContext()).deregisterListener(bearingListener);
        bearingListener = null;
        listenerRegistered = false;
    }

    public final void onBearingEnabled() {
        registerBearingListener();
    }

    public final void onBearingDisabled() {
        unregisterBearingListener();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBearingListener();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBearingListener();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        invalidatePosted = false;
        super.onDraw(canvas);
        if (isInEditMode() || bearingEnabled) {
            // Rotates about the center of arrowBounds. Before the first onSizeChanged the bounds
            // are empty and arrowDrawable is null, so nothing is drawn.
            canvas.rotate(orientation, arrowBounds.centerX(), arrowBounds.centerY());
            if (arrowDrawable != null) {
                arrowDrawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingL = getPaddingLeft();
        int paddingR = getPaddingRight();
        int paddingT = getPaddingTop();
        int paddingB = getPaddingBottom();

        int w;
        int h;
        int measuredWidth;
        int measuredHeight;

        if (sourceDrawable == null) {
            w = h = 0;
        } else {
            h = intrinsicSize;
            // A non-positive intrinsic size, such as -1 for drawables without one, becomes a 1x1
            // content box.
            w = h > 0 ? h : 1;
            if (h <= 0) {
                h = 1;
            }
        }

        // Padding is added on top of the square content size, before the measure spec modes are
        // applied.
        measuredWidth = w + paddingL + paddingR;
        measuredHeight = h + paddingT + paddingB;

        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int hSize = View.MeasureSpec.getSize(heightMeasureSpec);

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

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        switch (screenState) {
            case SCREEN_STATE_ON:
                registerBearingListener();
                break;
            case SCREEN_STATE_OFF:
                unregisterBearingListener();
                break;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        int desiredSize = intrinsicSize;

        // Caps the arrow at its intrinsic size, so a larger view centers the arrow instead of
        // stretching it.
        contentWidth = Math.min(contentWidth, desiredSize);
        contentHeight = Math.min(contentHeight, desiredSize);

        int cx = w / 2;
        int cy = h / 2;
        // Example: w 100, no padding and intrinsic 48 give cx 50, left 26 and right 74.
        int left = cx - (contentWidth / 2);
        int top = cy - (contentHeight / 2);
        int right = cx + (contentWidth / 2);
        int bottom = cy + (contentHeight / 2);
        Rect bounds = arrowBounds;
        bounds.set(left, top, right, bottom);
        // Moves the center to the middle of the padded area: left padding 10 and right padding 4
        // shift it right by 3.
        bounds.offset((getPaddingLeft() - getPaddingRight()) / 2, (getPaddingTop() - getPaddingBottom()) / 2);
        sourceDrawable.setBounds(bounds);
        // A VectorDrawable is turned into a bitmap through GraphicUtils.toBitmap on each size
        // change; other drawables are drawn directly.
        if (sourceDrawable instanceof VectorDrawable) {
            Bitmap bitmap = GraphicUtils.toBitmap(sourceDrawable);
            arrowDrawable = new BitmapDrawable(getResources(), bitmap);
        } else {
            arrowDrawable = sourceDrawable;
        }
        // Bounds are set again on the result, because a new BitmapDrawable starts without them.
        arrowDrawable.setBounds(bounds);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing tries to subscribe; INVISIBLE and GONE both stop bearing updates.
        switch (visibility) {
            case VISIBLE:
                registerBearingListener();
                break;
            case INVISIBLE:
            case GONE:
                unregisterBearingListener();
                break;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            case VISIBLE:
                registerBearingListener();
                break;
            case INVISIBLE:
            case GONE:
                unregisterBearingListener();
                break;
        }
    }

    /**
     * An int overload beside View.setAlpha(float), in the Drawable range 0 to 255. Both the source
     * and the drawn drawable are updated, because onDraw draws arrowDrawable.
     */
    public void setAlpha(int alpha) {
        sourceDrawable.setAlpha(alpha);
        arrowDrawable.setAlpha(alpha);
    }

    public void setOrientation(float degrees) {
        // % keeps the sign: 370 gives 10 and -30 stays -30, and canvas.rotate accepts either.
        float orientationNew = degrees % 360;
        orientation = orientationNew;
        if (!invalidatePosted) {
            invalidatePosted = true;
            // postInvalidate may be called from any thread, and the redraw runs later on the UI
            // thread.
            postInvalidate();
        }
    }

    public void setReferencePoint(GeoPoint referencePoint) {
        this.referencePoint = referencePoint;
        // Unregistering first clears listenerRegistered, so registerBearingListener subscribes
        // again for the new point; a null point leaves the view unregistered.
        unregisterBearingListener();
        registerBearingListener();
    }
}
