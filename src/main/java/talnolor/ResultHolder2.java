/*
 * Pairs a scroll animation state with an item source and carries a mutable Integer code that
 * starts as null.
 */
package talnolor;

public final class ResultHolder2 {
    public Integer code = null;
    public final ScrollAnimationState itemConfig;
    public final ItemSource itemSource;

    public ResultHolder2(ScrollAnimationState animationState, ItemSource source) {
        this.itemConfig = animationState;
        this.itemSource = source;
    }

}
