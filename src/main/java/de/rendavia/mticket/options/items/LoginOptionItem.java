/*
 * Login/logout toggle entry, licensed when either native login or Connect is licensed. Its text
 * and info are computed on every call from SessionManager and string resources, so the configured
 * fields and resolveTextAndInfo have no effect on what it shows. Taps are delegated to the option
 * fragment registered through setOptionFragment.
 */
package de.rendavia.mticket.options.items;

import android.text.SpannableStringBuilder;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;
import de.tickeos.mobile.android.R;

public class LoginOptionItem extends BaseOptionItem {

    public boolean isRequiredLicenceActive(Backend backend) {

        return backend.isNativeLoginLicensed() || backend.isConnectLicensed();
    }

    public interface LoginOptionItemListener {

        void loginUser();

        void logoutUser();

    }

    @Override
    public void onAction(BaseOptionFragment fragment) {

        // Without a registered option fragment a tap does nothing; the choice between logout and
        // login follows isLoggedIn at tap time.
        if (getOptionFragment() != null) {
            if (SessionManager.isLoggedIn(getContext())) {
                getOptionFragment().logoutUser();
            } else {
                getOptionFragment().loginUser();
            }
        }
    }

    /**
     * Builds the username line first, then the description after a blank line. For example, a
     * USER_PASSWORD session for "user1" yields "user1\n\n" plus the description. Without a
     * session, only the description appears. With an empty description, only the username appears.
     */
    @Override
    public String getInfo() {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        MobileShopAuthType type = SessionManager.getAuthType(getContext());

        String info = getContext().getString(R.string.tickeos_option_login_description);

        String userData = null;
        if (SessionManager.hasSession(getContext())) {
            if (type == MobileShopAuthType.USER_PASSWORD || type == MobileShopAuthType.AUTHORIZATION) {
                userData = SessionManager.getUsername(getContext());
            } else if (type == MobileShopAuthType.TCONNECT) {
                userData = SessionManager.getTConnectUsername(getContext());
            }
        }

        if (userData != null) {
            ssb.append(userData);
        }

        if (info.length() > 0) {

            if (ssb.length() > 0) {
                ssb.append("\n\n");
            }

            ssb.append(info);
        }

        return ssb.toString();
    }

    /**
     * Uses isLoggedIn, not hasSession, so the label matches the branch onAction takes.
     */
    @Override
    public String getText() {

        if (SessionManager.isLoggedIn(getContext())) {
            return getContext().getString(R.string.logout);
        }

        return getContext().getString(R.string.login);
    }
}
