/*
 * Passes each text change of an ErasableEditText to a one-argument action, but only while the
 * field counts as having input or its inner field is the input-method target. The before and after
 * hooks do nothing.
 */
package talnolor;

import android.text.Editable;
import android.text.TextWatcher;

import de.talnolor.ui.view.ErasableEditText;

import kotlin.jvm.functions.Function1;

public final class EditTextChangeWatcher implements TextWatcher {

	public final ErasableEditText editText;
	public final Function1 action;

	public EditTextChangeWatcher(ErasableEditText editText, Function1 action) {
		this.editText = editText;
		this.action = action;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.editText.hasInput || this.editText.inputField.isInputMethodTarget()) {
			String text;
			// A null sequence reaches the action as null, not as an empty string.
			if (s != null) {
				text = s.toString();
			} else {
				text = null;
			}
			action.invoke(text);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) { }
}
