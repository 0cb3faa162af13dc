package talnolor

/**
 * Gives the tariff link (a ticket shop or tariff page) of a message's or location's external
 * content; the main activity sets one up for the messages (MessagingUtils.MessagingTariffHandler).
 */
interface TariffProvider {
    fun createExternalLink(tariffSource: TariffSource?, connection: Connection?, location: Location?): TariffLink?

    /** [createExternalLink] under the name the messages ask it by. */
    fun lookup(tariffSource: TariffSource?, connection: Connection?, location: Location?): TariffLink? =
        createExternalLink(tariffSource, connection, location)

    /** A link to show with its text and icon, opened on a click. */
    interface TariffLink {
        fun getText(): String?

        fun getIconName(): String?

        fun open()
    }
}
