/*
 * Holds the final AnimationState of an animation together with the AnimationEndReason it stopped
 * with, both set once in the constructor and kept in final fields.
 */
package talnolor;

import androidx.compose.animation.core.AnimationEndReason;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationVector;

public final class AnimationResult<T, V extends AnimationVector> {
    public final AnimationState<T, V> endState;
    public final AnimationEndReason endReason;

    @Override
    public final String toString() {
        // Prints endReason before endState, the reverse of the constructor's argument order.
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }

    public AnimationResult(AnimationState<T, V> endState, AnimationEndReason endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }
}
