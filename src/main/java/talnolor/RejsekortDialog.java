/*
 * Builds an alert dialog with a single-line text field for the stored rejsekortNumber, prefilled
 * from preferences, with cancel and save buttons. Saving is delegated to SaveNumberClickListener,
 * which gets this object and the field, and a show listener gets the field as well.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import de.talnolor.android.R;
import de.talnolor.ui.view.ErasableEditText;

public final class RejsekortDialog {
    public final androidx.appcompat.app.d dialog;
    public StorageSettings storageListener;
    /**
     * Read once from the rejsekort_storage preferences when the object is created; field
     * initialisers run before the constructor body, so the value is ready for prefilling below.
     */
    public String rejsekortNumber = StorageUtils.getPrefs("rejsekort_storage").get("rejsekort_number");

    @SuppressLint("InflateParams")
    public RejsekortDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.haf_rejseplanen_dialog_rejsekort, null, false);

        final EditText inputField = ((ErasableEditText) view.findViewById(R.id.input_field)).inputField;

        inputField.setMaxLines(1);
        // Input is limited to one line and at most 10 characters.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        inputField.requestFocusFromTouch();

        // Only a non-empty stored number is prefilled; null or empty leaves the field blank.
        if (!TextUtils.isEmpty(rejsekortNumber)) {
            inputField.setText(rejsekortNumber);
        }

        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(context);
        builder.h(view);
        builder.c(R.string.haf_rejseplanen_dialog_rejsekort_cancel, null);
        // Cancel gets no listener; save is handled by a SaveNumberClickListener built from this
        // dialog object and the input field.
        builder.e(R.string.haf_rejseplanen_dialog_rejsekort_save, new SaveNumberClickListener(this, inputField));

        this.dialog = builder.a();

        // The title feature is removed on the built dialog before it is ever shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ShowKeyboardListener receives the input field and runs when the dialog is shown.
        dialog.setOnShowListener(new ShowKeyboardListener(inputField));
    }
}
