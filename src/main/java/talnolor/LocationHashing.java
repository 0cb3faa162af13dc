package talnolor;

import androidx.compose.ui.text.TextStyle;

import de.talnolor.ui.view.LocationView;

public final class LocationHashing implements LocationView.OnFavoriteClickListener {
	/**
	 * For example, if location.hashCode() is 5, then combineHash(2, 3, location) = (5 + 2) * 3 =
	 * 21.
	 */
	public static int combineHash(int i, int i2, TextStyle location) {
		return (location.hashCode() + i) * i2;
	}
}
