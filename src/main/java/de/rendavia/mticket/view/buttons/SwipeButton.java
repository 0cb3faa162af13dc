/*
 * Provides a swipe-to-confirm control: a thumb whose width grows as the user drags across the
 * view, with a text label behind it. onTouch turns drags on the thumb into layout width changes.
 * When the thumb is released past 80 percent of the view's width, it animates fully open and the
 * listener is notified. Touching the label plays a hint animation that widens the thumb a little,
 * and releasing the label collapses it. animateThumb and the static updateThumbWidth share the
 * swiped and fullSwipe flags, which choose how each animation frame changes the width, while the
 * animator field marks whether an animation is running.
 */
package de.rendavia.mticket.view.buttons;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.view.container.QuickCheckOutContainer;
import de.tickeos.mobile.android.R;

public class SwipeButton extends RelativeLayout implements View.OnTouchListener {

    /**
     * May stay null, in which case a completed swipe only animates the thumb.
     */
    private SwipeListener swipeListener = null;

    // Components
    private LinearLayout thumb;

    private TextView sliderText;

    // Animator
    private ValueAnimator animator = null;

    // Flags
    private boolean swiped = false;
    /**
     * Set together with swiped by animateThumb. It is true only for the hint animation started by
     * touching the label.
     */
    private boolean fullSwipe = false;

    // Attributes
    private float density = getResources().getDisplayMetrics().density;

    public SwipeButton(final Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View v = RelativeLayout.inflate(getContext(), R.layout.tickeos_swipe_button, this);
        thumb = (LinearLayout) v.findViewById(R.id.thumb);
        sliderText = (TextView) v.findViewById(R.id.sliderText);

        thumb.setOnTouchListener(this);
        sliderText.setOnTouchListener(this);

        // The label keeps the all-caps setting from the layout only when the backend allows it and
        // the platform is newer than N_MR1.
        if (BackendManager.getInstance().isTextAllCapsDisabled()) {
            sliderText.setAllCaps(false);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            sliderText.setAllCaps(false);
        }
    }

    public void reset() {
        collapse();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.thumb:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Elevation is 6 dp while the thumb is held and drops back to 2 dp on
                        // release or cancel.
                        thumb.setElevation(6 * density);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        ViewGroup.LayoutParams lp = thumb.getLayoutParams();
                        int dp_64 = Math.round(density * 64);
                        // getRawX is the finger's screen x-coordinate, so the thumb width follows
                        // the finger on top of a 64 dp base, which is also the collapsed width.
                        lp.width = dp_64 + Math.round(event.getRawX());
                        thumb.setLayoutParams(lp);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        thumb.setElevation(2 * density);
                        collapse();
                        break;

                    case MotionEvent.ACTION_UP:
                        thumb.setElevation(2 * density);
                        // Example: on a view 1000 px wide the limit is 800, so a thumb released at
                        // 850 px completes the swipe and one released at 700 px collapses.
                        int limit = (int)(getWidth() * 0.8f);
                        if (thumb.getWidth() > limit) {
                            animateThumb(true, false);
                            // A QuickCheckOutContainer is triggered directly. Any other
                            // SwipeListener implementation receives onSwiped.
                            if (swipeListener instanceof QuickCheckOutContainer) {
                                ((QuickCheckOutContainer) swipeListener).triggerSwipe();
                            } else if (swipeListener != null) {
                                swipeListener.onSwiped();
                            }
                        } else {
                            collapse();
                        }
                        break;
                }
                break;

            case R.id.sliderText:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animateThumb(true, true);
                    // Consuming ACTION_DOWN claims the gesture, so the label's later ACTION_UP
                    // reaches this listener and collapses the hint.
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    collapse();
                }
                break;
        }
        // Only the label's ACTION_DOWN consumes an event. Every other case returns false.
        return false;
    }

    @Override
    public void setEnabled(final boolean flag) {
        // The thumb is sent back toward its collapsed width before the enabled state changes.
        collapse();
        super.setEnabled(flag);
    }

    private void collapse() {
        animateThumb(false, false);
    }

    private void animateThumb(final boolean forward, final boolean fullSwipe) {
        // Ignores a request for the direction that is already animating, so repeated collapse
        // calls do not restart the animation. When no animator is running, the animation starts
        // even if the direction is unchanged.
        if (forward == swiped && animator != null) return;

        this.fullSwipe = fullSwipe;
        swiped = forward;

        float maxWidth = getWidth() - thumb.getWidth();

        // The old animator is cancelled before the field is reassigned. Its cancel listener sets
        // animator to null, so cancelling after the reassignment would clear the new animator
        // instead.
        if (animator != null) animator.cancel();

        DecelerateInterpolator interpolator = new DecelerateInterpolator(2.6f);

        if (forward) {
            if (fullSwipe) {
                // The hint animates from 0 to 96 dp. However, updateThumbWidth ignores the
                // animated value for the hint and for collapsing, and uses it only for a normal
                // forward swipe.
                animator = ValueAnimator.ofFloat(0, Math.round(density * 64 * 1.5f));
            } else {
                animator = ValueAnimator.ofFloat(thumb.getWidth(), maxWidth);
            }
        } else {
            animator = ValueAnimator.ofFloat(Math.round(density * thumb.getWidth()), 0);
        }

        // Every animation lasts 500 ms. For the hint and for collapsing, the animator only paces
        // the frames.
        animator.setDuration(500);
        animator.setInterpolator(interpolator);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateThumbWidth(SwipeButton.this, animation);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field on end or cancel lets the next animateThumb call get past its
                // guard.
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }
        });

        animator.start();
    }

    public SwipeButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SwipeButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Computes the thumb width for one animation frame from the button's flags. A normal forward
     * frame adds the animated value to the current width, so growth builds up across frames
     * instead of matching the value. A collapsing frame shrinks the width by 10 dp until it is at
     * most 64 dp, then sets it to exactly 64 dp. At density 2, a 300 px thumb goes 280, 260 and so
     * on down to 140, then 120, then 128.
     */
    public static void updateThumbWidth(final SwipeButton swipeButton, ValueAnimator animation) {
        ViewGroup.LayoutParams lp = swipeButton.thumb.getLayoutParams();
        if (swipeButton.swiped) {
            if (swipeButton.fullSwipe) {
                lp.width = Math.round(swipeButton.density * 64 * 1.5f);
            } else {
                int orig = lp.width;
                lp.width = Math.round((Float) animation.getAnimatedValue()) + orig;
            }
        } else {
            if (lp.width > Math.round(swipeButton.density * 64)) {
                lp.width -= Math.round(swipeButton.density * 10);
            } else {
                lp.width = Math.round(swipeButton.density * 64);
            }
        }
        swipeButton.thumb.setLayoutParams(lp);
    }

    public void setSliderText(final SpannableStringBuilder text) {
        sliderText.setText(text);
    }

    public void setSliderTextColor(@ColorInt final int color) {
        sliderText.setTextColor(color);
    }

    public void setSliderIcon(final Drawable drawable) {
        if (drawable != null) {
            // A null drawable changes nothing. The label gets 90 dp of left padding and 10 dp of
            // right padding, with the icon at its end. setCompoundDrawables uses the drawable's
            // own bounds, so the caller must set them first.
            sliderText.setPadding(Math.round(density * 90), 0, Math.round(density * 10), 0);
            sliderText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setSwipeListener(final SwipeListener listener) {
        this.swipeListener = listener;
    }

    /**
     * Listener for catching "swipe-action done".
     */
    public interface SwipeListener {
        /**
         * Both callbacks do nothing by default, so an implementer overrides only what it needs.
         * onSwiped is the one this class calls.
         */
        default void onSwiped() {
        }

        default void onSwipeStateChanged(boolean swiping) {
        }
    }
}
