/*
 * Shared instance whose methods set a view's ambient shadow color through ViewOutlineHelper, or
 * its shadow color through ViewShadowHelper.
 */
package talnolor;

import android.view.View;

public final class ViewHelper2 {
	public static final ViewHelper2 instance = new ViewHelper2();

	public final void applyLayerType(View view, int color) {
		ViewOutlineHelper.setAmbientShadowColor(color, view);
	}

	public final void applyImportance(View view, int color) {
		ViewShadowHelper.setShadowColor(color, view);
	}
}
