/*
 * Sets the left and right handwriting bounds offsets on a SearchBar, with the top and bottom
 * offsets fixed at zero.
 */
package talnolor;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {
    public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0f, right, 0f);
    }
}
