/*
 * Turns tariff link data into ExternalLink objects and opens them. buildExternalLink decodes the
 * Base64 payload of a Content and picks the link type from the content type, the available modules
 * and the feature flags. When no type fits, it moves on through the TariffSource's alternative
 * contents one at a time. openLink switches on the link type and then either starts an app, views
 * a URL, pushes a web view, tariff list, tariff search or ticket web screen, or hands the product
 * to the EOS connector or the tariff library. It returns whether anything opened, and
 * trackLinkOpen records most attempts when a track text is given.
 */
package talnolor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tariff.TariffTicketDefinition
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.IntentUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.putLocation
import org.json.JSONException
import org.json.JSONObject

object ExternalLinkFactory {

    @JvmStatic
    fun resolveExternalLink(details: TariffSource?, tariffs: Tariff?): ExternalLink {
        // When details or its content is null, the caller gets a default ExternalLink instead of
        // null.
        var externalLink2 = ExternalLink()
        if (details != null) {
            val info = details.content
            if (info != null) {
                externalLink2 = buildExternalLink(info, details, tariffs)
            }
        }
        return externalLink2
    }

    /**
     * Gives JavaScript in the web view the reconstruction key taken from the link's connection;
     * the key is null when the link has no connection.
     */
    class ReconstructionKeyBridge(@JvmField val ctx: String?) : WebViewJsInterface() {

        /**
         * The annotation is what lets a WebView page call this method through the injected
         * interface object.
         */
        @JavascriptInterface
        fun getReconstructionKey(): String? {
            return ctx
        }
    }

    /**
     * Resolves recursively. Each call that finds no matching type consumes one alternative Content
     * and retries with the rest, and it ends with an empty ExternalLink once the alternatives run
     * out.
     */
    @JvmStatic
    fun buildExternalLink(infoList: Content, details: TariffSource, tariffs: Tariff?): ExternalLink {
        var content = ""
        try {
            // Any decoding failure, including a null payload, is swallowed and leaves content as
            // the empty string, so the link is still built but carries no payload.
            content = String(Base64.decode(infoList.content, Base64.DEFAULT))
        } catch (ignore: Exception) {
        }

        val type = infoList.type
        // Tariff-product types are resolved by module: EOS first, then the tariff library. If
        // neither path returns, control falls through to the alternative-content fallback below.
        if (type.hasTariffProduct()) {
            if (ModuleRegistry.isAvailable(ModuleRegistry.Module.EOS) && tariffs != null) {
                val connector = ModuleRegistry.get(TicketEosConnector::class.java)
                val buyingInfos = TariffLinkUtils
                    .convertTariff(tariffs, content, type)

                // A missing connector or a failed tariff conversion does not end the call; it
                // drops to the alternatives instead.
                if (connector != null && buyingInfos != null) {
                    var newType = type
                    // Non-EOS tariff types are relabelled TARIFF_EOS so that openLink's EOS branch
                    // handles them; EOS types keep their own label.
                    if (!type.isEosType()) {
                        newType = ContentType.TARIFF_EOS
                    }

                    val link = ExternalLink(details.text, details.iconName, newType, content)
                    link.provider = details.provider

                    val reconKey = tariffs.reconstructionKey

                    val tariffDef = TariffTicketDefinition(
                        productData = buyingInfos,
                        reconstructionKey = reconKey
                    )

                    // openLink's EOS branch reads productData back from this definition, so a link
                    // without it cannot open there.
                    link.tariffTicketDefinition = tariffDef
                    return link
                }
            } else if (ModuleRegistry.isAvailable(ModuleRegistry.Module.LIB)
                && ModuleRegistry.get(TariffLibrary::class.java) != null
            ) {
                if (TariffLibrary.Provider.BYTEMARK == TariffLibrary.Provider.BYTEMARK) {
                    return ExternalLink(details.text, details.iconName, ContentType.TARIFF_BYTEMARK, content)
                }
            }
        } else if (ContentType.TARIFF_WEBVIEW == type && (TicketingUtils.hasTicketWebUrl() || FeatureFlags.instance.getTicketWebProviderUrls().containsKey(details.provider))) {
            // The reconstruction key is passed as the link's last argument and is null when no
            // tariff is given.
            val urlName = tariffs?.reconstructionKey
            return ExternalLink(details.text, details.iconName, ContentType.TARIFF_WEBVIEW, content, details.provider, urlName)
        } else if (ContentType.URL_INTER_APP == type) {
            val link = ExternalLink(details.text, details.iconName, type, content, details.provider)
            // The first alternative becomes a fallback link that openLink tries if neither the app
            // nor the URL can be opened.
            val detailsCopy = BundleUtils.copyWithAlternatives(details)

            // the next info serves as fallback if the app link cannot be opened
            if (detailsCopy.alternativeContent.size > 0) {
                // removeAt(0) takes the head off detailsCopy's list, and detailsCopy is passed
                // down. With alternatives [A, B], A is built with [B] remaining. A null entry
                // becomes an UNDEFINED Content.
                link.urlAppAlternativeExternalLink = buildExternalLink((detailsCopy.alternativeContent as MutableList<Content?>).removeAt(0) ?: Content(ContentType.UNDEFINED, null), detailsCopy, tariffs)
            }
            return link
        } else if (infoList.type == ContentType.URL_EXTERNAL
            || infoList.type == ContentType.URL_UNIVERSAL
            || infoList.type == ContentType.URL_INTERNAL_EMBEDDED
            || infoList.type == ContentType.URL_INTERNAL_OVERLAY
            || infoList.type == ContentType.URL_INTERNAL
            || infoList.type == ContentType.APP_CONTEXT
            || infoList.type == ContentType.POST_REQUEST
            || infoList.type == ContentType.UNDEFINED && details.alternativeContent.size == 0) {
            return ExternalLink(details.text, details.iconName, infoList.type, content, details.provider)
        }

        // otherwise try the next info
        if (details.alternativeContent.size > 0) {
            // Same consumption as the app-link fallback: the head alternative is removed from the
            // copy and the remainder travels with it, so each recursion level handles exactly one
            // Content.
            val detailsCopy = BundleUtils.copyWithAlternatives(details)
            return buildExternalLink((detailsCopy.alternativeContent as MutableList<Content?>).removeAt(0) ?: Content(ContentType.UNDEFINED, null), detailsCopy, tariffs)
        }
        // Reached when nothing matched and no alternatives are left, yielding a default
        // ExternalLink.
        return ExternalLink()
    }

    @JvmStatic
    fun isDirectLinkType(type: ContentType?): Boolean {
        // A null type gives false, because the safe call yields null, which is not equal to true,
        // and null matches none of the listed constants.
        return type?.isEosType() == true || type == ContentType.TARIFF_WEBVIEW || type == ContentType.TARIFF_BYTEMARK || type == ContentType.URL_EXTERNAL || type == ContentType.URL_INTER_APP || type == ContentType.URL_INTERNAL || type == ContentType.URL_INTERNAL_OVERLAY || type == ContentType.URL_UNIVERSAL || type == ContentType.URL_INTERNAL_EMBEDDED || type == ContentType.APP_CONTEXT || type == ContentType.TARIFF_XBOOK || type == ContentType.POST_REQUEST
    }

    @JvmStatic
    fun openLink(activity: Activity, externalLink: ExternalLink, viewNavigation: TalnolorViewNavigation, trackText: String?): Boolean {
        // Supplies keyboardHideID 7 and no flyout closing. In the auto-start tariff search below,
        // this value makes the overview flag false.
        return openLink(activity, externalLink, viewNavigation, trackText, 7, false)
    }

    @JvmStatic
    fun openLink(activity: Activity, externalLink: ExternalLink, viewNavigation: TalnolorViewNavigation, trackText: String?, keyboardHideID: Int, closeFlyoutBeforeAction: Boolean): Boolean {
        // On next-gen layouts, ExternalLinkScreens.openNextGen opens the overview and info box group
        // contexts in TariffInfoBoxGroupFragment, which waits for that screen; until then every link
        // takes the type-based handling below.
        when (externalLink.type) {
            // Tries in order: the content as an app id, then as a URL to view, then the
            // alternative link with the same arguments. If all three fail, the method returns
            // false.
            ContentType.URL_EXTERNAL, ContentType.URL_INTER_APP -> {
                trackLinkOpen(trackText, if (externalLink.type == ContentType.URL_EXTERNAL) "url-external" else "url-interapp", externalLink.provider)
                val url = externalLink.content
                if (url != null) {
                    // check if it is a known application by id and if open it
                    if (IntentUtils.openAppById(activity, url, false)) {
                        // The flyout is closed only after the open succeeded, so a failed attempt
                        // leaves it showing.
                        if (closeFlyoutBeforeAction) {
                            viewNavigation.closeFlyout()
                        }
                        return true
                    }

                    // continue with view of url
                    val alternative = externalLink.urlAppAlternativeExternalLink
                    if (AppUtils.viewUrl(activity, url, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                        if (closeFlyoutBeforeAction) {
                            viewNavigation.closeFlyout()
                        }
                        return true
                    } else if (alternative != null) {
                        // The alternative itself may have its own alternative, so this can chain
                        // through several fallbacks before returning false.
                        return openLink(activity, alternative, viewNavigation, trackText, keyboardHideID, closeFlyoutBeforeAction)
                    }
                }
            }
            ContentType.URL_INTERNAL, ContentType.URL_INTERNAL_OVERLAY -> {
                // The tracked type is "url-internal" or "url-internal-overlay", depending on the
                // type.
                trackLinkOpen(trackText, "url-internal" + if (externalLink.type == ContentType.URL_INTERNAL_OVERLAY) "-overlay" else "", externalLink.provider)
                val url = externalLink.content
                if (url != null) {
                    val ctx = externalLink.connection?.reconstructionKey
                    val localisedUrl = UrlFactory.localizeUrl(activity, url)
                    val bundle = Bundle()
                    bundle.putString("de.talnolor.framework.WebViewScreen.URL", localisedUrl)
                    bundle.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                    // The bridge object travels in the arguments so the web view can expose the
                    // connection's reconstruction key to the page.
                    bundle.putSerializable("de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE", ReconstructionKeyBridge(ctx))

                    val fragment = WebViewScreen()
                    fragment.arguments = bundle
                    showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                    return true
                }
            }
            // Only tracks the event; no screen opens, so this type returns false.
            ContentType.URL_INTERNAL_EMBEDDED -> {
                trackLinkOpen(trackText, "url-int-embedded", externalLink.provider)
                // The tariff info web view (TariffGroupFragment with the TariffDefinition) is opened by
                // ExternalLinkScreens.openEmbedded, which waits for these screens; until then nothing opens.
            }
            // Unlike the external case, there is no app-id lookup and no alternative link: if
            // viewing fails, the result is false.
            ContentType.URL_UNIVERSAL -> {
                trackLinkOpen(trackText, "url-universal", externalLink.provider)
                val url = externalLink.content
                if (url != null) {
                    if (AppUtils.viewUrl(activity, url, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                        if (closeFlyoutBeforeAction) {
                            viewNavigation.closeFlyout()
                        }
                        return true
                    }
                }
            }
            ContentType.APP_CONTEXT -> {
                trackLinkOpen(trackText, "appcontext", externalLink.provider)
                val shpCtx = externalLink.content!!
                // For the overview, a connection takes priority over a location. With neither,
                // nothing opens and the method returns false.
                if (shpCtx == "TariffOverviewScreen") {
                    val c = externalLink.connection
                    val loc = externalLink.location
                    if (c != null) {
                        val fragment = TariffListScreen()
                        val bundle = Bundle()
                        // The cast assumes the activity is a FragmentActivity.
                        bundle.writeConnection(activity as FragmentActivity, "de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION", c)
                        // The request parameters are serialized only when present; otherwise a
                        // null string is stored.
                        bundle.putString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS", externalLink.requestParams?.serialize(0))
                        fragment.arguments = bundle
                        showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                        return true
                    } else if (loc != null) {
                        val fragment = TariffListScreen()
                        val bundle = Bundle()
                        bundle.putLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION", loc)
                        fragment.arguments = bundle
                        showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                        return true
                    }
                } else if (shpCtx.startsWith("TariffSearch:")) {
                    // Strips the prefix, so "TariffSearch:abc" leaves "abc" to be parsed as the
                    // filter.
                    val filter2Str = shpCtx.substring("TariffSearch:".length)

                    val filter = TariffFilterString(filter2Str)
                    val ok = filter.valid
                    // A valid filter marked auto-start runs the search; any other filter opens the
                    // tariff search screen with it.
                    if (ok && filter.autoStart) {
                        if (closeFlyoutBeforeAction) {
                            viewNavigation.closeFlyout()
                        }
                        // With the default 7 from the short overload this is false; any other
                        // keyboardHideID makes it true.
                        val overview = keyboardHideID != 7

                        val searchViewModel = TariffSearchViewModel(filter.tariffContext)
                        val l = LoadTariffsTask(activity, viewNavigation, overview, null, overview)
                        val r = ShowResultsTask(searchViewModel, filter, l)
                        // The search runs on a new thread and true is returned at once, without
                        // waiting for results or their outcome.
                        Thread(r).start()
                        return true
                    } else {
                        val fragment = TariffSearchScreen()
                        val bundle = Bundle()
                        // The filter is stored as a JSON parcel through its serializer, because
                        // the screen reads it back from that key.
                        bundle.putParcelable("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", JsonParcel(JsonParcel.Payload.FromSerializableX(filter, TariffFilterString.serializer())))
                        fragment.arguments = bundle
                        showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                        return true
                    }
                }
                // The tariff overview of an info box and the info box group context are opened by
                // ExternalLinkScreens.openAppContext, which waits for these screens; until then
                // nothing opens.
            }
            // All EOS content types share one path that needs the productData stored by
            // buildExternalLink, the EOS module and a registered connector; a missing one yields
            // false.
            ContentType.TARIFF_EOS, ContentType.EOS_PRODUCT_DATA, ContentType.EOS_RELATION_DATA, ContentType.EOS_SERIAL_DATA -> {
                trackLinkOpen(trackText, "library-tariff", externalLink.provider)
                val def = externalLink.tariffTicketDefinition
                if (def != null) {
                    val buyingInfos = def.productData
                    if (ModuleRegistry.isAvailable(ModuleRegistry.Module.EOS) && buyingInfos != null) {
                        val connector = ModuleRegistry.get(TicketEosConnector::class.java)
                        if (connector != null) {
                            val vd = TariffProductDataAdapter(buyingInfos)
                            connector.showProduct(activity, vd, false, "ticket_shop")
                            // Here the flyout is closed after the product is shown, whereas
                            // showScreen closes it before navigating.
                            if (closeFlyoutBeforeAction) {
                                viewNavigation.closeFlyout()
                            }
                            return true
                        }
                    }
                }
            }
            ContentType.TARIFF_WEBVIEW -> {
                trackLinkOpen(trackText, "webview-tariff", externalLink.provider)
                val addData: String? = externalLink.connection?.tariffData?.additionalData
                // An absent definition or key is passed as the empty string; locId is the empty
                // string without a location but may be null if extId is null.
                val reconstrCtx = externalLink.tariffTicketDefinition?.reconstructionKey ?: ""
                var locId: String? = ""
                val location = externalLink.location
                if (location != null) {
                    locId = location.extId
                }
                val variants = FeatureFlags.instance.getTicketWebProviderUrls()
                var url: String? = FeatureFlags.instance.getTicketWebUrl()
                // A provider-specific URL overrides the global one. For example, provider "p"
                // mapped to its own URL uses that URL even when a global URL is set.
                if (variants.containsKey(externalLink.provider)) {
                    url = variants[externalLink.provider] as String?
                }
                val shpCtx = externalLink.content
                // Both a non-empty URL and a content value are required. The flyout is closed
                // before navigating, and navigateTo is called directly instead of through
                // showScreen.
                if (url != null && !url.isEmpty() && shpCtx != null) {
                    if (closeFlyoutBeforeAction) {
                        viewNavigation.closeFlyout()
                    }
                    val bundle = Bundle()
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", shpCtx)
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", reconstrCtx)
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", locId)
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", addData)
                    bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", externalLink.provider)
                    val fragment = TicketWebFragment()
                    fragment.arguments = bundle
                    viewNavigation.navigateTo(fragment, null, keyboardHideID)
                    return true
                }
            }
            ContentType.TARIFF_BYTEMARK -> {
                trackLinkOpen(trackText, "library-tariff", externalLink.provider)
                val tariffHandling = ModuleRegistry.get(TariffLibrary::class.java)
                if (tariffHandling != null) {
                    // True is returned once the library is asked to open the link, whatever the
                    // library does with it.
                    tariffHandling.open(activity, externalLink.content)
                    return true
                }
            }
            // The content is expected to be JSON with a "url" and an optional "body". A missing
            // url gives "" from optString and skips the branch, and malformed JSON is caught; both
            // lead to false.
            ContentType.POST_REQUEST ->
                try {
                    val content = externalLink.content
                    val json = JSONObject(content)
                    val url = json.optString("url")
                    val postData = json.optString("body", "")
                    if (!TextUtils.isEmpty(url)) {
                        // Unlike the other types, tracking happens only after a usable URL has
                        // been found.
                        trackLinkOpen(trackText, "post-request", externalLink.provider)
                        val localisedUrl = UrlFactory.localizeUrl(activity, url)
                        val bundle = Bundle()
                        bundle.putString("de.talnolor.framework.WebViewScreen.URL", localisedUrl)
                        bundle.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                        bundle.putString("de.talnolor.framework.WebViewScreen.POST_DATA", postData)
                        val fragment = WebViewScreen()
                        fragment.arguments = bundle
                        showScreen(viewNavigation, fragment, keyboardHideID, closeFlyoutBeforeAction)
                        return true
                    }
                } catch (e: JSONException) {
                }
            else -> {}
        }
        return false
    }

    @JvmStatic
    fun showScreen(viewNavigation: TalnolorViewNavigation, screen: TalnolorFragment, keyboardHideID: Int, closeFlyoutBeforeAction: Boolean) {
        if (closeFlyoutBeforeAction) {
            viewNavigation.closeFlyout()
        }
        viewNavigation.navigate(screen, keyboardHideID)
    }

    @JvmStatic
    fun trackLinkOpen(trackText: String?, type: String, provider: String?) {
        if (trackText != null) {
            Webbug.trackEvent(trackText,
                Webbug.ParamPair("type", type),
                provider?.let { Webbug.ParamPair("provider", it) })
        }
    }
}
