package talnolor

/** Kind of a piece of external [Content]: a link of some kind, a web page, or ticketing data. */
enum class ContentType {
    UNDEFINED,
    HTML,
    APP_CONTEXT,
    POST_REQUEST,
    URL_EXTERNAL,
    URL_INTERNAL,
    URL_INTERNAL_EMBEDDED,
    URL_INTERNAL_OVERLAY,
    URL_INTER_APP,
    URL_UNIVERSAL,
    TARIFF_WEBVIEW,
    TARIFF_LIBRARY,
    TARIFF_EOS,
    TARIFF_BYTEMARK,
    TARIFF_XBOOK,
    EOS_PRODUCT_DATA,
    EOS_RELATION_DATA,
    EOS_SERIAL_DATA;

    /** The ticket shop's (EOS) content types, which [ExternalLinkFactory.openLink] hands to its connector. */
    fun isEosType(): Boolean =
        this == TARIFF_EOS || this == EOS_PRODUCT_DATA || this == EOS_RELATION_DATA || this == EOS_SERIAL_DATA

    /**
     * Whether a link of this type sells a ticket: the ticket shop's types, the only ones whose links
     * carry the product (ExternalLinkFactory gives it to them), so such a link is available only
     * with its product.
     */
    fun isTicketType(): Boolean = isEosType()

    /**
     * Whether a tariff's link of this type carries the tariff's product (TariffLinkUtils.convertTariff):
     * the ticket shop's types, and TARIFF_LIBRARY, which the ticket shop opens as TARIFF_EOS.
     */
    fun hasTariffProduct(): Boolean = isEosType() || this == TARIFF_LIBRARY
}
