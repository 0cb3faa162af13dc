package de.talnolor.openid;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.DefaultNavigationAction;
import talnolor.OpenIdDialogFactory;

/**
 * Stand-in of the OpenID sign-in module's menu action "openid_login", which the profile links
 * (UniversalLinkHandler, InterAppUriHandler) execute by its tag: it shows the login dialog that the
 * app's OpenIdDialogFactory creates. The shipped menus don't list it; an app built with the module
 * makes it known to NavigationActionProvider.
 */
public final class OpenIdLoginAction extends DefaultNavigationAction {

    public OpenIdLoginAction() {
        super("openid_login", R.string.haf_nav_title_login, 0, null);
    }

    @Override
    public void execute(Activity activity) {
        DialogFragment dialog = (DialogFragment) new OpenIdDialogFactory().invoke();
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), getTag());
    }
}
