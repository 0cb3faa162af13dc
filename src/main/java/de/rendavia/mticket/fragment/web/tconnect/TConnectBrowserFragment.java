/*
 * Shows a provider's login page and turns the provider's final redirect into a result for the
 * screen that opened it. The constructor stores the whole account as JSON in the fragment
 * arguments, and onPageUrl reads it back for each page address it is given. Only an address that
 * begins with the server's done address ends the page. The page then reports either a username and
 * response, or an error code and message, to the target fragment, and pops itself off the back
 * stack.
 */
package de.rendavia.mticket.fragment.web.tconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.fragment.web.WebFragment;
import de.rendavia.mticket.model.tconnect.TConnectAccount;
import de.rendavia.mticket.model.tconnect.TConnectServer;

/**
 * The login page of a TICKeos Connect provider. When it leads to the provider's done address the
 * screen that opened it gets the user name and answer of the login, or the error.
 */
public class TConnectBrowserFragment extends WebFragment {

    public static final String PARAM_USERNAME = "de.rendavia.mticket.tconnect.USERNAME";
    public static final String PARAM_RESPONSE = "de.rendavia.mticket.tconnect.RESPONSE";
    /**
     * The value put here is whatever the server's error parameter carries, which may be a code or
     * a message text.
     */
    public static final String PARAM_ERROR_CODE_OR_MESSAGE = "de.rendavia.mticket.tconnect.ERROR_CODE";
    public static final String PARAMS_ERROR_MESSAGE = "de.rendavia.mticket.tconnect.ERROR_MESSAGE";
    private static final String ARG_ACCOUNT = "de.rendavia.mticket.tconnect.ACCOUNT";

    public TConnectBrowserFragment() {
    }

    /**
     * account and its server must be non-null, because the auth URI is read from them before
     * anything else runs; the auth URI is the first page opened.
     */
    public TConnectBrowserFragment(TConnectAccount account, String title) {
        super(account.getServer().getAuthUri(), title);
        initArguments().putString(ARG_ACCOUNT, GsonProvider.getGson().toJson(account));
    }

    private TConnectAccount getAccount() {
        // The account is deserialised again on every call. The result is null when no account
        // argument was stored, as with the no-argument constructor, because Gson returns null for
        // null JSON.
        return GsonProvider.getGson().fromJson(getArguments().getString(ARG_ACCOUNT), TConnectAccount.class);
    }

    @Override
    protected boolean onPageUrl(String url) {
        TConnectAccount tconnectAccount = getAccount();
        TConnectServer account = tconnectAccount == null ? null : tconnectAccount.getServer();
        // An address that does not start with the done address is not handled here, and neither is
        // any address when the account or its done address is missing; false is returned in these
        // cases.
        if (account == null || account.getDoneUri() == null || !url.startsWith(account.getDoneUri())) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent data = new Intent();
        // The error check comes first, so an error parameter in the query decides the outcome even
        // if a code parameter is present too. For example, a done address with error=denied gives
        // RESULT_CANCELED and "denied".
        String error = account.getRequestErrorParam() == null ? null : uri.getQueryParameter(account.getRequestErrorParam());
        if (error != null) {
            data.putExtra(PARAM_ERROR_CODE_OR_MESSAGE, error);
            data.putExtra(PARAMS_ERROR_MESSAGE, account.getRequestErrorDescParam() == null ? null : uri.getQueryParameter(account.getRequestErrorDescParam()));
        } else {
            // The username comes from the fixed query key "username". The response uses the
            // parameter name configured for the server, and it is null when no name is configured.
            data.putExtra(PARAM_USERNAME, uri.getQueryParameter("username"));
            data.putExtra(PARAM_RESPONSE, account.getRequestCodeParam() == null ? null : uri.getQueryParameter(account.getRequestCodeParam()));
        }
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        // The page is popped even when no target fragment was there to hear the result.
        getEosFragmentManager().popBackStack();
        return true;
    }
}
