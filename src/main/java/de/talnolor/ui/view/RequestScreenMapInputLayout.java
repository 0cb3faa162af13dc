package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;

import talnolor.AnimatorProvider;
import talnolor.ContextCompatHelper;
import talnolor.ExpandableMapFragment;
import talnolor.MapInputController;

import java.util.HashSet;

/**
 * Frame layout for the request screen that draws a center marker over the map.
 */
public class RequestScreenMapInputLayout extends FrameLayout implements MapInputController.MapScrollListener, MapInputController.MapIdleListener {
    /**
     * True while the user drags the map. It selects the normal marker drawable in dispatchDraw.
     */
    public boolean mapMoving = false;
    public boolean hideCenterMarker = false;
    public boolean disableCenterMarker = false;

    public int markerOffsetVertical;
    public int markerOffsetHorizontal;

    public final Drawable selectedMarkerDrawable;
    public final Drawable normalMarkerDrawable;

    /**
     * Created in a field initializer, which runs before the constructor body, so getContext()
     * already returns the context passed to super.
     */
    public final MapInputController mapInputController = new MapInputController(getContext());

    public boolean expandingEnabled = false;

    public RequestScreenMapInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapInputController.scrollListeners.add(this);
        mapInputController.idleListeners.add(this);

        selectedMarkerDrawable = ContextCompatHelper.DrawableLoader.getDrawable(getContext(), R.drawable.haf_map_center_selector_selected);
        normalMarkerDrawable = ContextCompatHelper.DrawableLoader.getDrawable(getContext(), R.drawable.haf_map_center_selector_normal);
    }

    public final void addMapListeners(ExpandableMapFragment.TranslateUpAnimator translateUpAnimator, ExpandableMapFragment.TranslateDownAnimator translateDownAnimator) {
        mapInputController.translateUpAnimators.add(translateUpAnimator);
        mapInputController.translateDownAnimators.add(translateDownAnimator);
    }

    public void setMapViewModel(MapViewModel mapViewModel) {
        mapInputController.mapViewModel = mapViewModel;
    }

    /**
     * Hides or shows the center marker.
     *
     * @param hideCenterMarker whether center marker should be hidden
     */
    public void setHideCenterMarker(boolean hideCenterMarker) {
        this.hideCenterMarker = hideCenterMarker;
        invalidate();
    }

    /**
     * Setter to disable drawing of center markers.
     *
     * @param disableCenterMarker whether center marker should not be drawn
     */
    public void setDisableCenterMarker(boolean disableCenterMarker) {
        this.disableCenterMarker = disableCenterMarker;
        invalidate();
    }

    /**
     * Changes <b>vertical</b> offset of markerDrawable
     *
     * @param y how many pixels should the marker be moved on the y-axis.
     */
    public void setMarkerOffsetVertical(int y) {
        if (markerOffsetVertical == y) return;

        markerOffsetVertical = y;
        invalidate();
    }

    /**
     * Changes <b>horizontal</b> offset of markerDrawable
     *
     * @param x how many pixels should the marker be moved on the x-axis.
     */
    public void setMarkerOffsetHorizontal(int x) {
        if (markerOffsetHorizontal == x) return;

        markerOffsetHorizontal = x;
        invalidate();
    }

    /**
     * Enables passing touches to the map input controller and drawing the center marker.
     *
     * @param enabled whether expanding is enabled
     */
    public void setExpandingEnabled(boolean enabled) {
        if (expandingEnabled != enabled) {
            expandingEnabled = enabled;
            invalidate();
        }
    }

    /**
     * While expanding is enabled, every touch is passed to the controller and false is returned.
     * The map children therefore still get the full gesture, and this layout only watches it.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (expandingEnabled) {
            mapInputController.onTouch(this, ev);
            return false;
        }
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onMapMoved(float dX, float dY, int eventOrigin) {
        // Only moves with origin 1 count as user moves. Any other origin leaves the marker state
        // as it is.
        if (eventOrigin == 1) {
            mapMoving = true;
            setHideCenterMarker(false); // Show center marker while the map is moving
            invalidate();
        }
    }

    @Override
    public final void onMapMoveFinished(int eventOrigin) {
        if (eventOrigin == 1) {
            // Writes the field directly instead of calling the setter. postInvalidate below
            // performs the redraw, and it is safe to call from a non-UI thread.
            hideCenterMarker = false;
        }
        postInvalidate();
    }

    // Plays the collapse animations if the map was expanded and resets the moving state
    public final void onMapSettled() {
        MapInputController controller = mapInputController;
        if (controller.expanded) {
            controller.expanded = false;
            AnimatorSet animatorSet = controller.animatorSet;
            if (animatorSet != null) {
                animatorSet.end();
            }
            controller.animatorSet = new AnimatorSet();
            HashSet downAnimators = controller.translateDownAnimators;
            HashSet<Animator> animators = new HashSet<>(downAnimators.size());
            for (AnimatorProvider provider : (HashSet<AnimatorProvider>) downAnimators) {
                animators.add(provider.createAnimator());
            }
            controller.animatorSet.playTogether(animators);
            controller.animatorSet.setInterpolator(MapInputController.createInterpolator(true));
            controller.animatorSet.start();
        }
        mapMoving = false;
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The marker is drawn only while expanding is enabled, and it is drawn after the children
        // so it sits above the map.
        if (!expandingEnabled)
            return;

        if (!hideCenterMarker && !disableCenterMarker) {
            // The normal drawable is used while the map moves or the controller is in state 1.
            // Otherwise the selected one is shown.
            Drawable drawableToPaint = mapMoving || mapInputController.state == 1 ? normalMarkerDrawable : selectedMarkerDrawable;

            // Center the marker on the canvas, shifted by the configured offsets
            final int halfWidth = drawableToPaint.getIntrinsicWidth() / 2;
            final int halfHeight = drawableToPaint.getIntrinsicHeight() / 2;

            int centerX = canvas.getWidth() / 2;
            int centerY = canvas.getHeight() / 2;

            drawableToPaint.setBounds(centerX - halfWidth + markerOffsetHorizontal, centerY - halfHeight + markerOffsetVertical, centerX + halfWidth + markerOffsetHorizontal, centerY + halfHeight + markerOffsetVertical);
            drawableToPaint.draw(canvas);
        }
    }

}
