/*
 * Runs the login screen as a fragment on top of the base login flow, with anonymous purchase off
 * and the TConnect option on. It replaces the base button row with a single inline login button.
 * After a successful login or TConnect authorization it leaves by popping the back stack, or by
 * finishing the activity when the back stack is empty.
 */
package de.rendavia.mticket.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tickeos.mobile.android.R;

public class LoginFragment extends BaseLoginFragment {

    /**
     * True only between onStart and onStop, and cleared before super.onStop runs.
     */
    public boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBuyAnonEnabled(false);
        setTConnectEnabled(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Removes the buttons the base view placed, so the inflated login button is the only one;
        // attachToRoot true adds it to the container directly.
        mButtonContainer.removeAllViews();
        View customButton = inflater.inflate(
                R.layout.tickeos_button_login_inline,
                mButtonContainer, true);
        // The base class's mButtonLogin reference is repointed to the button inside the new
        // layout, and this fragment becomes its click listener.
        mButtonLogin = customButton.findViewById(R.id.btn_login);
        mButtonLogin.setClickable(true);
        mButtonLogin.setOnClickListener(this);

        return result;
    }

    @Override
    public void setupNavigation() {
        super.setupNavigation();
        getNavigationController().setTitle(getString(R.string.headline_login));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onTConnectAuthorizeSuccessful(String status) {
        mActivity.getEosFragmentManager().popBackStack();
    }

    @Override
    public void doAnonymousPurchase() {
        //disabled
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLoginSuccessfull(boolean rememberLogin) {

        // With no back stack entries there is nothing to pop, so the activity is finished instead;
        // if the fragment is not visible at that moment, nothing happens at all.
        if (mActivity.getEosFragmentManager().getBackStackEntryCount() == 0) {
            // backstack is empty, login is the last fragment so finish login
            if (!isVisible()) {
                return;
            }

            mActivity.finish();
        } else {
            // go back
            mActivity.getEosFragmentManager().popBackStack();
        }

    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

}
