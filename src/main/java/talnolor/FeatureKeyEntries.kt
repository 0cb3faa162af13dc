/*
 * Builds an enum descriptor for FeatureKey by pairing each enum constant with a serial name and an
 * annotation slot, matched by position. The object delegates invocation to a lambda, so each call
 * runs the factory again rather than returning a cached result.
 */
package talnolor

// Creates the serializer for [FeatureKey] from the serial names of its entries
object FeatureKeyEntries : () -> Any by {
	/**
	 * The names and annotations arrays must keep the same order and length as FeatureKey.values();
	 * no entry here carries annotations.
	 */
	EnumSerializerFactory.createDescriptor("de.talnolor.config.more.FeatureKey",
        values = FeatureKey.values(),
        names = arrayOf<String>(
            "myTrips", // 0
            "departures", // 1
            "networkMaps", // 2
            "news", // 3
            "trmNews", // 4
            "trmVoucher", // 5
            "trmEvents", // 6
            "trainSearch", // 7
            "events", // 8
            "appInfo", // 9
            "myMovementProfile", // 10
            "spfMaaSProfilePage", // 11
            "spfMaaSHelpPage", // 12
            "feedbackToProvider", // 13
            "settings", // 14
            "tutorial", // 15
            "whatsNew", // 16
        ),
        annotations = arrayOf<Array<Annotation>?>(
            null, // 0
            null, // 1
            null, // 2
            null, // 3
            null, // 4
            null, // 5
            null, // 6
            null, // 7
            null, // 8
            null, // 9
            null, // 10
            null, // 11
            null, // 12
            null, // 13
            null, // 14
            null, // 15
            null, // 16
        ),
    )
}
