/*
 * Holds a single final reference to the search AppCompatEditText it was built with.
 */
package talnolor;

import androidx.appcompat.widget.AppCompatEditText;

public final class SearchFieldHolder {
    public final AppCompatEditText searchField;

    public SearchFieldHolder(AppCompatEditText searchField) {
        this.searchField = searchField;
    }
}
