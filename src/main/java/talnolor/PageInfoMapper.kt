/*
 * Converts HCI external content into ExtCont. buildPageInfo sends the primary content and each
 * alternative through mapTarget, which pairs a ContentType matching the BoType with the unchanged
 * url. The icon resource is looked up only when common data and its icoL are both present.
 */
package talnolor

import talnolor.HciUtils.getOrNull

/**
 * The PageInfoMapper maps HCI external content structures to
 * [ExtCont] and [Content] objects.
 */
object PageInfoMapper {

    @JvmStatic
    fun mapTarget(bo: BoType?, url: String?): Content {
        // Null and any BoType not listed both map to UNDEFINED. For example, (HTML, url) gives
        // Content(HTML, url).
        val type = when (bo) {
            BoType.APP_CTX -> ContentType.APP_CONTEXT
            BoType.HTML -> ContentType.HTML
            BoType.UNDEF -> ContentType.UNDEFINED
            BoType.URL_APP -> ContentType.URL_INTER_APP
            BoType.URL_EXT -> ContentType.URL_EXTERNAL
            BoType.URL_INT -> ContentType.URL_INTERNAL
            BoType.URL_INT_EMBEDDED -> ContentType.URL_INTERNAL_EMBEDDED
            BoType.URL_INT_OVERLAY -> ContentType.URL_INTERNAL_OVERLAY
            BoType.URL_UNIVERSAL -> ContentType.URL_UNIVERSAL
            BoType.LIB_TARIFF -> ContentType.TARIFF_LIBRARY
            BoType.WEBVIEW_TARIFF -> ContentType.TARIFF_WEBVIEW
            BoType.XBOOK_CTX -> ContentType.TARIFF_XBOOK
            BoType.POST_REQUEST -> ContentType.POST_REQUEST
            BoType.TKTLIB_EOS_PRODDATA -> ContentType.EOS_PRODUCT_DATA
            BoType.TKTLIB_EOS_RELDATA -> ContentType.EOS_RELATION_DATA
            BoType.TKTLIB_EOS_SERIALDATA -> ContentType.EOS_SERIAL_DATA
            null -> ContentType.UNDEFINED
            else -> ContentType.UNDEFINED
        }
        return Content(type, url)
    }

    /**
     * Creates an [ExtCont] from the incoming [external content][externalContent] and
     * [common information][cm], or null if there is no content.
     */
    @JvmStatic
    fun buildPageInfo(externalContent: ExternalContent, cm: HciCommon?): ExtCont? {
        // Without primary content nothing is built, even when alternatives exist.
        val hciContent = externalContent.content ?: return null
        val content = mapTarget(hciContent.type, hciContent.content)
        // Alternatives keep their order, and an empty contentAlt gives an empty list.
        val altContent = externalContent.contentAlt.map { mapTarget(it.type, it.content) }
        var picResource: String? = null
        cm?.run {
            icoL?.run {
                // getOrNull runs inside icoL's scope with iconX as the index. picResource stays
                // null when the lookup or its resource is null.
                picResource = getOrNull(externalContent.iconX)?.resource
            }
        }
        return ExtCont(
            content,
            altContent,
            externalContent.text,
            externalContent.textS,
            picResource,
            externalContent.provider,
            externalContent.providerName
        )
    }

}
