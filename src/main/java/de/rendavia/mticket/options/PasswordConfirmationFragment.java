/*
 * Reuses the login screen to make the user re-enter their password. Anonymous purchase, name
 * changes, registration and the stay-logged-in checkbox are disabled or hidden, and the button
 * area is replaced by a single inline login button. A successful login reports RESULT_OK through
 * deliverResult and pops this fragment off the back stack; wrong credentials show an error dialog
 * and record a tracked error.
 */
package de.rendavia.mticket.options;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.fragment.login.BaseLoginFragment;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

public class PasswordConfirmationFragment extends BaseLoginFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackLoginButton(getString(R.string.tickeos_tracking_password_confirmation_button_confirm_password));
        setTrackForgotPasswordButton(getString(R.string.tickeos_tracking_password_confirmation_button_forgot_password));
        setAutoLogout(false);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Set before super.onCreateView, unlike the other switches, so it is already in effect
        // while the superclass builds the view.
        setBuyAnonEnabled(false);
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setAllowNameChange(false);
        hideRegisterButtons();

        if (mCheckboxStayLoggedIn != null) {
            // INVISIBLE keeps the checkbox's space in the layout, which GONE would not.
            mCheckboxStayLoggedIn.setVisibility(View.INVISIBLE);
        }

        mButtonContainer.removeAllViews();
        // With attachToRoot true, inflate returns mButtonContainer itself, so the button is found
        // inside the container. This fragment handles its clicks.
        final View buttonLayout = inflater.inflate(R.layout.tickeos_button_login_inline, mButtonContainer, true);
        mButtonLogin = buttonLayout.findViewById(R.id.btn_login);
        mButtonLogin.setClickable(true);
        mButtonLogin.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onLoginSuccessfull(final boolean registration) {
        // RESULT_OK is the value BaseOptionFragment checks before enabling fingerprint. The
        // registration flag is ignored.
        deliverResult(Activity.RESULT_OK, null);
        getFragmentManager().popBackStack();
    }

    @Override
    public void doAnonymousPurchase() {
        // setBuyAnonEnabled(false) in onCreateView switches anonymous purchase off, so this path
        // only throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void onWrongAuth(final HttpResponseStatus status) {
        AlertDialogFactory.createErrorDialog(getActivity(), status).show();
        // The error is tracked under a fixed step name, with the message that AlertDialogFactory
        // derives from the status.
        final String step = "global";
        Tracker.getInstance().trackErrorEvent(step, AlertDialogFactory.getErrorMessage(getActivity(), status, null).toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, so the title is set again each time the fragment starts.
        getNavigationController().setTitle(R.string.tickeos_title_fingerprint_enable);
    }

}
