/*
 * Opens a tariff screen for an external link, choosing it by the link's content context. Each
 * function builds a fragment and its arguments from the link's connection, info boxes, URL or
 * ticket definition. It then hands the fragment to showScreen with the caller's keyboard-hide id
 * and flyout flag. Each returns true only when it showed a screen. It returns false when the link
 * lacks what its branch needs, so the caller can carry on with its own handling.
 */
package talnolor

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffGroupFragment
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.AppUtils
import de.talnolor.utils.JsonParcel
import talnolor.ExternalLinkFactory.showScreen

/**
 * The branches of [ExternalLinkFactory] that open the tariff screens, standing apart until those
 * compile (TariffInfoBoxGroupFragment, TariffGroupFragment, TariffInfoBoxGroupScreen with its
 * loader, TariffListScreen); the factory calls them where its comments name
 * them once they do.
 */
internal object ExternalLinkScreens {

    /** On next-gen layouts, the overview and info box group contexts open TariffInfoBoxGroupFragment. */
    @JvmStatic
    fun openNextGen(activity: Activity, externalLink: ExternalLink, viewNavigation: TalnolorViewNavigation, keyboardHideID: Int, closeFlyoutBeforeAction: Boolean): Boolean {
        val noMenu = AppUtils.isNextGen(activity)
        // Off next-gen layouts nothing is opened and the function returns false.
        if (noMenu) {
            // This cast assumes every next-gen activity is a FragmentActivity; otherwise it
            // throws ClassCastException.
            val activityContext = activity as FragmentActivity
            var bundle: Bundle? = null

            var fragment: TariffInfoBoxGroupFragment? = null
            val connection = externalLink.connection
            val trfInfoBox = externalLink.tariffInfoBox
            val ctx = externalLink.content
            if (ctx == "TariffOverviewScreen") {
                // A connection takes precedence over info boxes. With a connection the screen gets
                // isInfoBoxGroups false; with only info boxes the flag is left unset.
                if (connection != null) {
                    bundle = Bundle()
                    ConnectionBundles.put(bundle, activityContext, "connection", connection)
                    bundle.putBoolean("isInfoBoxGroups", false)
                } else if (trfInfoBox != null) {
                    bundle = Bundle()
                    BundleUtils.putWithRepository(bundle, "tariffInfoBoxes", BundleRepository.of(activityContext), trfInfoBox, TariffInfoBox.serializer())
                }
            } else if (ctx == "TariffInfoBoxGroupScreen") {
                // This context always builds a bundle, so on next-gen layouts it always shows the
                // screen, with isInfoBoxGroups true and whatever connection the link holds.
                val c = externalLink.connection
                bundle = Bundle()
                ConnectionBundles.put(bundle, activityContext, "connection", c)
                bundle.putBoolean("isInfoBoxGroups", true)
            }
            // The bundle stays null when the context is neither of the two, or when an overview
            // link has neither a connection nor info boxes; the function then returns false.
            if (bundle != null) {
                fragment = TariffInfoBoxGroupFragment()
                fragment.arguments = bundle
            }
            if (fragment != null) {
                showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                return true
            }
        }
        return false
    }

    /** The tariff info web view of a URL_INTERNAL_EMBEDDED link. */
    @JvmStatic
    fun openEmbedded(externalLink: ExternalLink, viewNavigation: TalnolorViewNavigation, keyboardHideID: Int, closeFlyoutBeforeAction: Boolean): Boolean {
        //open TariffInfoWebViewScreen
        val url = externalLink.content
        val def = externalLink.tariffTicketDefinition
        // Both a ticket definition and a non-empty URL are required. For example, a link with a
        // definition but an empty content string returns false and shows nothing.
        if (def != null && url != null && !url.isEmpty()) {
            val tariffDef = TariffDefinition(def, externalLink)
            val fragment = TariffGroupFragment()
            val bundle = Bundle()
            bundle.putString("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_URL_WEBVIEW", url)
            // The definition travels as a JSON parcel of a TariffDefinition that wraps both the
            // link's ticket definition and the link itself.
            bundle.putParcelable("de.talnolor.tariff.TariffInfoWebviewScreen.EXTRA_TARIFF_DEF", JsonParcel(JsonParcel.Payload.FromSerializableX(tariffDef, TariffDefinition.serializer())))
            fragment.arguments = bundle
            showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
            return true
        }
        return false
    }

    /** The info box's tariff overview and the info box group contexts of an APP_CONTEXT link. */
    @JvmStatic
    fun openAppContext(activity: Activity, externalLink: ExternalLink, viewNavigation: TalnolorViewNavigation, keyboardHideID: Int, closeFlyoutBeforeAction: Boolean): Boolean {
        // A link without content throws NullPointerException here, so callers must only pass links
        // whose content is set.
        val shpCtx = externalLink.content!!
        if (shpCtx == "TariffOverviewScreen") {
            // A connection's or a location's overview is opened by the factory itself.
            val tboxes = externalLink.tariffInfoBox
            if (tboxes != null) {
                val fragment = TariffListScreen()
                val bundle = Bundle()
                BundleUtils.putWithRepository(bundle, "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", BundleRepository.of(activity as FragmentActivity), tboxes, TariffInfoBox.serializer())
                fragment.arguments = bundle
                showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                return true
            }
        } else if (shpCtx == "TariffInfoBoxGroupScreen") {
            val con = externalLink.connection
            if (con != null) {
                // The loader starts loading here with the connection and the link's request
                // parameters before the screen exists. The screen is then handed that same loader
                // instead of loading anew.
                val tariffInfoBoxGroupLoader = TariffInfoBoxGroupLoader()
                val conReqParams = externalLink.requestParams
                tariffInfoBoxGroupLoader.load(activity, con, conReqParams, false)

                val fragment = TariffInfoBoxGroupScreen()
                fragment.loader = tariffInfoBoxGroupLoader
                showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                return true
            }
        }
        // Any other context, or a matching context without its info boxes or connection, opens
        // nothing.
        return false
    }
}
