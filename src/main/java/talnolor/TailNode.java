package talnolor;

import androidx.compose.ui.Modifier;

/**
 * Modifier node that tracks whether it is attached.
 */
public final class TailNode extends Modifier.Node {
	public boolean isAttached;

	@Override
	public final void onAttach() {
		// The flag follows attach and detach, so it is true only between the two calls.
		this.isAttached = true;
	}

	@Override
	public final void onDetach() {
		this.isAttached = false;
	}

	@Override
	public final String toString() {
		return "<tail>";
	}
}
