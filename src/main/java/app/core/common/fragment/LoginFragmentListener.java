package app.core.common.fragment;

import de.rendavia.mticket.UserAuthenticationListener;

/**
 * A login screen that also hears about rejected credentials of its requests.
 */
public interface LoginFragmentListener extends UserAuthenticationListener {
}
