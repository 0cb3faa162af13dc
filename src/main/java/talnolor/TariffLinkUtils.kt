package talnolor

import org.json.JSONObject

/** The tariff product a ticket shop link of a tariff sells. */
object TariffLinkUtils {

    /**
     * The product of a ticket shop content, as the ticket shop shows a relation: the shop's path
     * (the content's PATH for relation and product data, else the content itself), the shop service
     * (the content's SVC for the ticket shop's types, else the configured EOS_SERVICE) and the
     * reconstruction key of the tariff's connection (a location's tariff has none: then the path
     * names the product); product data is a flat fare. Null without a tariff or content, or when
     * relation or product data gives no path.
     */
    @JvmStatic
    fun convertTariff(tariff: Tariff?, content: String?, type: ContentType?): TariffDisplay? {
        if (tariff == null || content == null) return null
        val isData = type == ContentType.EOS_RELATION_DATA || type == ContentType.EOS_PRODUCT_DATA
        val path = (if (isData) valueOf(content, "PATH") else content) ?: return null
        val service = (if (type?.isEosType() == true) valueOf(content, "SVC") else null)
            ?: FeatureFlags.instance.config.getString("EOS_SERVICE", "talnolor")
        return TariffDisplay(
            TariffDisplayType.EOS, 0, null, null, null, null, null, null, null, null, null, null,
            0, null, type == ContentType.EOS_PRODUCT_DATA, path, tariff.reconstructionKey ?: path, service
        )
    }

    /** The product of a ticket shop link (ExternalLinkFactory's ticket shop link): [convertTariff]. */
    @JvmStatic
    fun findProductData(tariff: Tariff?, content: String?, type: ContentType?): TariffDisplay? =
        convertTariff(tariff, content, type)

    // A JSON content's text under the key; null for other content or a missing key
    private fun valueOf(content: String, key: String): String? = try {
        JSONObject(content).optString(key).takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
