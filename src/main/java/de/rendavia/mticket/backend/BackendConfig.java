package de.rendavia.mticket.backend;

import de.rendavia.mticket.backend.structure.Backend;

/**
 * The settings of the backend in use, as the purchase screens ask for them.
 */
public final class BackendConfig {

    private static final BackendConfig INSTANCE = new BackendConfig();

    private BackendConfig() {
    }

    public static BackendConfig getInstance() {
        return INSTANCE;
    }

    public static BackendConfig getCurrent() {
        return INSTANCE;
    }

    public static Backend getBackend() {
        return BackendManager.getCurrentBackend();
    }

    /**
     * A new backend session starts: the settings are read again from the backend in use.
     */
    public static void resetSession() {
        BackendManager.getCurrentBackend();
    }

    public String getIdentifier() {
        return getBackend().getIdentifier();
    }

    public String getBackendId() {
        return getBackend().getIdentifier();
    }

    public String getHost() {
        return getBackend().getHost();
    }

    public boolean isEnabled() {
        return getBackend().isCreditLicensed();
    }

    public boolean isAnonymousPurchaseEnabled() {
        return getBackend().isGuestCheckoutLicensed();
    }

    public boolean isAnonymousAllowed() {
        return getBackend().isGuestCheckoutLicensed();
    }

    /**
     * Credit of users without a login is only offered on the live backend.
     */
    public boolean isTrustedBackend() {
        return getBackend().isLiveBackend();
    }

    public boolean isContactFillEnabled() {
        return getBackend().isAddressBookLicensed();
    }

    public boolean isForgotPasswordEnabled() {
        return getBackend().isRestorePasswordLicensed();
    }

    public boolean isStayLoggedInEnabled() {
        return getBackend().isStayLoggedInLicensed();
    }

    public String getLayoutName() {
        return getBackend().getLayoutBlockFile();
    }

    public String getAltLayoutName() {
        return getBackend().getLayoutBlockFileNoBackground();
    }

    public String getLayoutPrefix() {
        return getBackend().getLayoutBlockFile();
    }

    /**
     * Reads the current backend again (after the customer changed it).
     */
    public static void refresh() {
        getBackend();
    }

    /**
     * The fingerprint sensor is not used by this build, so purchases are confirmed with the login.
     */
    public static boolean checkFingerprintSupport() {
        return false;
    }
}
