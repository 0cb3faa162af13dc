/*
 * Float rectangle with public edges that can be clipped in place and tested for emptiness.
 */
package talnolor;

public final class MutableRect {
	public float bottom;
	public float left;
	public float right;
	public float top;

	/**
	 * Clips to the box given as left, top, right, bottom: intersecting (0,0,10,10) with
	 * (5,5,20,20) leaves (5,5,10,10).
	 */
	public final void intersect(final float f, final float f2, final float f3, final float f4) {
		this.left = Math.max(f, this.left);
		this.top = Math.max(f2, this.top);
		this.right = Math.min(f3, this.right);
		this.bottom = Math.min(f4, this.bottom);
	}

	public final boolean isEmpty() {
		// Zero width or height counts as empty, and so does an inverted result after a disjoint
		// intersect.
		return this.left >= this.right || this.top >= this.bottom;
	}

	@Override
	public final String toString() {
		return "MutableRect(" + ColorUtils2.format(this.left) + ", " + ColorUtils2.format(
				this.top) + ", " + ColorUtils2.format(this.right)
					+ ", " + ColorUtils2.format(this.bottom) + ")";
	}
}
