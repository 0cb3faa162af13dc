/*
 * Login button handler that reads username and password, hides the keyboard and validates both
 * fields before authenticating. An empty or whitespace-only field puts an error on its layout and
 * stops; otherwise a loading dialog is shown and a LoginRunnable is started on a new thread with
 * the entered credentials.
 */
package talnolor;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.TalnolorTextUtils;

public final class LoginButtonListener implements View.OnClickListener {

    public final LoginFragment loginFragment;

    public LoginButtonListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.loginFragment;
        String username = TalnolorTextUtils.nullToEmpty(loginFragment.usernameInput.getText()).toString();
        String password = TalnolorTextUtils.nullToEmpty(loginFragment.passwordInput.getText()).toString();
        View currentFocus = loginFragment.requireActivity().getCurrentFocus();
        if (currentFocus != null) {
            AppUtils.hideKeyboard(loginFragment.requireContext(), currentFocus);
        }
        // The username is checked first, so when both fields are blank only the username error is
        // shown; with no layout the click just ends silently.
        if (TextUtils.getTrimmedLength(username) == 0) {
            TextInputLayout textInputLayout = loginFragment.usernameLayout;
            if (textInputLayout != null) {
                textInputLayout.setError(loginFragment.getString(R.string.haf_error_username_empty));
                return;
            }
            return;
        }
        if (TextUtils.getTrimmedLength(password) == 0) {
            TextInputLayout textInputLayout2 = loginFragment.passwordLayout;
            if (textInputLayout2 != null) {
                textInputLayout2.setError(loginFragment.getString(R.string.haf_error_password_empty));
                return;
            }
            return;
        }
        // The dialog is created once and reused on later clicks, keeping its message.
        if (loginFragment.progressDialog == null) {
            loginFragment.progressDialog = new LoadingDialog(loginFragment.requireContext());
            loginFragment.progressDialog.setMessage(loginFragment.getString(R.string.haf_process_authenticate));
        }
        loginFragment.progressDialog.show();
        // The login runs off the UI thread with the untrimmed values as typed.
        new Thread(new LoginRunnable(loginFragment, username, password)).start();
    }
}
