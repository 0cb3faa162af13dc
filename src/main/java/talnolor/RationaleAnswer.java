package talnolor;

import androidx.core.util.Consumer;

/**
 * Takes the answer of a permission rationale dialog (true: go on with the request).
 */
public final class RationaleAnswer {
    public final Consumer<Boolean> callback;

    public RationaleAnswer(Consumer<Boolean> callback) {
        this.callback = callback;
    }
}
