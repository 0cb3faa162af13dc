/*
 * Base login screen that builds one ListView: the username field, the password field and the main
 * controls are its three header rows, and TConnect accounts from a TConnectAdapter are its list
 * items. Clicks are routed by view id through onClick to a password login, a forgot-password
 * dialog, registration or an anonymous purchase left to subclasses. A password login validates the
 * input, disables the view and shows progress, then runs a CancelableRequest whose callbacks call
 * onPostLogin and then either onLoginSuccessfull or an error path. Registration and TConnect
 * screens send their results back as target-fragment results to onActivityResult, which defers
 * them until the fragment is resumed. The flags mTConnectEnabled, mBuyAnonEnabled and
 * mAllowNameChange are read while the view is built, so their setters must run before
 * onCreateView.
 */
package de.rendavia.mticket.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import de.rendavia.mticket.UserAuthenticationListener;
import de.rendavia.mticket.BaseFragmentListener;
import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.RequestResult;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.exception.MissingPreferenceException;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;
import de.rendavia.mticket.model.login.LoginCredentials;
import de.rendavia.mticket.model.login.LoginResponse;
import de.rendavia.mticket.model.password.ForgotPasswordResponse;
import de.rendavia.mticket.model.tconnect.TConnectAccount;
import de.rendavia.mticket.model.tconnect.TConnectAuthResponse;
import de.rendavia.mticket.model.tconnect.TConnectCredentials;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.LoginRequest;
import de.rendavia.mticket.request.login.LoginRequestManager;
import de.rendavia.mticket.request.password.ForgotPasswordRequest;
import de.rendavia.mticket.request.tconnect.TConnectAuthorizeRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

/**
 * Base Login Fragment.
 *
 */
public abstract class BaseLoginFragment extends BaseCartFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {

    public static final String TAG = "BaseLoginFragment";

    /**
     * A view with this id is handled in onClick exactly like the login button.
     */
    public static final int BUTTON_ID_PAYPAL = 4321;

    /**
     * Request codes passed to setTargetFragment; onActivityResult handles 30 and 31 itself and
     * hands any other code to the superclass.
     */
    public static final int REQUEST_REGISTRATION = 30;
    public static final int REQUEST_TCONNECT = 31;
    public static final int REQUEST_FIRST_SUB = 32;

    /**
     * Action id given to the password field's IME action label; onEditorAction treats it like
     * IME_ACTION_DONE.
     */
    public static final int IME_ACTION_ID_CUSTOM = 101;

    /**
     * Bundle keys for the field text written in onSaveInstanceState; the class-name prefix keeps
     * them distinct from other keys in the same Bundle.
     */
    public static final String KEY_USERNAME = BaseLoginFragment.class.getName() + ".username";
    public static final String KEY_PASSWORD = BaseLoginFragment.class.getName() + ".password";

    /**
     * Copied onto every LoginRequest in executeLoginRequest, so a change affects only requests
     * started afterwards.
     */
    public boolean mDoAutoLogout;

    /**
     * Last value given to setViewEnabled, kept even while no views exist, so onViewCreated and
     * setAllowNameChange can reapply it.
     */
    public boolean mViewEnabled = true;
    /**
     * The username field is enabled only when both this and mViewEnabled are true.
     */
    public boolean mAllowNameChange = true;
    public boolean mTConnectEnabled = false;
    /**
     * Read only in onCreateView, where it decides whether the buy-unregistered button and the
     * alternatives separator are shown.
     */
    public boolean mBuyAnonEnabled = false;

    /**
     * Optional tracking event names; when null, onClick falls back to the default tracking string
     * resources.
     */
    public String mTrackLoginButton = null;
    public String mTrackForgotPasswordButton = null;

    public FrameLayout mButtonContainer;

    public ListView mTConnectListView;
    /**
     * Created once and kept across view recreation until onDetach unregisters it and sets it to
     * null.
     */
    public TConnectAdapter mTConnectAdapter;

    public CheckBox mCheckboxStayLoggedIn;
    public EditText mEditTextUsername;
    public EditText mEditTextPassword;

    public TextInputLayout mTextInputLayoutPassword;

    /**
     * Not assigned in this class; a subclass must set it before hideVirtualKeyboard or
     * onEditorAction runs, because both call methods on it without a null check.
     */
    public View mButtonLogin;
    public TextView mButtonPasswordForgot;
    public TextView mButtonRegister;
    public Button mButtonBuyAnon;

    /**
     * Looked up only when forgot-password is disabled, so it stays null otherwise.
     */
    public LinearLayout mLinearLayoutRegisterPassword;

    /**
     * Inflates the screen, wires all listeners, sets visibility from the config flags and the
     * adapter, and posts the restoring of the field text so it runs after the views are in place.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The adapter starts from an empty account list, so on first creation isEmpty() is true
        // and the TConnect hint and divider below are hidden.
        if (mTConnectAdapter == null) {
            if (mTConnectEnabled) {
                BackendConfig.getInstance();
            }

            List<TConnectAccount> list = Collections.emptyList();
            BackendConfig.getInstance();

            mTConnectAdapter = new TConnectAdapter(getContext(), list);
        }

        BackendConfig.getInstance();
        int header_layout = R.layout.tickeos_fragment_login;
        ViewGroup rootView = (ViewGroup) inflater.inflate(header_layout, container, false);

        mTConnectListView = (ListView) rootView.findViewById(R.id.listview);

        // Headers are inflated against the ListView for layout params without attaching them; the
        // order username, password, main fixes the header count that onItemClick subtracts.
        ViewGroup header_layout_username = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_username, mTConnectListView, false);
        ViewGroup header_layout_password = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_password, mTConnectListView, false);
        ViewGroup header_layout_main = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_main, mTConnectListView, false);

        mTConnectListView.addHeaderView(header_layout_username);
        mTConnectListView.addHeaderView(header_layout_password);
        mTConnectListView.addHeaderView(header_layout_main);
        // The headers are added before setAdapter, which older Android ListView versions require
        // for header views.
        mTConnectListView.setAdapter(mTConnectAdapter);
        mTConnectListView.setOnItemClickListener(this);

        mEditTextUsername = (EditText) header_layout_username.findViewById(R.id.tv_username);
        mEditTextPassword = (EditText) header_layout_password.findViewById(R.id.tv_password);
        mTextInputLayoutPassword = (TextInputLayout) header_layout_password.findViewById(R.id.til_password);
        mButtonContainer = (FrameLayout) rootView.findViewById(R.id.button_container);
        mCheckboxStayLoggedIn = (CheckBox) header_layout_main.findViewById(R.id.chk_stay_logged_in);
        mButtonPasswordForgot = (TextView) header_layout_main.findViewById(R.id.btn_forgot_password);
        mButtonRegister = (TextView) header_layout_main.findViewById(R.id.btn_register);
        mButtonBuyAnon = (Button) header_layout_main.findViewById(R.id.btn_buy_unregistered);

        mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) rootView.findViewById(R.id.progressbar_text);

        TextView tv_tconnect_hint = (TextView) header_layout_main.findViewById(R.id.tv_tconnect_hint);
        View devider_tconnect = header_layout_main.findViewById(R.id.tv_tconnect_first_devider);

        TextView tv_login_hint = (TextView) header_layout_main.findViewById(R.id.tv_login_hint);
        View view_sep_alternatives = header_layout_main.findViewById(R.id.sep_alternatives);

        // With an empty adapter the TConnect hint and divider are hidden. The separator stays
        // visible if there are accounts or anonymous buying is on: empty adapter plus
        // mBuyAnonEnabled true gives VISIBLE.
        if (tv_tconnect_hint != null) {
            tv_tconnect_hint.setVisibility(mTConnectAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }

        if (devider_tconnect != null) {
            devider_tconnect.setVisibility(mTConnectAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }

        if (view_sep_alternatives != null) {
            view_sep_alternatives.setVisibility(mTConnectAdapter.isEmpty() && !mBuyAnonEnabled
                    ? View.GONE : View.VISIBLE);
        }

        if (tv_login_hint != null) {
            // The login hint shows only when its layout text is non-empty and there are no
            // TConnect accounts.
            tv_login_hint.setVisibility((tv_login_hint.getText().length() > 0 && mTConnectAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
        }

        // The keyboard action key shows the login label and reports id 101 to onEditorAction.
        mEditTextPassword.setImeActionLabel(getResources().getString(R.string.login_btn_login), IME_ACTION_ID_CUSTOM);
        mEditTextPassword.setOnEditorActionListener(this);

        // Any edit clears the password error and turns the visibility toggle back on, undoing what
        // isUsernameAndPasswordValid does for an empty password.
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditTextPassword.setError(null);
                mTextInputLayoutPassword.setPasswordVisibilityToggleEnabled(true);
            }
        });

        // When forgot-password is disabled the link is hidden and its row is centred so the
        // register link does not stay off to one side.
        if (mButtonPasswordForgot != null) {
            if (BackendConfig.getInstance().isForgotPasswordEnabled()) {
                mButtonPasswordForgot.setOnClickListener(this);
            } else {
                mButtonPasswordForgot.setVisibility(View.GONE);
                mLinearLayoutRegisterPassword = (LinearLayout) header_layout_main.findViewById(R.id.linear_layout_register_password);
                if (mLinearLayoutRegisterPassword != null) {
                    mLinearLayoutRegisterPassword.setGravity(Gravity.CENTER);
                }
            }
        }

        if (mButtonRegister != null) {
            BackendConfig.getInstance();
            mButtonRegister.setOnClickListener(this);
        }

        if (mButtonBuyAnon != null) {
            mButtonBuyAnon.setOnClickListener(this);
            // Visibility comes from mBuyAnonEnabled as it was when the view was built; later calls
            // to setBuyAnonEnabled do not change it.
            mButtonBuyAnon.setVisibility(mBuyAnonEnabled ? View.VISIBLE : View.GONE);
        }

        if (mCheckboxStayLoggedIn != null) {
            // The stored choice defaults to true; if the stay-logged-in feature is off the box is
            // hidden and forced to true, so onLogin then always receives true.
            boolean stayLoggedIn = MobileShopPrefs.getBoolean(mActivity, MobileShopPrefKey.CHECKBOX_LOGIN, true);
            if (!BackendConfig.getInstance().isStayLoggedInEnabled()) {
                mCheckboxStayLoggedIn.setVisibility(View.GONE);
                stayLoggedIn = true;
            }

            mCheckboxStayLoggedIn.setChecked(stayLoggedIn);
        }

        BackendConfig.getInstance();

        // The posted runnable runs after onCreateView returns. setUserName runs first and the
        // saved state second, so text saved across recreation overrides the stored username.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                setUserName();

                if (savedInstanceState != null) {
                    restoreTextViewInstanceState(savedInstanceState);
                }
            }
        });

        return rootView;
    }

    /**
     * Reapplies mViewEnabled, so a disabled state set before these views existed also holds for
     * them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewEnabled(mViewEnabled);
    }

    /**
     * Unregisters and drops the adapter so the next onCreateView builds a fresh one.
     */
    @Override
    public void onDetach() {
        if (mTConnectAdapter != null) {
            InternalHelper.unregister(mTConnectAdapter);
            mTConnectAdapter = null;
        }

        super.onDetach();
    }

    private void showRegisterFragment() {
        BackendConfig.getInstance();
        Fragment fragment = new CustomerDataFragment();
        // The target fragment and REQUEST_REGISTRATION route the registration result to
        // onActivityResult.
        fragment.setTargetFragment(this, REQUEST_REGISTRATION);
        getEosFragmentManager().addFragment(fragment, CustomerDataFragment.class.getSimpleName());
    }

    @Override
    public void onClick(final View v) {
        LogCat.w(TAG, "onClick");

        int v_id = v.getId();

        // Trimmed before use, so the login and the forgot-password dialog both get the name
        // without surrounding spaces.
        final String username = mEditTextUsername.getText().toString().trim();

        if (v_id == R.id.btn_login || v_id == BUTTON_ID_PAYPAL) {
            if (mTrackLoginButton != null) {
                Tracker.getInstance().trackButtonEvent(mTrackLoginButton);
            } else {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_login));
            }

            // The password is trimmed too, and the stay-logged-in flag is read from the checkbox,
            // which must exist here.
            this.onLogin(username, mEditTextPassword.getText().toString().trim(), mCheckboxStayLoggedIn.isChecked());
        } else if (v_id == R.id.btn_forgot_password) {
            if (mTrackForgotPasswordButton != null) {
                Tracker.getInstance().trackButtonEvent(mTrackForgotPasswordButton);
            } else {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_forgot_password));
            }

            BackendConfig.getInstance();
            onForgotPasswordNative(username);
        } else if (v_id == R.id.btn_register) {
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_sign_up));

            // Hides the soft keyboard before the registration screen is opened.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            showRegisterFragment();
        } else if (v_id == R.id.btn_buy_unregistered) {
            // onPreLogin disables the view and shows progress; nothing in this class undoes that
            // afterwards, so the doAnonymousPurchase implementation has to call onPostLogin or
            // setViewEnabled.
            onPreLogin();
            doAnonymousPurchase();
        }
    }

    public abstract void doAnonymousPurchase();

    /**
     * Shows a dialog prefilled with the current username, cursor at the end. The positive-button
     * listener is replaced after show(), since getButton works only once the dialog is shown, so
     * an empty entry keeps the dialog open with an error instead of closing it.
     */
    public void onForgotPasswordNative(final String username) {
        View layout_dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        final EditText usernameField = (EditText) layout_dialog.findViewById(R.id.forgotpassword_username);

        if (usernameField != null && username != null && username.length() > 0) {
            usernameField.setText(username);
            usernameField.setSelection(username.length());
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.dialog_password_reset_title);
        alert.setView(layout_dialog);

        alert.setPositiveButton(R.string.dialog_set, null);
        alert.setNegativeButton(R.string.dialog_cancel, null);

        final AlertDialog dialog = alert.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usernameField != null) {
                    String username = usernameField.getText().toString();
                    // Unlike the login path, the dialog input is not trimmed, so a name of only
                    // spaces passes this check.
                    if (username.length() > 0) {
                        dialog.dismiss();
                        executeForgotPasswordRequest(username);
                    } else {
                        usernameField.setError(getString(R.string.field_required));
                    }
                }
            }
        });
        ViewUtils.showKeyboard(usernameField);
    }

    /**
     * Opens a browser fragment titled with the forgot-password string; the click handling in this
     * class uses onForgotPasswordNative instead.
     */
    public void onForgotPasswordWebview() {
        BackendConfig.getInstance();
        BackendConfig.getInstance();

        String title = getString(R.string.login_btn_forgot_password_underline);

        BrowserInteractionFragment browserFragment = new BrowserInteractionFragment(null, null, null, title, false);
        getEosFragmentManager().addFragment(browserFragment, BrowserInteractionFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays results that onActivityResult deferred while the fragment was not resumed,
        // before the page view is tracked.
        replayDeferredActivityResults();
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_login));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved when the fragment is not visible, so recreation then starts from the
        // stored username only.
        if (!isVisible()) {
            return;
        }

        outState.putString(KEY_USERNAME, mEditTextUsername.getText().toString().trim());
        outState.putString(KEY_PASSWORD, mEditTextPassword.getText().toString().trim());
    }

    /**
     * Each value is restored only if present, with the cursor placed at the end of the text.
     */
    private void restoreTextViewInstanceState(Bundle outState) {
        String username = outState.getString(KEY_USERNAME);
        String password = outState.getString(KEY_PASSWORD);

        if (username != null) {
            mEditTextUsername.setText(username);
            mEditTextUsername.setSelection(username.length());
        }

        if (password != null) {
            mEditTextPassword.setText(password);
            mEditTextPassword.setSelection(password.length());
        }
    }

    /**
     * Drops a stored password only for a logged-in user who has one; the dialog and error tracking
     * happen only while resumed and attached, since the dialog needs an activity.
     */
    public void onWrongAuth(HttpResponseStatus status) {
        if (CredentialPrefs.isLoggedIn(getContext()) && CredentialPrefs.hasPassword(getContext())) {
            CredentialPrefs.clearPassword(mActivity);
        }
      
        if (isResumed() && getActivity() != null) {
            ErrorDialogs.createDialog(getActivity(), status).show();
            Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getMessage(getActivity(), status, null).toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before onResume are queued and handled when onResume replays them.
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case REQUEST_REGISTRATION:
                if (resultCode == Activity.RESULT_OK) {
                    String username = data.getStringExtra("customerUsername");
                    String password = data.getStringExtra("customerPassword");

                    // isGraphic needs at least one printable non-space character, so a name of
                    // only spaces, say "  ", does not start a login; a valid pair logs in with
                    // doSaveUsername set to true.
                    if (username != null && TextUtils.isGraphic(username) && password != null && TextUtils.isGraphic(password)) {
                        executeLoginRequest(username, password, true);
                    }
                }
                break;
            case REQUEST_TCONNECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final String tconnectUsername = data.getStringExtra(TConnectBrowserFragment.PARAM_USERNAME);
                    final String responseJson = data.getStringExtra(TConnectBrowserFragment.PARAM_RESPONSE);

                    // A response payload starts authorisation; otherwise an error dialog appears
                    // only when both error extras are present, and it shows errorMessage.
                    if (responseJson != null) {
                        executeTConnectAuthorizeRequest(tconnectUsername, responseJson);
                    } else {
                        String errorCodeOrMessage = data.getStringExtra(TConnectBrowserFragment.PARAM_ERROR_CODE_OR_MESSAGE);
                        String errorMessage = data.getStringExtra(TConnectBrowserFragment.PARAMS_ERROR_MESSAGE);

                        if (errorCodeOrMessage != null && errorMessage != null) {

                            new AlertDialog.Builder(getContext())
                                    .setTitle(R.string.error)
                                    .setMessage(errorMessage)
                                    .setNeutralButton(R.string.dialog_set, null)
                                    .show();
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * If either field is empty, errors are shown and nothing else happens. Otherwise the order is:
     * disable the view, show progress, store the checkbox choice, hide the keyboard, send the
     * request.
     */
    public void onLogin(final String username, final String password, final boolean mStayLoggedIn) {
        if (isUsernameAndPasswordValid(username, password)) {
            setViewEnabled(false);
            updateProgressBar(true, "");

            saveCheckboxState(mStayLoggedIn);

            hideVirtualKeyboard();
            executeLoginRequest(username, password, mStayLoggedIn);
        }
    }

    public void onPreLogin() {
        setViewEnabled(false);
        updateProgressBar(true, "");
    }

    /**
     * Runs for every outcome of executeLoginRequest: clears the LAST_TICKET_SYNC preference,
     * re-enables the view, hides progress and enables navigation.
     */
    public void onPostLogin() {
        MobileShopPrefs.remove(getContext(), MobileShopPrefKey.LAST_TICKET_SYNC);
        setViewEnabled(true);
        updateProgressBar(false, "");
        getNavigationController().setEnabled(true);
    }

    /**
     * Receives the doSaveUsername flag the login request was made with.
     */
    public abstract void onLoginSuccessfull(boolean mStayLoggedIn);

    /**
     * Checks if username and password is filled in correctly
     *
     * @param username username
     * @param password password
     * @return Returns true if everything is filed in, else false
     */
    private boolean isUsernameAndPasswordValid(@Nullable String username, @Nullable String password) {
        // Both fields are checked even after the first fails, so both can show their error at
        // once.
        boolean isValid = true;
        if (username == null || username.length() == 0) {
            mEditTextUsername.setError(mActivity.getResources().getString(R.string.field_required));
            isValid = false;
        }

        if (password == null || password.length() == 0) {
            // The visibility toggle is turned off while the error is shown; the TextWatcher turns
            // it back on at the next edit.
            mTextInputLayoutPassword.setPasswordVisibilityToggleEnabled(false);
            mEditTextPassword.setError(mActivity.getResources().getString(R.string.field_required));

            isValid = false;
        }
        return isValid;
    }

    /**
     * Executes a login call..
     *
     * @param username Username
     * @param password Password
     */
    public void executeLoginRequest(final String username, String password, boolean doSaveUsername) {
        // Three callbacks handle the result. Wrong credentials hide the keyboard and report a 401
        // through onWrongAuth. Other errors show a dialog if resumed. Success stores the username,
        // auth token and save flag, then calls onLoginSuccessfull. onPostLogin runs first in each
        // case.
        LoginCredentials credentials = new LoginCredentials(username, password);
        LoginRequest loginRequest = LoginRequestManager.createLoginRequest(getContext(), credentials);
        loginRequest.setAutoLogout(mDoAutoLogout);

        final boolean finalDoSaveUsername = doSaveUsername;
        CancelableRequest cancelableRequest = new CancelableRequest(new UserAuthenticationListener() {
            @Override
            public void onUserAuthentificationWrong() {
                LogCat.w(TAG, "onUserAuthentificationWrong");
                ViewUtils.hideKeyboard(getView());
                onPostLogin();
                onWrongAuth(new HttpResponseStatus(HttpURLConnection.HTTP_UNAUTHORIZED));
            }
        }, new BaseFragmentListener() {
            @Override
            public void onErrorOccurred(HttpResponseStatus statusCode) {
                LogCat.w(TAG, "onErrorOccured status=" + statusCode);
                // A 403 still stores the entered username, while no auth token is saved.
                if (statusCode.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    CredentialPrefs.saveUsername(getContext(), username);
                }
                onPostLogin();

                if (isResumed()) {
                    ErrorDialogs.createDialog(getActivity(), statusCode).show();
                    Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getMessage(getActivity(), statusCode, null).toString());
                }
            }
        }) {

            @Override
            public void onSuccess(Object httpResponse) {
                LoginResponse response = (LoginResponse) httpResponse;
                LogCat.v(TAG, "handleLoginResponse response=" + response);
                CredentialPrefs.saveLogin(BaseLoginFragment.this.getContext(), username, response.getAuthToken(), finalDoSaveUsername);

                BackendConfig.getInstance();

                onPostLogin();
                // onPostLogin runs before onLoginSuccessfull, so the view is enabled again by the
                // time the subclass acts.
                onLoginSuccessfull(finalDoSaveUsername);
            }
        };

        cancelableRequest.execute(loginRequest);
    }

    /**
     * Executes a forgot password call
     *
     * @param emailOrUserID email or user id
     */
    private void executeForgotPasswordRequest(String emailOrUserID) {
        // Both the progress dialog and the progress bar are shown. onResult and onCancelled
        // hide both.
        ProgressHelper.show(getActivity());
        // Both the progress dialog and the bar are shown; both callbacks below hide both before
        // doing anything else.
        updateProgressBar(true, getString(R.string.dialog_password_reset));
        ForgotPasswordRequest passwordRequest = new ForgotPasswordRequest(mActivity, emailOrUserID);
        executeRequest(new AsyncRequestRunner<>(new AsyncRequestRunner.ResultCallback<ForgotPasswordResponse>() {

            @Override
            public void onCancelled() {
                updateProgressBar(false, "");
                ProgressHelper.hide(getActivity());
            }

            @Override
            public void onResult(final RequestResult<ForgotPasswordResponse> requestResult) {
                updateProgressBar(false, "");
                ProgressHelper.hide(getActivity());

                // A missing result or a result without a message is only logged; the user gets no
                // dialog.
                if (requestResult == null) {
                    LogCat.e(TAG, "Password reset response is null");
                    return;
                }

                if (requestResult.data == null || !requestResult.data.hasMessage()) {
                    LogCat.e(TAG, "Password reset response has no message");
                    return;
                }

                showForgotPasswordMessageDialog(requestResult.data.getMessage());
            }
        }), passwordRequest);
    }

    /**
     * Starts the runner with the request.
     */
    public static void executeRequest(AsyncRequestRunner<ForgotPasswordResponse> requestRunner, ForgotPasswordRequest request) {
        requestRunner.execute(request);
    }

    private void showForgotPasswordMessageDialog(String message) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_set, null)
                .show();
    }

    /**
     * Focus moves to the login button so the password field stops holding it; HIDE_NOT_ALWAYS
     * leaves a keyboard open when the user forced it open.
     */
    public void hideVirtualKeyboard() {
        mButtonLogin.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sets the username saved in the {@link CredentialPrefs} as default value.
     */
    private void setUserName() {
        // With no stored username the field is set empty.
        try {
            mEditTextUsername.setText(CredentialPrefs.getUsername(mActivity));
        } catch (MissingPreferenceException e) {
            mEditTextUsername.setText("");
        }
    }

    /**
     * The value is read back as the checkbox default in onCreateView.
     */
    public void saveCheckboxState(boolean stayLoggedIn) {
        MobileShopPrefs.put(getActivity(), MobileShopPrefKey.CHECKBOX_LOGIN, stayLoggedIn);
    }

    /**
     * The forgot-password link is centred only when a register button existed to hide.
     */
    public void hideRegisterButtons() {
        if (mButtonRegister != null) {
            mButtonRegister.setVisibility(View.GONE);

            if (mButtonPasswordForgot != null) {
                mButtonPasswordForgot.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Set if the view is enabled or not.
     *
     * @param enabled true if enabled
     */
    public void setViewEnabled(boolean enabled) {
        // The value is stored before the view check, so a call made while no views exist still
        // takes effect through onViewCreated. Once the username field exists, the other controls
        // are used without null checks, except the login button and the list.
        mViewEnabled = enabled;

        if (mEditTextUsername != null) {
            mEditTextUsername.setEnabled(enabled && mAllowNameChange);
            mEditTextPassword.setEnabled(enabled);
            mCheckboxStayLoggedIn.setEnabled(enabled);

            if (mButtonLogin != null) {
                mButtonLogin.setEnabled(enabled);
            }

            mButtonRegister.setEnabled(enabled);
            mButtonPasswordForgot.setEnabled(enabled);
            mButtonBuyAnon.setEnabled(enabled);

            if (mTConnectListView != null) {
                mTConnectListView.setEnabled(enabled);
            }
        }
    }

    public void setAutoLogout(boolean doAutoLogout) {
        mDoAutoLogout = doAutoLogout;
    }

    /**
     * Applied at once if the view exists, combined with mViewEnabled; otherwise setViewEnabled
     * applies it later.
     */
    public void setAllowNameChange(boolean allowNameChange) {
        mAllowNameChange = allowNameChange;

        if (mEditTextUsername != null) {
            mEditTextUsername.setEnabled(mViewEnabled && mAllowNameChange);
        }
    }

    /**
     * Like setBuyAnonEnabled, this must be called before onCreateView for the new value to be
     * used.
     */
    public void setTConnectEnabled(boolean enabled) {
        mTConnectEnabled = enabled;
    }

    public void setBuyAnonEnabled(boolean enabled) {
        mBuyAnonEnabled = enabled;
    }

    @Override
    public void setupNavigation() {
        LogCat.w(TAG, "setupNavigation");
        getNavigationController().setTitle((CharSequence) "");
        updateProgressBar(false, "");
        getNavigationController().invalidate();
    }

    public void setTrackLoginButton(String trackLoginButton) {
        mTrackLoginButton = trackLoginButton;
    }

    public void setTrackForgotPasswordButton(String trackForgotPasswordButton) {
        mTrackForgotPasswordButton = trackForgotPasswordButton;
    }

    public void startTConnectFragment(TConnectAccount account) {
        String title = getString(R.string.headline_login);

        Fragment fragment = new TConnectBrowserFragment(account, title);
        // REQUEST_TCONNECT routes the browser result to the TConnect branch of onActivityResult.
        fragment.setTargetFragment(this, REQUEST_TCONNECT);
        startFragment(fragment, null);
    }

    /**
     * Hook called with the returned email after TConnect credentials are stored; empty by default.
     */
    public void onTConnectAuthorizeSuccessful(String email) {
    }

    /**
     * Returns without any UI change if either value is missing. Unlike the password login this
     * path never calls onPostLogin; onFinished restores the progress bar and the view on its own,
     * and onSuccess stores the email, password and tokens before calling the hook.
     */
    private void executeTConnectAuthorizeRequest(String tconnectUsername, String json) {
        if (tconnectUsername == null || json == null) {
            return;
        }

        updateProgressBar(true, "");
        setViewEnabled(false);

        TConnectCredentials credentials = new TConnectCredentials(tconnectUsername, json);
        TConnectAuthorizeRequest request = new TConnectAuthorizeRequest(getActivity(), credentials);
        new CancelableRequest(mActivity) {
            @Override
            public void onSuccess(Object httpResponse) {
                TConnectAuthResponse response = (TConnectAuthResponse) httpResponse;
                CredentialPrefs.saveTConnectLogin(BaseLoginFragment.this.getContext(), response.getEmail(), response.getPassword(),
                        response.getAccessToken(), response.getRefreshToken());
                onTConnectAuthorizeSuccessful(response.getEmail());
            }

            @Override
            public void onFinished() {
                updateProgressBar(false, "");
                setViewEnabled(true);
            }
        }.execute(request);
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long id) {
        if (view.getId() == R.id.listview) {
            // Positions count the three header rows, so the first account at position 3 maps to
            // adapter index 3 − 3 = 0.
            int header_count = mTConnectListView.getHeaderViewsCount();
            TConnectAccount tconnectAccount = mTConnectAdapter.getAccount(position - header_count);
            startTConnectFragment(tconnectAccount);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the custom action id, Done, or an Enter key-down from a hardware keyboard.
        if ((actionId == IME_ACTION_ID_CUSTOM) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) &&
                (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // Clicks login only when the button is enabled, but still returns true, so the key is
            // consumed while a request is running.
            if (mButtonLogin.isEnabled()) {
                onClick(mButtonLogin);
            }

            return true;
        }

        return false;
    }
}
