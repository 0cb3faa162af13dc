package talnolor

/** Makes the tariff display of a product the web shop booked. */
object TariffDisplayFactory {
    fun create(result: BookingResult, extras: String, start: Location?, destination: Location?) = TariffDisplay(
        TariffDisplayType.EOS, result.price, result.currency, null, null, null, null, start, destination, null,
        null, result.tariffZones, result.quantity, result.productId, result.isFlatFare, extras, result.reference,
        FeatureFlags.instance.config.getString("EOS_SERVICE", "talnolor")
    )
}
