/*
 * Converts an int code with BlendModes.toBlendMode and sets the result as the Paint's blend mode.
 */
package talnolor;

import android.graphics.Paint;

public final class PaintBlendHelper {

	public static final PaintBlendHelper INSTANCE = new PaintBlendHelper();

	public final void applyBlendMode(Paint paint, int i) {
		paint.setBlendMode(BlendModes.toBlendMode(i));
	}
}
