/*
 * Holds the settings of one backend for the mobile shop client and derives from them each service
 * URL, static resource URL, webview URI and the user agent string. Every URL uses the same three
 * inputs: the scheme in webservice_protocol, the host from getHost (overriddenHost before
 * backendHost) and the optional port in mPort. setTssEnvironment replaces all three from one base
 * URL, so URLs built before that call keep the old values. Service URLs join a route
 * (overriddenRoute or backendRoute) with a relative path, and static URLs join backendStaticRoute,
 * an identifier and a hash. Feature checks look up names in the licenses list, and webview URIs
 * can carry a Base64 authorization taken from SessionManager.
 */
package de.rendavia.mticket.backend.structure;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import de.rendavia.mticket.TickeosLibraryProduct;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.crypto.CryptoHelper;
import de.rendavia.mticket.helper.AppVersionHelper;
import de.rendavia.mticket.model.login.AuthorizationParameter;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

/**
 * Only clientName, applicationKey, partnerIdentifier and the values set by setTssEnvironment have
 * setters in this class; all other fields keep their constructor defaults unless assigned by other
 * means.
 */
public class Backend {
    private static final String TAG = "Backend";

    /**
     * Path to static resources. Note that the trailing slash must be there.
     */
    private String backendStaticRoute;

    /**
     * Path to service webservices. Note that the trailing slash must be there.
     */
    private String backendRoute;

    /**
     * Hostname of the backend server to be called.
     */
    private String backendHost;

    /**
     * Port of the backend server to be called. Can be set to null, if default (80/443) or specified directly by host.
     */
    private Port mPort;

    /**
     * These paths are relative, with no leading slash, because buildUrl appends them directly
     * after a route that ends in a slash, e.g. "/index.php/mobileService/" + "manifest".
     */
    private String webservice_path_manifest;
    private String webservice_path_product;
    private String webservice_path_product_storable;
    private String webservice_path_messages;
    private String webservice_path_login;
    private String webservice_path_logout;
    private String webservice_path_claimTicket;
    private String webservice_path_external_entitlement;
    private String webservice_path_contingent;
    private String webservice_external_entitlement_fields;
    /**
     * Name of the query parameter that addAuthorizationParameter writes into the webview URIs
     * built by getExternalPreconfigurationUri and getProductListUrl.
     */
    private String webservice_key_authorization;
    private String webservice_path_customer_data;
    /**
     * Used both as the protocol of java.net.URL and as the scheme of Uri.Builder. It must be a
     * protocol that URL knows, or the URL builders return null.
     */
    private String webservice_protocol;
    private String webservice_path_customer_storages;
    private String identifier;
    private String vuIdentifier;
    private String vuFullName;
    private String displayName;
    private String backendType;
    private String backendPosition;
    private boolean backendIsDefault;
    private String clientName;
    private String applicationKey;
    private String optionExtraMatomoUrl;
    private String optionExtraMatomoSiteId;
    private String optionExtraMatomoDispatchInterval;
    private String optionExtraMatomoEventPrefix;
    private String optionExtraWebviewRegistrationUrl;
    private String optionExtraWebviewRegistrationDoneUrl;
    private String optionExtraWebviewRegistrationKeyUsername;
    private String optionExtraWebviewForgotPasswordUrl;
    private String optionExtraWebviewForgotPasswordDoneUrl;
    private String optionExtraWebViewExternalPreconfigurationPath;
    private String optionExtraWebViewLoginSuccessPath;
    private String optionExtraWebViewPurchaseCancelPath;
    private String optionExtraWebViewPurchaseSuccessPath;
    private String optionExtraWebViewProductListPath;
    /**
     * Default value that is returned unchanged by getOptionExternalProductServiceFallback.
     */
    private String optionExternalProductServiceFallback;
    /**
     * When non-empty, this wins over backendHost in getHost, and so in every URL and URI this
     * class builds. It is set only by setTssEnvironment.
     */
    private String overriddenHost;
    /**
     * When non-empty, replaces backendRoute in buildUrl only. buildStaticUrl and
     * getAppReEntryFallbackUrl do not read it.
     */
    private String overriddenRoute;
    private String layoutBlockFile;
    private String layoutBlockFileNoBackground;
    private String bottomNavigationLayoutFile;
    private String statusBarFile;
    private String appTheme;
    private String optionExtraTrackerEventPrefix;
    private String serviceOptionsFilename;
    private String infoOptionsFilename;
    private String ticketUserFilename;
    /**
     * Names checked by the is...Licensed methods, each an exact, case-sensitive List.contains
     * match against a "mobileShop." name. The constructor leaves this null, so it must hold a list
     * before any of these checks run.
     */
    private List<String> licenses;
    /**
     * Time zone ID read by getTimeZone. A null or empty value falls back to a fixed zone.
     */
    private String timezone;
    private long signatureEnforceDate;
    /**
     * Milliseconds, as the constructor default of 10000 shows.
     */
    private long delayForPurchaseRetry;
    /**
     * Milliseconds. The default is one day.
     */
    private long cartDeleteOffset;
    private String androidOnly;
    private String iosOnly;
    private String partnerIdentifier;

    /**
     * Sets the defaults that every getter and URL builder relies on until other values replace
     * them. The routes must keep their leading and trailing slashes, because the relative paths
     * are appended to them without a separator.
     */
    public Backend() {
        super();

        vuIdentifier = null;
        vuFullName = null;
        identifier = null;
        timezone = null;
        displayName = null;
        backendType = null;
        backendHost = null;
        clientName = null;
        applicationKey = null;
        optionExtraWebviewRegistrationUrl = null;
        optionExtraWebviewRegistrationDoneUrl = null;
        optionExtraWebviewForgotPasswordUrl = null;
        optionExtraWebviewForgotPasswordDoneUrl = null;
        // Default key name returned by getOptionExtraWebviewRegistrationKeyUsername when nothing
        // else is assigned.
        optionExtraWebviewRegistrationKeyUsername = "username";
        optionExtraWebViewExternalPreconfigurationPath = null;
        optionExtraWebViewLoginSuccessPath = null;
        optionExtraWebViewPurchaseCancelPath = null;
        optionExtraWebViewPurchaseSuccessPath = null;
        optionExtraWebViewProductListPath = null;
        optionExternalProductServiceFallback = "talnolor";
        licenses = null;
        signatureEnforceDate = 1483225200000l;
        // HTTPS unless setTssEnvironment finds another scheme.
        webservice_protocol = "https";

        webservice_path_manifest = "manifest";
        webservice_path_product = "product";
        // The query is part of the path string. java.net.URL splits it off, so the URL's path ends
        // in "product" and its query is "storable=true".
        webservice_path_product_storable = "product?storable=true";
        webservice_path_messages = "messages";

        webservice_path_login = "login";
        webservice_path_logout = "logout";

        webservice_path_claimTicket = "claimTicket";

        webservice_path_external_entitlement = "customer/external_entitlement/link";
        webservice_path_contingent = "contingent";
        webservice_external_entitlement_fields = "customer/external_entitlement/fields";

        webservice_key_authorization = "authorization";

        webservice_path_customer_storages = "customer/storages";
        webservice_path_customer_data = "customer/current";

        overriddenHost = null;
        mPort = null;

        // Starts and ends with a slash: the leading one makes a valid URL file part, and the
        // trailing one separates the route from the relative path appended by buildUrl.
        backendRoute = "/index.php/mobileService/";
        overriddenRoute = null;

        // Same slash rule as backendRoute: buildStaticUrl appends the identifier directly after
        // the trailing slash.
        backendStaticRoute = "/uploads/mobile/";

        appTheme = null;
        backendIsDefault = false;
        backendPosition = null;
        optionExtraMatomoUrl = null;
        optionExtraMatomoSiteId = null;
        optionExtraMatomoDispatchInterval = null;
        optionExtraMatomoEventPrefix = null;
        layoutBlockFile = "tickeos_layoutblock_default";
        layoutBlockFileNoBackground = "tickeos_layoutblock_default_no_bg";
        ticketUserFilename = "tickeos_ticketuser_fields";
        optionExtraTrackerEventPrefix = "TICKeosMobileShop.";
        statusBarFile = "tickeos_status_bar_bg";
        // The product is computed in int arithmetic: 86,400,000 fits, but a larger factor such as
        // 30 days (2,592,000,000) would overflow int before widening to long unless one operand is
        // a long literal.
        cartDeleteOffset = 1000 * 60 * 60 * 24;  // 24 hours
        delayForPurchaseRetry = 10000; // 10 seconds
    }

    /**
     * The environment of the ticket sales system is the base URL of its service, e.g.
     * "https://shop.example.org:8443": protocol, host and port then come from it.
     */
    public void setTssEnvironment(String tssEnvironment) {
        // Uri.parse does not validate its input. A string without a scheme, such as
        // "shop.example.org", yields a null scheme and is ignored by the check below.
        Uri uri = Uri.parse(tssEnvironment);
        // If either the scheme or the host is missing, nothing changes, and the previous protocol,
        // host and port stay in effect.
        if (uri.getScheme() != null && uri.getHost() != null) {
            webservice_protocol = uri.getScheme();
            overriddenHost = uri.getHost();
            mPort = uri.getPort() > 0 ? new Port(uri.getPort()) : null;
        }
    }

    public void setPartnerIdentifier(String partnerIdentifier) {
        // Stored and returned by getPartnerIdentifier only. No URL or URI in this class includes
        // it.
        this.partnerIdentifier = partnerIdentifier;
    }

    public String getPartnerIdentifier() {
        return partnerIdentifier;
    }

    public boolean isPurchaseCheckSkipped() {
        // Uses the same licenses list as the is...Licensed checks, so the list must already be
        // set.
        return licenses.contains("mobileShop.SkipPurchaseCheck");
    }

    /*-------------------------------------------------------------------------*
     * Public Getters/Setters
     *-------------------------------------------------------------------------*/
    /**
     * Set the client name.
     */
    public void setClientName(String client) {
        // clientName is part of the hash in buildStaticUrl and of the user agent, so changing it
        // changes every static resource path.
        clientName = client;
    }

    /**
     * Return the client name.
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Set the applicationKey.
     */
    public void setApplicationKey(String key) {
        applicationKey = key;
    }

    /**
     * Return the applicationKey.
     */
    public String getApplicationKey() {
        return applicationKey;
    }

    /**
     * Return true if the backend is a default backend.
     */
    public boolean isBackendDefault() {
        return backendIsDefault;
    }

    public long getSignatureEnforceDate() {
        return signatureEnforceDate;
    }

    public String getProtocol() {
        // Either the constructor default or the scheme taken from setTssEnvironment.
        return webservice_protocol;
    }

    public String getHost() {
        // An empty overriddenHost counts as absent, so the stored backendHost is used. For
        // example, "" falls back, while "shop.example.org" is returned.
        if (overriddenHost != null && !TextUtils.isEmpty(overriddenHost)) {
            return overriddenHost;
        }
        return backendHost;
    }

    public TimeZone getTimeZone() {
        // Treats null and empty as absent. An ID that TimeZone does not recognise yields GMT
        // rather than the fallback below.
        if (timezone != null && !TextUtils.isEmpty(timezone)) {
            return TimeZone.getTimeZone(timezone);
        }
        return TimeZone.getTimeZone("Europe/Berlin");
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInfoOptionsFilename() {
        return infoOptionsFilename;
    }

    public long getCartDeleteOffset() {
        return cartDeleteOffset;
    }

    public String getLayoutBlockFile() {
        return layoutBlockFile;
    }

    public String getLayoutBlockFileNoBackground() {
        return layoutBlockFileNoBackground;
    }

    public String getStatusBarFile() {
        return statusBarFile;
    }

    public long getDelayForPurchaseRetry() {
        return delayForPurchaseRetry;
    }

    public String getServiceOptionsFilename() {
        return serviceOptionsFilename;
    }

    public String getOptionExternalProductServiceFallback() {
        return optionExternalProductServiceFallback;
    }

    public boolean isLiveBackend() {
        // Exact, case-sensitive comparison with "live" on backendType, which the constructor sets
        // to null, so a value must be assigned before this is called.
        return backendType.equals("live");
    }

    public String getVuIdentifier() {
        return vuIdentifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<String> getLicenses() {
        return licenses;
    }

    public String getAppTheme() {
        return appTheme;
    }

    public String getOptionExtraTrackerEventPrefix() {
        return optionExtraTrackerEventPrefix;
    }

    public String getTicketUserFilename() {
        return ticketUserFilename;
    }

    public boolean hasRegistrationUrl() {
        // Only null counts as absent here. An empty string still reports true, unlike the empty
        // checks in getHost and buildUrl.
        return optionExtraWebviewRegistrationUrl != null;
    }

    public String getOptionExtraWebviewRegistrationUrl() {
        return optionExtraWebviewRegistrationUrl;
    }

    public String getOptionExtraWebviewForgotPasswordDoneUrl() {
        return optionExtraWebviewForgotPasswordDoneUrl;
    }

    public String getOptionExtraWebviewForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl;
    }

    public String getOptionExtraWebviewRegistrationDoneUrl() {
        return optionExtraWebviewRegistrationDoneUrl;
    }

    public String getOptionExtraWebviewRegistrationKeyUsername() {
        return optionExtraWebviewRegistrationKeyUsername;
    }

    public boolean hasForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl != null;
    }

    public boolean hasExternalPreconfigurationPath() {
        // Same null-only rule as hasRegistrationUrl. getExternalPreconfigurationUri passes this
        // path to the URI builder without checking it.
        return optionExtraWebViewExternalPreconfigurationPath != null;
    }

    public boolean hasProductListPath() {
        return optionExtraWebViewProductListPath != null;
    }

    /**
     * Build an URL path from our static file directory.
     */
    private URL buildStaticUrl(String type, String destination) {
        // Stays null if the URL constructor throws, which is how callers learn that building
        // failed.
        URL url = null;
        try {
            // The hash input combines clientName, a fixed version string and the resource type,
            // e.g. "app|2021.01|manifest". Any change to one of them moves the resource path. This
            // literal is separate from getVersion, so the two must be changed together.
            String hash = CryptoHelper.hash(clientName + "|2021.01|" + type);

            // With a port, URL gets it explicitly. Without one, the three-argument constructor
            // uses the scheme's default port.
            if (mPort != null) {
                // Resulting file part, e.g. "/uploads/mobile/" + "abc" + "/" + hash gives
                // "/uploads/mobile/abc/<hash>". The destination here is an identifier, not a
                // service path.
                url = new URL(webservice_protocol, getHost(), mPort.getValue(), backendStaticRoute
                        + destination + "/" + hash);
            } else {
                // Note: the trailing slash must be there.
                url = new URL(webservice_protocol, getHost(), backendStaticRoute
                        + destination + "/" + hash);
            }
        } catch (MalformedURLException e) {
            // malformed URL: null is returned
        }
        return url;
    }

    private URL buildUrl(String destination) {

        URL url = null;
        try {
            // Note: the trailing slash must be there.
            if (mPort != null) {
                // The overriddenRoute check is repeated in both branches. An empty override falls
                // back to backendRoute just as null does, so the route is never empty.
                url = new URL(webservice_protocol, getHost(), mPort.getValue(),
                        ((overriddenRoute != null && !TextUtils.isEmpty(overriddenRoute)) ? overriddenRoute : backendRoute) + destination);
            } else {
                // Note: the trailing slash must be there.
                url = new URL(webservice_protocol, getHost(),
                        ((overriddenRoute != null && !TextUtils.isEmpty(overriddenRoute)) ? overriddenRoute : backendRoute)
                                + destination);
            }
        } catch (MalformedURLException e) {
            // malformed URL: null is returned
        }
        return url;
    }

    /**
     * Return the device description used in the user agent.
     */
    public String getDeviceName() {
        // getDeviceName and getDeviceDescription combine Build fields differently. This one
        // includes Build.DEVICE and quotes the model, while getDeviceDescription joins only
        // manufacturer and model.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        // Example: manufacturer "Acme", device "alpha" and model "A1" give "Acme alpha - 'A1'".
        return manufacturer + " " + device + " - '" + model + "'";
    }

    /**
     * Build the user agent string.
     */
    public String getUserAgent(Context context) {

        // These locals shadow the fields of the same names. The values are the same, read once for
        // the string below.
        String clientName = this.clientName;
        String clientVersion = AppVersionHelper.getAppVersion(context);
        String appIdentifier = this.identifier;
        String deviceName = getDeviceName();
        String androidVersion = Build.VERSION.RELEASE + ", SDK: " + Build.VERSION.SDK_INT;

        // Produces, for example, "app/1.2/2021.01/com.app (Acme alpha - 'A1'; Android; 12, SDK:
        // 31)". The version segment is a literal here and not a call to getVersion.
        return clientName + "/" + clientVersion + "/2021.01/" + appIdentifier +
                " (" + deviceName + "; Android; " + androidVersion + ")";
    }

    /**
     * Adds the query parameter only when the session is logged in and its auth type is
     * AUTHORIZATION. In every other case the builder is left unchanged, so callers can always call
     * it.
     */
    public void addAuthorizationParameter(Context context, Uri.Builder builder, String key) {
        if (SessionManager.isLoggedIn(context)) {
            if (SessionManager.getAuthType(context) == MobileShopAuthType.AUTHORIZATION) {
                AuthorizationParameter parameter = new AuthorizationParameter();
                parameter.setAuthorization(SessionManager.getAuthorization(context));
                // The authorization is wrapped in an AuthorizationParameter and serialized to JSON
                // with the shared Gson instance, so the backend receives a JSON object and not the
                // raw value.
                String auth = GsonProvider.getGson().toJson(parameter);
                LogCat.v(TAG, "addAuthorizationParameter");
                // NO_WRAP keeps the Base64 text on one line. appendQueryParameter then
                // percent-encodes the characters that Base64 uses, such as '+', '/' and '='.
                builder.appendQueryParameter(key, android.util.Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
        }
    }

    /**
     * The host, with the port when one is set (mPort), as the authority of the webview URIs.
     */
    private String getAuthority() {
        // Example: host "shop.example.org" with port 8443 gives "shop.example.org:8443", and
        // without a port just the host.
        return mPort != null ? getHost() + ":" + mPort.getValue() : getHost();
    }

    /**
     * Builds the webview URI for external preconfiguration from the fields of the given product,
     * adding each query parameter only when the product provides a value, then appends the
     * authorization last.
     */
    public String getExternalPreconfigurationUri(Context context, TickeosLibraryProduct product) {
        Uri.Builder builder = new Uri.Builder();
        // The authority is passed encoded, so the colon before a port is kept as it is; the port
        // of its own (mPort) is added to the host, as buildUrl does.
        builder.scheme(webservice_protocol).encodedAuthority(getAuthority()).path(optionExtraWebViewExternalPreconfigurationPath);
        if (product.getProductIdentifier() != null) {
            builder.appendQueryParameter("productIdentifier", product.getProductIdentifier());
        }
        // Zero or negative counts as unset. The value is divided by 1000 with integer division, so
        // 90500 is sent as "90".
        if (product.getValidityBegin() > 0) {
            builder.appendQueryParameter("validityBegin", Long.toString(product.getValidityBegin() / 1000));
        }
        if (product.getStartLocation() != null) {
            builder.appendQueryParameter("startLocation", product.getStartLocation().toQueryParameter());
        }
        // Only the first tariff zone identifier is sent as viaZone. Any further zones are not
        // included in the URI.
        if (product.getTariffZoneIdentifiers() != null && product.getTariffZoneIdentifiers().size() >= 1) {
            builder.appendQueryParameter("viaZone", product.getTariffZoneIdentifiers().get(0));
        }
        if (product.getDestinationLocation() != null) {
            builder.appendQueryParameter("destinationLocation", product.getDestinationLocation().toQueryParameter());
        }
        // Adds the parameter only for a logged-in session with AUTHORIZATION auth. Otherwise the
        // URI carries just the product parameters.
        addAuthorizationParameter(context, builder, webservice_key_authorization);

        return builder.toString();
    }

    /**
     * Unlike the preconfiguration and product list URIs, this and the two purchase URIs below
     * carry no authorization parameter.
     */
    public String getLoginSuccessUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(webservice_protocol).encodedAuthority(getAuthority()).path(optionExtraWebViewLoginSuccessPath);
        return builder.toString();
    }

    public String getPurchaseCancelUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(webservice_protocol).encodedAuthority(getAuthority()).path(optionExtraWebViewPurchaseCancelPath);
        return builder.toString();
    }

    public String getPurchaseSuccessUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(webservice_protocol).encodedAuthority(getAuthority()).path(optionExtraWebViewPurchaseSuccessPath);
        return builder.toString();
    }

    /**
     * Returns a String like the other webview builders, despite the Url suffix, and adds the
     * authorization parameter for a logged-in AUTHORIZATION session.
     */
    public String getProductListUrl(Context context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(webservice_protocol).encodedAuthority(getAuthority()).path(optionExtraWebViewProductListPath);
        addAuthorizationParameter(context, builder, webservice_key_authorization);
        return builder.toString();
    }

    public boolean isApplicationShortcutsLicensed() {
        // Like each licence check below, this is a List.contains on an exact "mobileShop." name
        // and needs licenses to be set.
        return licenses.contains("mobileShop.ApplicationShortcuts");
    }

    public boolean isIndividualProductRangeLicensed() {
        return licenses.contains("mobileShop.IndividualProductRange");
    }

    public boolean isQuickCheckoutLicensed() {
        return licenses.contains("mobileShop.QuickCheckout");
    }

    public boolean isQuickCheckoutSwipeToBuyLicensed() {
        return licenses.contains("mobileShop.QuickCheckoutSwipeToBuy");
    }

    public boolean isStayLoggedInLicensed() {
        return licenses.contains("mobileShop.StayLoggedIn");
    }

    public boolean isDisableAppWidgetProgressBitmapLicensed() {
        return licenses.contains("mobileShop.DisableAppWidgetProgressBitmap");
    }

    public boolean isTitleTextAllCapsLicensed() {
        return licenses.contains("mobileShop.TitleTextAllCaps");
    }

    public boolean isButtonTextNotAllCapsLicensed() {
        return licenses.contains("mobileShop.ButtonTextNotAllCaps");
    }

    public boolean isDisplaySwitchesInsteadOfCheckboxesLicensed() {
        return licenses.contains("mobileShop.DisplaySwitchesInsteadOfCheckboxes");
    }

    public boolean isDefaultPaymentSettableLicensed() {
        return licenses.contains("mobileShop.DefaultPaymentSettable");
    }

    public boolean isProductVoucherLicensed() {
        return licenses.contains("mobileShop.ProductVoucher");
    }

    public boolean isPrefillCustomerDataGuestCheckoutLicensed() {
        return licenses.contains("mobileShop.PrefillCustomerDataGuestCheckout");
    }

    public boolean isGuestCheckoutLicensed() {
        return licenses.contains("mobileShop.GuestCheckout");
    }

    public boolean isBeaconTicketInspectionLicensed() {
        return licenses.contains("mobileShop.BeaconTicketInspection");
    }

    public boolean isProductFavouritesLicensed() {
        return licenses.contains("mobileShop.ProductFavourites");
    }

    public boolean isRequestReceiptLicensed() {
        return licenses.contains("mobileShop.RequestReceipt");
    }

    public boolean isJumpToJourneyPlannerOnPurchaseListLicensed() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnPurchaseList");
    }

    public boolean isTicketAlwaysFullBrightnessLicensed() {
        return licenses.contains("mobileShop.TicketAlwaysFullBrightness");
    }

    public boolean isShowCustomerConsentInlineLicensed() {
        return licenses.contains("mobileShop.ShowCustomerConsentInline");
    }

    public boolean isConnectLicensed() {
        return licenses.contains("mobileShop.Connect");
    }

    public boolean isCanUpdateCartProductsLicensed() {
        return licenses.contains("mobileShop.CanUpdateCartProducts");
    }

    public boolean isReportCrashToGraylogLicensed() {
        return licenses.contains("mobileShop.ReportCrashToGraylog");
    }

    public boolean isTrackingLicensed() {
        return licenses.contains("mobileShop.Tracking");
    }

    public boolean isRepurchaseTicketLicensed() {
        return licenses.contains("mobileShop.RepurchaseTicket");
    }

    public boolean isNativeLoginLicensed() {
        return licenses.contains("mobileShop.NativeLogin");
    }

    public boolean isLoginButtonAtBottomLicensed() {
        return licenses.contains("mobileShop.LoginButtonAtBottom");
    }

    public boolean isLoginDataLicensed() {
        return licenses.contains("mobileShop.LoginData");
    }

    public boolean isCreateFavouriteFromPurchaseLicensed() {
        return licenses.contains("mobileShop.CreateFavouriteFromPurchase");
    }

    public boolean isExternalStationInterfaceLicensed() {
        return licenses.contains("mobileShop.ExternalStationInterface");
    }

    public boolean isReverseLogicForPurchaseViaJourneyPlannerLicensed() {
        return licenses.contains("mobileShop.ReverseLogicForPurchaseViaJourneyPlanner");
    }

    public boolean isCreditLicensed() {
        return licenses.contains("mobileShop.Credit");
    }

    public boolean isAddressBookLicensed() {
        return licenses.contains("mobileShop.AddressBook");
    }

    public boolean isCustomerDataLicensed() {
        return licenses.contains("mobileShop.CustomerData");
    }

    public boolean isLinkExternalEntitlementLicensed() {
        return licenses.contains("mobileShop.LinkExternalEntitlement");
    }

    public boolean isRestorePasswordLicensed() {
        return licenses.contains("mobileShop.RestorePassword");
    }

    public boolean isDarkModeLicensed() {
        return licenses.contains("mobileShop.DarkMode");
    }

    public boolean isDashboardLicensed() {
        return licenses.contains("mobileShop.Dashboard");
    }

    public boolean isDashboardLinkLicensed() {
        return licenses.contains("mobileShop.DashboardLink");
    }

    public boolean isPaymentManagerLicensed() {
        return licenses.contains("mobileShop.PaymentManager");
    }

    public boolean isPersonalTopsellerLicensed() {
        return licenses.contains("mobileShop.PersonalTopseller");
    }

    public boolean isSkipPurchaseConfirmationLicensed() {
        return licenses.contains("mobileShop.SkipPurchaseConfirmation");
    }

    public boolean isBiometricConfirmationLicensed() {
        return licenses.contains("mobileShop.BiometricConfirmation");
    }

    public boolean isInstantValidityHintHideNeverShowAgainLicensed() {
        return licenses.contains("mobileShop.InstantValidityHintHideNeverShowAgain");
    }

    public boolean isJumpToJourneyPlannerOnDashboardLicensed() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnDashboard");
    }

    public boolean isKeepUnregisteredTicketsOnBackendChangeLicensed() {
        return licenses.contains("mobileShop.KeepUnregisteredTicketsOnBackendChange");
    }

    public boolean isRegistrationLicensed() {
        return licenses.contains("mobileShop.Registration");
    }

    public boolean isProductsAppWidgetLicensed() {
        return licenses.contains("mobileShop.ProductsAppWidget");
    }

    public boolean isPurchaseDialogLicensed() {
        return licenses.contains("mobileShop.PurchaseDialog");
    }

    public boolean isSeasonTicketManagementLicensed() {
        return licenses.contains("mobileShop.SeasonTicketManagement");
    }

    public boolean isStationLocatorLicensed() {
        return licenses.contains("mobileShop.StationLocator");
    }

    public boolean isSecureTicketingLicensed() {
        return licenses.contains("mobileShop.SecureTicketing");
    }

    public boolean isTicketsAppWidgetLicensed() {
        return licenses.contains("mobileShop.TicketsAppWidget");
    }

    public boolean isInAppWidgetLicensed() {
        return licenses.contains("mobileShop.InAppWidget");
    }

    public boolean isProductUserProfilesLicensed() {
        return licenses.contains("mobileShop.ProductUserProfiles");
    }

    public boolean isMultipleCartProductsLicensed() {
        return licenses.contains("mobileShop.MultipleCartProducts");
    }

    public boolean isTicketNotificationsLicensed() {
        return licenses.contains("mobileShop.TicketNotifications");
    }

    public boolean isProductListStartingPriceLicensed() {
        return licenses.contains("mobileShop.ProductListStartingPrice");
    }

    public boolean isQRCodeScannerLicensed() {
        return licenses.contains("mobileShop.QRCodeScanner");
    }

    public boolean isSortTicketZonesLicensed() {
        return licenses.contains("mobileShop.SortTicketZones");
    }

    public boolean isKeepDuplicateTarifZonesLicensed() {
        return licenses.contains("mobileShop.KeepDuplicateTarifZones");
    }

    public boolean isProductListHidden() {
        // Inverted check: the product list is hidden unless "mobileShop.ShowProductList" is
        // present.
        return !licenses.contains("mobileShop.ShowProductList");
    }

    public boolean isExternalProductInterfaceLicensed() {
        return licenses.contains("mobileShop.ExternalProductInterface");
    }

    public boolean isMobilePayLicensed() {
        return licenses.contains("mobileShop.MobilePay");
    }

    public boolean isProductDataReverseSearchLicensed() {
        return licenses.contains("mobileShop.ProductDataReverseSearch");
    }

    public URL getProductPresetsUrl() {
        // Uses buildUrl, so it follows overriddenRoute and returns null when URL construction
        // fails. The same holds for every service getter below.
        return buildUrl("productPresets");
    }

    /**
     * The overloads differ in kind: with an identifier they build a static resource URL under
     * backendStaticRoute, and without one a service URL under the active route. The same pattern
     * applies to the manifest and messages getters.
     */
    public URL getProductUrl(final String vuIdentifier) {
        return buildStaticUrl(webservice_path_product, vuIdentifier);
    }

    public URL getProductUrl() {
        return buildUrl(webservice_path_product);
    }

    public URL getProductStorableUrl() {
        // The storable path carries its own query string, so callers must not append a second '?'.
        return buildUrl(webservice_path_product_storable);
    }

    public URL getExternalProductUrl() {
        return buildUrl("product/external");
    }

    public URL getTicketUrl() {
        return buildUrl("ticket");
    }

    public URL getManifestUrl(final String vuIdentifier) {
        return buildStaticUrl(webservice_path_manifest, vuIdentifier);
    }

    public URL getManifestUrl() {
        return buildUrl(webservice_path_manifest);
    }

    public URL getMessagesUrl(final String vuIdentifier) {
        return buildStaticUrl(webservice_path_messages, vuIdentifier);
    }

    public URL getMessagesUrl() {
        return buildUrl(webservice_path_messages);
    }

    public URL getCustomerCurrentUrl() {
        return buildUrl(webservice_path_customer_data);
    }

    public URL getCustomerStoragesUrl(String storage) {
        // A null or empty storage name returns the collection path "customer/storages". Otherwise
        // the name is appended after a slash as it is, with no encoding.
        if (storage != null && !"".equals(storage)) {
            return buildUrl(webservice_path_customer_storages + "/" + storage);
        }
        return buildUrl(webservice_path_customer_storages);
    }

    public URL getCustomerFieldsUrl() {
        return buildUrl("customer/fields");
    }

    public URL getCustomerSaveUrl() {
        return buildUrl("customer/save");
    }

    public URL getCustomerConfirmationEmailSendUrl() {
        return buildUrl("customer/confirmation/email/send");
    }

    public URL getCustomerCreditUrl() {
        return buildUrl("customer/credit");
    }

    public URL getCustomerPasswordResetUrl() {
        return buildUrl("customer/password/reset");
    }

    public URL getCustomerLoginCredentialsFieldsUrl() {
        return buildUrl("customer/login/credentials/fields");
    }

    public URL getCustomerLoginCredentialsSaveUrl() {
        return buildUrl("customer/login/credentials/save");
    }

    public URL getLogUrl() {
        return buildUrl("log");
    }

    public URL getContingentUrl() {
        return buildUrl(webservice_path_contingent);
    }

    public URL getExternalEntitlementFieldsUrl() {
        return buildUrl(webservice_external_entitlement_fields);
    }

    public URL getExternalEntitlementLinkUrl() {
        return buildUrl(webservice_path_external_entitlement);
    }

    public URL getPaymentMethodListUrl() {
        return buildUrl("payment_method/list");
    }

    public URL getPaymentMethodEvalUrl() {
        return buildUrl("payment_method/eval");
    }

    public URL getPaymentMethodRemoveUrl() {
        return buildUrl("payment_method/remove");
    }

    public URL getPaymentMethodSetDefaultUrl() {
        return buildUrl("payment_method/set_default");
    }

    public URL getBuyUrl() {
        return buildUrl("buy");
    }

    public URL getAddPaymentMethodUrl() {
        return buildUrl("payment_method/add");
    }

    public URL getCartPriceUrl() {
        return buildUrl("cartPrice");
    }

    public URL getRequestReceiptUrl() {
        return buildUrl("requestReceipt");
    }

    public URL getSyncUrl() {
        return buildUrl("sync");
    }

    public URL getLoginUrl() {
        return buildUrl(webservice_path_login);
    }

    public URL getLogoutUrl() {
        return buildUrl(webservice_path_logout);
    }

    public URL getClaimTicketUrl() {
        return buildUrl(webservice_path_claimTicket);
    }

    public URL getResourceListUrl() {
        return buildUrl("resource_list");
    }

    public URL getAuthorizeUrl() {
        return buildUrl("connect/authorize");
    }

    public URL getRevokeUrl() {
        return buildUrl("connect/revoke");
    }

    public URL getCreateAccessTokenUrl() {
        return buildUrl("connect/create_access_token");
    }

    public URL getConnectListUrl() {
        return buildUrl("connect/list");
    }

    /**
     * This path is fixed and does not use backendRoute or overriddenRoute. It returns null when
     * URL construction fails.
     */
    public URL getAppReEntryFallbackUrl() {
        // Returns null when URL rejects the protocol, as the other builders do.
        URL url = null;
        try {
            // The host still follows the overriddenHost rule in getHost; without mPort, -1 leaves
            // the protocol's default port.
            url = new URL(webservice_protocol, getHost(), mPort != null ? mPort.getValue() : -1,
                    "/index.php/mobile/webViews/appReEntryFallback");
        } catch (MalformedURLException e) {
            // malformed URL: null is returned
        }
        return url;
    }

    @Override
    public String toString() {
        // The output does not include overriddenHost, overriddenRoute or mPort, so the host and
        // route it prints can differ from those used by the URL builders.
        return "Backend{" +
                "webservice_protocol='" + webservice_protocol + '\'' +
                ", webservice_path_manifest='" + webservice_path_manifest + '\'' +
                ", webservice_path_product='" + webservice_path_product + '\'' +
                ", webservice_path_messages='" + webservice_path_messages + '\'' +
                ", webservice_path_login='" + webservice_path_login + '\'' +
                ", webservice_path_logout='" + webservice_path_logout + '\'' +
                ", webservice_path_claimTicket='" + webservice_path_claimTicket + '\'' +
                ", webservice_path_external_entitlement='" + webservice_path_external_entitlement + '\'' +
                ", webservice_path_contingent='" + webservice_path_contingent + '\'' +
                ", webservice_external_entitlement_fields='" + webservice_external_entitlement_fields + '\'' +
                ", webservice_key_authorization='" + webservice_key_authorization + '\'' +
                ", androidOnly='" + androidOnly + '\'' +
                ", iosOnly='" + iosOnly + '\'' +
                ", vuIdentifier='" + vuIdentifier + '\'' +
                ", vuFullName='" + vuFullName + '\'' +
                ", identifier='" + identifier + '\'' +
                ", displayName='" + displayName + '\'' +
                ", backendType='" + backendType + '\'' +
                ", signatureEnforceDate=" + signatureEnforceDate +
                ", timezone='" + timezone + '\'' +
                ", clientName='" + clientName + '\'' +
                ", applicationKey='" + applicationKey + '\'' +
                ", optionExtraWebviewRegistrationUrl='" + optionExtraWebviewRegistrationUrl + '\'' +
                ", optionExtraWebviewRegistrationDoneUrl='" + optionExtraWebviewRegistrationDoneUrl + '\'' +
                ", optionExtraWebviewForgotPasswordUrl='" + optionExtraWebviewForgotPasswordUrl + '\'' +
                ", optionExtraWebviewForgotPasswordDoneUrl='" + optionExtraWebviewForgotPasswordDoneUrl + '\'' +
                ", optionExtraWebviewRegistrationKeyUsername='" + optionExtraWebviewRegistrationKeyUsername + '\'' +
                ", serviceOptionsFilename='" + serviceOptionsFilename + '\'' +
                ", infoOptionsFilename='" + infoOptionsFilename + '\'' +
                ", ticketUserFilename='" + ticketUserFilename + '\'' +
                ", delayForPurchaseRetry=" + delayForPurchaseRetry +
                ", cartDeleteOffset=" + cartDeleteOffset +
                ", optionExtraTrackerEventPrefix='" + optionExtraTrackerEventPrefix + '\'' +
                ", licenses=" + licenses +
                ", backendHost='" + backendHost + '\'' +
                ", backendRoute='" + backendRoute + '\'' +
                ", backendStaticRoute='" + backendStaticRoute + '\'' +
                ", appTheme='" + appTheme + '\'' +
                ", backendIsDefault=" + backendIsDefault +
                ", backendPosition='" + backendPosition + '\'' +
                ", optionExtraMatomoUrl='" + optionExtraMatomoUrl + '\'' +
                ", optionExtraMatomoSiteId='" + optionExtraMatomoSiteId + '\'' +
                ", optionExtraMatomoDispatchInterval='" + optionExtraMatomoDispatchInterval + '\'' +
                ", optionExtraMatomoEventPrefix='" + optionExtraMatomoEventPrefix + '\'' +
                ", layoutBlockFile='" + layoutBlockFile + '\'' +
                ", layoutBlockFileNoBackground='" + layoutBlockFileNoBackground + '\'' +
                ", bottomNavigationLayoutFile='" + bottomNavigationLayoutFile + '\'' +
                ", statusBarFile='" + statusBarFile + '\'' +
                ", optionExternalProductServiceFallback='" + optionExternalProductServiceFallback + '\'' +
                '}';
    }

    /**
     * Same value as getClientName, the clientName field.
     */
    public String getAppId() {
        return clientName;
    }

    /**
     * Same value as getDisplayName.
     */
    public String getTitle() {
        return displayName;
    }

    /**
     * Static literal that is not read by buildStaticUrl or getUserAgent, which embed the same
     * string themselves.
     */
    public static String getVersion() {
        return "2021.01";
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Manufacturer and model only, without Build.DEVICE, so it differs from the getDeviceName text
     * used in the user agent.
     */
    public static String getDeviceDescription() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }
}
