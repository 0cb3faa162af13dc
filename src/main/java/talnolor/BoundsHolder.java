/*
 * Holds one Rect, created empty, that callers fill and read in place.
 */
package talnolor;

import android.graphics.Rect;

public final class BoundsHolder {
	public final Rect bounds;

	public BoundsHolder() {
		super();
		this.bounds = new Rect();
	}
}
