package talnolor;

import androidx.compose.runtime.MutableState;

/**
 * Holds a structural state that starts at 0 (the top bar's height in dp).
 */
public final class LazyStateHolder {
    public final MutableState<Float> lazyValue = FlyoutStateOwnerKt.createStructuralState(0f);
}
