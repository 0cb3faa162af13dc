package talnolor;

import android.widget.EditText;

/**
 * The controller of a search input field of another version, whose clear button
 * (StartInputClickListener of kind 0) empties the field and tells it so; nothing of this version
 * builds one.
 */
public class SearchFieldController {
    public EditText inputField;

    /** Called after the input field was emptied. */
    public void onInputCleared() {
    }
}
