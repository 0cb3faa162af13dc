/*
 * Base for physics-style property animations driven by per-frame callbacks. Each frame advances
 * value and velocity, clamps value to [minValue, maxValue], writes it to the target property and
 * notifies the update listeners. The frame step casts the instance to SpringAnimator, so any
 * subclass that is not a SpringAnimator fails that cast. When the animation finishes, it is
 * removed from the thread's FrameScheduler, its frame time and start flag are reset, and the end
 * listeners are called. Six static ViewProperty constants map a View's scale, rotation and alpha,
 * and the constructors pick a minimum visible change per property.
 */
package talnolor;

import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimationBase<T extends DynamicAnimationBase<T>> implements FrameScheduler.FrameCallback {
    /**
     * Each ViewProperty casts the AnimatedTarget to View, so these constants work only when the
     * target is a View instance.
     */
    public static final ViewProperty SCALE_X = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getScaleX();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float scaleX) {
            ((View) (Object) animatedTarget).setScaleX(scaleX);
        }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getScaleY();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float scaleY) {
            ((View) (Object) animatedTarget).setScaleY(scaleY);
        }
    };
    public static final ViewProperty ROTATION = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getRotation();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float rotation) {
            ((View) (Object) animatedTarget).setRotation(rotation);
        }
    };
    public static final ViewProperty ROTATION_X = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getRotationX();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float rotationX) {
            ((View) (Object) animatedTarget).setRotationX(rotationX);
        }
    };
    public static final ViewProperty ROTATION_Y = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getRotationY();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float rotationY) {
            ((View) (Object) animatedTarget).setRotationY(rotationY);
        }
    };
    public static final ViewProperty ALPHA = new ViewProperty() {
        @Override
        public final float getValue(final AnimatedTarget animatedTarget) {
            return ((View) (Object) animatedTarget).getAlpha();
        }

        @Override
        public final void setValue(final AnimatedTarget animatedTarget, final float alpha) {
            ((View) (Object) animatedTarget).setAlpha(alpha);
        }
    };
    public float velocity;
    public float value;
    public boolean startValueIsSet;
    public boolean running;
    /**
     * maxValue and minValue default to the full float range, so clamping has no effect until they
     * are narrowed.
     */
    public float maxValue;
    public float minValue;
    /**
     * A lastFrameTime of 0 means no frame has been seen yet, and onFrame treats the first call
     * after that as setup only.
     */
    public long lastFrameTime;
    /**
     * Both listener lists may hold null entries. The notify loops skip nulls and then remove them,
     * walking backwards.
     */
    public final ArrayList<OnAnimationEndListener> endListeners;
    public final ArrayList<OnAnimationUpdateListener> updateListeners;
    public final AnimatedTarget target;
    public final PropertyAccessor3 property;
    /**
     * Set per property in the constructors: 0.1 for rotations, 1/256 (0.00390625) for alpha and
     * scale, and 1 otherwise.
     */
    public float minVisibleChange;

    public DynamicAnimationBase(final AnimatedTarget target1) {
        // The property is fixed to DEFAULT_PROPERTY, so which threshold branch runs below is
        // decided by that constant alone, not by target1.
        final PropertyAccessor3 property1 = AnimatedTarget.DEFAULT_PROPERTY;
        this.velocity = 0.0f;
        this.value = Float.MAX_VALUE;
        this.startValueIsSet = false;
        this.running = false;
        this.maxValue = Float.MAX_VALUE;
        this.minValue = -3.4028235E38f;
        this.lastFrameTime = 0L;
        this.endListeners = new ArrayList<OnAnimationEndListener>();
        this.updateListeners = new ArrayList<OnAnimationUpdateListener>();
        this.target = target1;
        this.property = property1;
        if (this.property == DynamicAnimationBase.ROTATION || this.property == DynamicAnimationBase.ROTATION_X || this.property == DynamicAnimationBase.ROTATION_Y) {
            this.minVisibleChange = 0.1f;
            return;
        }
        if (this.property == DynamicAnimationBase.ALPHA) {
            this.minVisibleChange = 0.00390625f;
            return;
        }
        // Any property that is not a rotation, alpha or scale falls here and gets a threshold of
        // 1.
        if (this.property != DynamicAnimationBase.SCALE_X && this.property != DynamicAnimationBase.SCALE_Y) {
            this.minVisibleChange = 1.0f;
            return;
        }
        // Scale properties share alpha's 1/256 threshold.
        this.minVisibleChange = 0.00390625f;
    }

    /**
     * Animates a plain float holder instead of a view: the property wraps floatHolder and
     * minVisibleChange is 1.
     */
    public DynamicAnimationBase(final FloatHolder floatHolder) {
        this.velocity = 0.0f;
        this.value = Float.MAX_VALUE;
        this.startValueIsSet = false;
        this.running = false;
        this.maxValue = Float.MAX_VALUE;
        this.minValue = -3.4028235E38f;
        this.lastFrameTime = 0L;
        this.endListeners = new ArrayList<OnAnimationEndListener>();
        this.updateListeners = new ArrayList<OnAnimationUpdateListener>();
        // target stays null. WrappedFloatProperty ignores its target argument, so setPropertyValue
        // still works.
        this.target = null;
        this.property = new WrappedFloatProperty(floatHolder);
        this.minVisibleChange = 1.0f;
    }

    /**
     * Advances one frame and returns true when this frame finishes the animation.
     */
    @Override
    public final boolean onFrame(final long frameTime) {
        final long previousFrameTime = this.lastFrameTime;
        // The first frame only records its time and writes the current value. No physics step
        // runs, because no time has elapsed yet.
        if (previousFrameTime == 0L) {
            this.lastFrameTime = frameTime;
            this.setPropertyValue(this.value);
            return false;
        }
        // For example, frames at 1000 and 1016 give a deltaT of 16.
        final long deltaT = frameTime - previousFrameTime;
        this.lastFrameTime = frameTime;
        // the frame step is computed as a spring animation
        final SpringAnimator animator = (SpringAnimator) this;
        boolean finished;
        // An end request skips the physics: any pending position becomes finalPosition first, then
        // value jumps to it with zero velocity.
        if (animator.endRequested) {
            final float pending = animator.pendingPosition;
            // pendingPosition uses Float.MAX_VALUE to mean nothing is pending, and it is reset to
            // that once consumed.
            if (pending != Float.MAX_VALUE) {
                animator.spring.finalPosition = pending;
                animator.pendingPosition = Float.MAX_VALUE;
            }
            animator.value = (float) animator.spring.finalPosition;
            animator.velocity = 0.0f;
            animator.endRequested = false;
            finished = true;
        } else {
            if (animator.pendingPosition != Float.MAX_VALUE) {
                final SpringModel model = animator.spring;
                final double previousPosition = model.finalPosition;
                final double currentValue = animator.value;
                final double currentVelocity = animator.velocity;
                // run half the step towards the old position, then half towards the pending one
                final long halfDeltaT = deltaT / 2L;
                // Integer halving drops a unit when deltaT is odd. For example, a deltaT of 17
                // runs two steps of 8, covering 16 in total.
                final SpringState firstHalf = model.updateValues(currentValue, currentVelocity, halfDeltaT);
                final SpringModel updatedModel = animator.spring;
                // The pending position replaces finalPosition between the two halves, so the
                // second update pulls toward the new target.
                updatedModel.finalPosition = animator.pendingPosition;
                animator.pendingPosition = Float.MAX_VALUE;
                final SpringState secondHalf = updatedModel.updateValues(firstHalf.value, firstHalf.velocity, halfDeltaT);
                animator.value = secondHalf.value;
                animator.velocity = secondHalf.velocity;
            } else {
                final SpringState state = animator.spring.updateValues(animator.value, animator.velocity, deltaT);
                animator.value = state.value;
                animator.velocity = state.velocity;
            }
            // Clamping here means the rest check below compares the bounded value with
            // finalPosition.
            animator.value = Math.max(animator.value, animator.minValue);
            animator.value = Math.min(animator.value, animator.maxValue);
            final float clampedValue = animator.value;
            final float currentVelocity = animator.velocity;
            final SpringModel model = animator.spring;
            // The spring counts as at rest only when both |velocity| < velocityThreshold and
            // |value - finalPosition| < valueThreshold. When it does, value snaps to finalPosition
            // and velocity to 0.
            if (!(Math.abs(currentVelocity) < model.velocityThreshold) || !(Math.abs(clampedValue - (float) model.finalPosition) < model.valueThreshold)) {
                finished = false;
            } else {
                animator.value = (float) animator.spring.finalPosition;
                animator.velocity = 0.0f;
                finished = true;
            }
        }
        // animator and this are the same object, so this second clamp also bounds an end-requested
        // snap to a finalPosition that lies outside [minValue, maxValue].
        this.value = Math.min(this.value, this.maxValue);
        this.value = Math.max(this.value, this.minValue);
        this.setPropertyValue(this.value);
        if (finished) {
            this.running = false;
            // Schedulers are per thread and created lazily, so the removal acts on the scheduler
            // of the thread running this frame.
            final ThreadLocal<FrameScheduler> threadInstance = FrameScheduler.threadInstance;
            if (threadInstance.get() == null) {
                threadInstance.set(new FrameScheduler());
            }
            // unregister this animation from the frame scheduler
            final FrameScheduler scheduler = threadInstance.get();
            scheduler.delayedStarts.remove(this);
            final ArrayList<FrameScheduler.FrameCallback> callbacks = scheduler.callbacks;
            // The callback slot is set to null instead of being removed, so the list keeps its
            // size, and listDirty records that a slot was emptied.
            final int indexOf = callbacks.indexOf(this);
            if (indexOf >= 0) {
                callbacks.set(indexOf, null);
                scheduler.listDirty = true;
            }
            // Resetting lastFrameTime to 0 makes the next run treat its first frame as setup
            // again.
            this.lastFrameTime = 0L;
            this.startValueIsSet = false;
            // End listeners receive the final, clamped value.
            for (int i = 0; i < this.endListeners.size(); ++i) {
                if (this.endListeners.get(i) != null) {
                    this.endListeners.get(i).onAnimationEnd(this.value);
                }
            }
            // Nulls are purged backwards so that each removal does not shift the indexes still to
            // be visited.
            for (int i = this.endListeners.size() - 1; i >= 0; --i) {
                if (this.endListeners.get(i) == null) {
                    this.endListeners.remove(i);
                }
            }
        }
        return finished;
    }

    /**
     * Writes newValue through the property, then notifies update listeners with this.value. Both
     * calls in onFrame pass this.value, so the two are equal there.
     */
    public final void setPropertyValue(final float newValue) {
        this.property.setValue(this.target, newValue);
        for (int i = 0; i < this.updateListeners.size(); ++i) {
            if (this.updateListeners.get(i) != null) {
                this.updateListeners.get(i).onAnimationUpdate(this.value);
            }
        }
        for (int i = this.updateListeners.size() - 1; i >= 0; --i) {
            if (this.updateListeners.get(i) == null) {
                this.updateListeners.remove(i);
            }
        }
    }

    public abstract static class ViewProperty extends PropertyAccessor3 {
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(float value);
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(float value);
    }

    /**
     * Value and velocity pair returned by SpringModel.updateValues for one step.
     */
    public static final class SpringState {
        public float value;
        public float velocity;
    }
}
