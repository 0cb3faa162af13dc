package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;
import de.talnolor.utils.ViewUtils;

import haf.ConnectionRequestMapHelper;
import haf.ConnectionRequestSnapListener;

import java.util.Collections;
import java.util.List;

/**
 * A linear layout that can be dragged by its move handles and snaps to the closest predefined
 * anchor afterwards. On a fast drag, anchors against the direction of the drag are skipped.
 */
public class DragableLinearLayout extends LinearLayout {
    /**
     * Raw screen Y of the pointer when the current drag phase began; moves are measured from here.
     */
    public float touchStartY;
    public float startTranslationY;

    public boolean dragging;
    public boolean ignoreTouch;

    public List<View> moveHandles = Collections.emptyList();
    public ImageView expandIndicator;

    public VelocityTracker velocityTracker;

    public List<Float> anchorPoints = Collections.emptyList();
    /**
     * -Float.MAX_VALUE is the most negative float, so with no anchors the drag is effectively
     * unclamped.
     */
    public float minAnchorY = -Float.MAX_VALUE;
    public float maxAnchorY = Float.MAX_VALUE;

    public StickiedView stickiedView;
    public OnSnapListener snapListener;

    /**
     * Holds a view which is moved along with this layout, keeping its offset.
     */
    public static class StickiedView {

        public final View view;
        public float offsetY;

        public StickiedView(View view) {
            this.view = view;
        }
    }

    public DragableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the event's raw position to the velocity tracker and restores the event's previous
     * coordinates afterwards.
     * @param event the motion event
     */
    public final void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            return;
        }
        // The tracker is fed raw screen coordinates so that moving this view while dragging does
        // not distort the measured velocity; the local coordinates are put back for the rest of
        // dispatch.
        float prevX = event.getX();
        float prevY = event.getY();
        event.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(event);
        event.setLocation(prevX, prevY);
    }

    /**
     * Ends a drag. With anchors, animates to the chosen anchor; without anchors, puts the view
     * back where the drag began. In both cases further moves are ignored until the next
     * ACTION_DOWN.
     */
    public void snapToAnchor(boolean animate) {
        if (dragging) {
            // compute the velocity of the drag
            float yVelocity = 0f;
            if (velocityTracker != null) {
                // Units of 1000 give the velocity in pixels per second, which is what the 1000
                // threshold below is compared against.
                velocityTracker.computeCurrentVelocity(1000);
                yVelocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
            }
            // now we animate this view to the closest reference point
            if (animate) {
                if (!anchorPoints.isEmpty()) {
                    float currentY = getTranslationY();
                    // A fling faster than 1000 px/s, either way, counts as a fast drag; dir is
                    // true for an upward fling (negative Y velocity).
                    boolean startFastDragging = Math.abs(yVelocity) > 1000;
                    boolean dir = yVelocity < 0;
                    int targetAnchorIndex = -1;
                    for (int i = 0; i < anchorPoints.size(); i++) {
                        float anchorY = anchorPoints.get(i);
                        // On a fast drag, only anchors in the fling direction (or exactly at the
                        // current position) stay candidates. If every anchor is skipped the index
                        // stays -1 and the get below throws, so a fling past the outermost anchor
                        // needs the clamp in ACTION_MOVE to keep the current position on an
                        // anchor.
                        boolean ignoreAnchor = startFastDragging
                                && currentY != anchorY
                                && (!dir || !(anchorY < currentY))
                                && (dir || !(anchorY > currentY));
                        // Among the candidates, the anchor nearest the current translation wins;
                        // on a tie the earlier one is kept.
                        boolean closer = targetAnchorIndex == -1 || Math.abs(anchorY - currentY) < Math.abs(anchorPoints.get(targetAnchorIndex) - currentY);
                        if (!ignoreAnchor && closer) {
                            targetAnchorIndex = i;
                        }
                    }
                    float endY = anchorPoints.get(targetAnchorIndex);
                    // One listener is shared by both animations and counts them down, so the snap
                    // callback runs once, after the last one ends.
                    int animations = 1;
                    if (stickiedView != null) {
                        animations = 2;
                    }
                    SnapAnimationListener listener = new SnapAnimationListener(animations, targetAnchorIndex, endY);
                    animate()
                            .setDuration(300)
                            .setInterpolator(new LinearOutSlowInInterpolator())
                            .translationY(endY)
                            .setListener(listener)
                            .start();
                    if (stickiedView != null) {
                        stickiedView.view.animate()
                                .setDuration(300)
                                .setInterpolator(new LinearOutSlowInInterpolator())
                                .translationY(stickiedView.view.getTranslationY() + (endY - getTranslationY()))
                                .setListener(listener)
                                .start();
                    }
                    // The anchor index is reported as the level, counting in list order rather
                    // than by position.
                    Webbug.trackEvent("tripplanner-mapbased-movehandle-changed", new Webbug.ParamPair("level", String.valueOf(targetAnchorIndex)));
                } else {
                    // No animation needed here
                    setTranslationY(startTranslationY);
                    if (stickiedView != null) {
                        stickiedView.view.setTranslationY(stickiedView.offsetY);
                    }
                }
            }
        }
        dragging = false;
        // Blocks further moves from the same gesture until the next ACTION_DOWN resets this flag.
        ignoreTouch = true;
    }

    /**
     * Shared by intercept and touch handling. The return value only asks to intercept once a drag
     * has started, so taps on children still reach them.
     */
    public final boolean handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // determine if the user started touching us or if she started on any of the move handles
                int[] coordinates = new int[2];
                boolean startedAtMoveHandle = false;
                for (View moveHandle : moveHandles) {
                    moveHandle.getLocationOnScreen(coordinates);
                    int handleX = coordinates[0];
                    int handleY = coordinates[1];
                    // The hit test is strict on all edges, so a touch exactly on a handle's border
                    // does not start a drag.
                    if (handleX + moveHandle.getWidth() > ev.getRawX()
                            && handleY + moveHandle.getHeight() > ev.getRawY()
                            && handleX < ev.getRawX()
                            && handleY < ev.getRawY()) {
                        startedAtMoveHandle = true;
                        break;
                    }
                }
                // return if this is not a move handle
                ignoreTouch = !startedAtMoveHandle;
                if (ignoreTouch) {
                    return false;
                }
                // otherwise, save the current position and create a fresh velocity tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.clear();
                addVelocityMovement(ev);
                touchStartY = ev.getRawY();
                startTranslationY = getTranslationY();
                if (stickiedView != null) {
                    stickiedView.offsetY = stickiedView.view.getTranslationY();
                }
                // Even on a handle, ACTION_DOWN is not intercepted; children still get it until
                // the move threshold is passed.
                return false;

            case MotionEvent.ACTION_MOVE:
                // move this view along the pointer's movements
                if (ignoreTouch) {
                    return false;
                }
                addVelocityMovement(ev);
                if (dragging) {
                    float diff = ev.getRawY() - touchStartY;
                    // Keeps the translation between the smallest and largest anchor while
                    // dragging.
                    float y = Math.max(Math.min(startTranslationY + diff, maxAnchorY), minAnchorY);
                    setTranslationY(y);
                    if (stickiedView != null) {
                        stickiedView.view.setTranslationY(y - startTranslationY + stickiedView.offsetY);
                    }
                    return true;
                }
                // The drag only starts after 100 px of vertical travel. The start point is then
                // reset so the view does not jump by the threshold distance.
                if (Math.abs(ev.getRawY() - touchStartY) > 100) {
                    touchStartY = ev.getRawY();
                    startTranslationY = getTranslationY();
                    if (stickiedView != null) {
                        stickiedView.offsetY = stickiedView.view.getTranslationY();
                    }
                    dragging = true;
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // check if we need to snap or need to reset
                addVelocityMovement(ev);
                snapToAnchor(true);
                return false;
        }
        return false;
    }

    /**
     * Recomputes the expand indicator's resource from the current translation.
     */
    public void updateExpandIndicator() {
        final int resource;
        float y = getTranslationY();
        // Exact float comparison; this only matches after a snap that sets the translation to the
        // anchor value itself.
        if (y == minAnchorY) {
            resource = R.drawable.haf_ic_map_expand;
        } else if (y == maxAnchorY) {
            resource = R.drawable.haf_ic_map_collapse;
        } else {
            resource = R.drawable.haf_ic_map_move;
        }
        ViewUtils.setImageResource(expandIndicator, resource);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    /**
     * Sets the locations where the movable view may snap to.
     * @param anchorPoints a list of y-translations
     */
    public void setAnchorPoints(@NonNull List<Float> anchorPoints) {
        this.anchorPoints = anchorPoints;
        if (!anchorPoints.isEmpty()) {
            // The min and max are seeded from the first element so that any list values work,
            // including negative ones.
            minAnchorY = maxAnchorY = anchorPoints.get(0);
            for (float p : anchorPoints) {
                if (p < minAnchorY) {
                    minAnchorY = p;
                }
                if (p > maxAnchorY) {
                    maxAnchorY = p;
                }
            }
        } else {
            // These restore the defaults, so clamping is effectively disabled again.
            minAnchorY = -Float.MAX_VALUE;
            maxAnchorY = Float.MAX_VALUE;
        }
    }

    /**
     * Sets the image view to update on drags
     * @param expandIndicator the image view which to update
     */
    public void setExpandIndicator(ImageView expandIndicator) {
        this.expandIndicator = expandIndicator;
    }

    /**
     * Sets the views with which the user can drag this whole view
     * @param moveHandles the movable views
     */
    public void setMoveHandles(List<View> moveHandles) {
        this.moveHandles = moveHandles;
    }

    /**
     * Set the listener for the snapping operation.
     * @param listener the listener instance
     */
    public void setOnSnapListener(OnSnapListener listener) {
        this.snapListener = listener;
    }

    /**
     * Add a view which should be kept at its offset from this view.
     * @param view The stickied view
     */
    public void setStickiedView(@NonNull View view) {
        this.stickiedView = new StickiedView(view);
    }

    public interface OnSnapListener {

    }

    /**
     * Counts down the animations that share this listener and applies the snapped anchor once the
     * last one ends.
     */
    public class SnapAnimationListener extends AnimatorListenerAdapter {

        public int remainingAnimations;
        public final int anchorIndex;
        public final float anchorY;

        public SnapAnimationListener(int remainingAnimations, int anchorIndex, float anchorY) {
            this.remainingAnimations = remainingAnimations;
            this.anchorIndex = anchorIndex;
            this.anchorY = anchorY;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            remainingAnimations--;
            if (remainingAnimations > 0) {
                return;
            }
            updateExpandIndicator();

            if (snapListener != null) {
                // Any non-null listener is assumed to be a ConnectionRequestSnapListener; other
                // implementations cause a ClassCastException here.
                ConnectionRequestSnapListener listener = (ConnectionRequestSnapListener) snapListener;
                ConnectionRequestMapHelper helper = listener.helper;
                // The screen state is only touched while the screen is still attached, since the
                // animation can end after it has been removed.
                if (helper.screen.isAdded()) {
                    helper.screen.mapAnchorY = anchorY;
                    // The anchor is stored as an index into the list, so it depends on the list
                    // order staying the same.
                    listener.preferences.put("last_anchor", String.valueOf(anchorIndex));
                    if (listener.resetView != null) {
                        listener.resetView.setTranslationY(0f);
                    }
                    ConnectionRequestScreen.applyMapAnchor(helper.screen, anchorY, listener.container);
                }
            }
        }
    }
}
