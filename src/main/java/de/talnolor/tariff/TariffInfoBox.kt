package de.talnolor.tariff

import kotlinx.serialization.Serializable
import talnolor.Message
import talnolor.TariffFareSet

/**
 * A tariff info box as the tariff screens show it and a tariff link carries it: the passengers'
 * notes, its title and subline, the names of the stops the fare is valid from and to, its icon,
 * its price text with prefix and suffix, its info text, the tariff list its fare sets show and those
 * fare sets.
 */
@Serializable
data class TariffInfoBox(
    val passengers: List<Message> = emptyList(),
    val title: String? = null,
    val subline: String? = null,
    val startName: String? = null,
    val endName: String? = null,
    val iconName: String? = null,
    val price: String? = null,
    val pricePrefix: String? = null,
    val priceSuffix: String? = null,
    val infoText: String? = null,
    val list: TariffList? = null,
    val fareSets: List<TariffFareSet>? = null,
)
