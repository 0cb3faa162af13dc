/*
 * Logs in with a username and password when run and reports the outcome through the fragment. The
 * cloud manager is set up on first use, any result other than 0 counts as failure, and the message
 * is posted to the UI thread.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

public final class LoginRunnable implements Runnable {
    public final LoginFragment fragment;
    public final String password;
    public final String username;

    public LoginRunnable(LoginFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int result;
        String user = this.username;
        String secret = this.password;
        final LoginFragment loginFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context requireContext = loginFragment.requireContext();
        try {
            // Initialization runs only while the initialized flag is false.
            if (!CloudManager.initialized) {
                CloudManager.init(requireContext);
            }
            result = CloudManager.login(user, secret);
        } catch (CloudException ignored) {
            // A thrown CloudException is mapped to -1 so that it takes the failure branch.
            result = -1;
        }
        LoadingDialog progressDialog = loginFragment.progressDialog;
        // The dialog may be absent, so it is dismissed only when it is set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (result == 0) {
            AppUtils.runOnUiThread(new SnackbarRunnable(loginFragment, R.string.haf_message_login_successful));
        } else {
            AppUtils.runOnUiThread(new SnackbarRunnable(loginFragment, R.string.haf_message_login_failed));
        }
    }
}
