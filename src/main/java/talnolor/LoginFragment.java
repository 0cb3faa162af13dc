/*
 * Login screen fragment. It inflates its layout once and keeps it in rootView across view
 * re-creation. Each time text changes, it clears the error shown on the username or password
 * field. The login button is wired to LoginButtonListener.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import de.talnolor.android.R;
import de.talnolor.utils.DummyTextWatcher;

public class LoginFragment extends TalnolorFragment {
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public LoadingDialog progressDialog;
    public ViewGroup rootView;
    public EditText usernameInput;
    public EditText passwordInput;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Enables the default menu actions from the parent fragment as soon as the fragment is
        // attached.
        this.defaultMenuActionsEnabled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The view tree is built only on the first call. Later calls reuse it, so typed text and
        // listeners survive view re-creation.
        if (this.rootView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.haf_screen_login, viewGroup, false);
            this.usernameInput = (EditText) this.rootView.findViewById(R.id.input_username);
            TextInputLayout textInputLayout = (TextInputLayout) this.rootView.findViewById(R.id.input_layout_username);
            this.usernameLayout = textInputLayout;
            EditText editText = this.usernameInput;
            // Listeners are attached only when both the input and its layout exist in the inflated
            // layout, which avoids a NullPointerException.
            if (editText != null && textInputLayout != null) {
                editText.addTextChangedListener(new DummyTextWatcher() {
                    @Override // de.talnolor.utils.DummyTextWatcher, android.text.TextWatcher
                    public final void afterTextChanged(Editable editable) {
                        // An error set on a failed attempt is cleared as soon as the user edits
                        // the field.
                        LoginFragment.this.usernameLayout.setError(null);
                    }
                });
            }
            this.passwordInput = (EditText) this.rootView.findViewById(R.id.input_password);
            TextInputLayout textInputLayout2 = (TextInputLayout) this.rootView.findViewById(R.id.input_layout_password);
            this.passwordLayout = textInputLayout2;
            EditText editText2 = this.passwordInput;
            if (editText2 != null && textInputLayout2 != null) {
                editText2.addTextChangedListener(new DummyTextWatcher() {
                    @Override // de.talnolor.utils.DummyTextWatcher, android.text.TextWatcher
                    public final void afterTextChanged(Editable editable) {
                        LoginFragment.this.passwordLayout.setError(null);
                    }
                });
            }
            ((Button) this.rootView.findViewById(R.id.button_login)).setOnClickListener(new LoginButtonListener(this));
        } else {
            // The kept view may still be attached to its old container. A View can have only one
            // parent, so it is removed first, or adding it again would throw
            // IllegalStateException.
            ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
        }
        return this.rootView;
    }
}
