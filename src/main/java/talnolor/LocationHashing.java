package talnolor;

import androidx.compose.ui.text.TextStyle;

import de.talnolor.ui.view.LocationView;

public final class LocationHashing implements LocationView.OnFavoriteClickListener {
	/**
	 * For example, if style.hashCode() is 5, then combineHash(2, 3, style) = (5 + 2) * 3 =
	 * 21.
	 */
	public static int combineHash(int hash, int multiplier, TextStyle style) {
		return (style.hashCode() + hash) * multiplier;
	}
}
