/*
 * Turns a tariff content string and an optional booking tree into a TariffDisplay. convertTariff
 * returns null for null content or any Exception. buildTariff reads the service and booking path,
 * flattens the booking groups with collectNested and takes the first object whose path matches.
 * When path, booking or match is missing, or a group description equals the path, only system,
 * url, code and service are set. Otherwise the object's numeric indices are resolved into texts
 * from bookingData entries.
 */
package talnolor

import java.util.Date

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun buildTariff(
    tariffBooking: TariffBooking?,
    tariffContent: String,
    contentId: String?,
    contentType: ContentType?,
): TariffDisplay {
    val isEos =
        contentType == ContentType.EOS_SERIAL_DATA || contentType == ContentType.EOS_RELATION_DATA || contentType == ContentType.EOS_PRODUCT_DATA
    val isRelationOrProduct =
        isEos && (contentType == ContentType.EOS_RELATION_DATA || contentType == ContentType.EOS_PRODUCT_DATA)
    // For EOS content the service comes from the JSON key "SVC"; otherwise from the "EOS_SERVICE"
    // property, defaulting to "talnolor".
    val service = if (isEos) {
        extractValue(
            tariffContent,
            "SVC"
        )
    } else AppConfig.instance.properties.getString("EOS_SERVICE", "talnolor")
    // Relation and product data carry the path under the JSON key PATH; all other content uses the
    // whole content string.
    val path = if (isRelationOrProduct) extractValue(tariffContent, "PATH") else tariffContent

    if (path == null || tariffBooking == null) return TariffDisplay(
        system = TariffSystem.EOS,
        url = path,
        code = contentId,
        service = service,
    )

    val movementTariff = tariffBooking.rootGroup?.let { roots ->
        collectNested(listOf(roots), arrayListOf(roots)) { it.bookingObjectGroups }.firstNotNullOfOrNull { group ->
            val phrase = group.description
            // A group without a description matches by object path alone, and a description that
            // prefixes path searches its objects. A description equal to path returns the bare
            // display from buildTariff at once. With description A/B, path A/B/C searches the
            // group, while A/B returns early.
            when {
                phrase == null -> group.bookingObjectList.firstOrNull { it.path == path }
                path.startsWith(phrase, ignoreCase = false) -> if (phrase == path) return TariffDisplay(
                    system = TariffSystem.EOS,
                    url = path,
                    code = contentId,
                    service = service,
                ) else group.bookingObjectList.firstOrNull { it.path == path }
                else -> null
            }
        }
    } ?: return TariffDisplay(system = TariffSystem.EOS, url = path, code = contentId, service = service)

    val bookingData = tariffBooking.bookingData
    // A negative product index gives no operator. An index past the end makes get throw, which
    // convertTariff turns into null.
    val operator = movementTariff.product?.toInt()
        ?.takeIf { it >= 0 }
        ?.let { idx -> bookingData?.entries?.get(idx)?.texts }
        ?.firstOrNull()

    val validPeriod = movementTariff.temporalValidity?.let { validity ->
        if (validity.time != null && validity.date != null) {
            val day = DateTime(0).apply {
                setMillis(0L)
                val dateValue = validity.date
                if (dateValue != null) {
                    val d = dateValue.toInt()
                    // Only values of at least 10000 set a date. The year is d / 10000, plus 2000
                    // when below 100; the month is the middle two digits and the day the last two.
                    // Smaller values keep the zero DateTime.
                    if (d >= 10_000) {
                        set(
                            1,
                            (d / 10_000).let { if (it < 100) it + 2000 else it },
                        )
                        set(
                            2,
                            d % 10_000 / 100,
                        )
                        set(5, d % 100)
                    }
                }
            }.toDay()
            val timeValue = validity.time
            // dHHmmss becomes days * 2400 + HHmm
            val encodedTime = if (timeValue != null) {
                val t = timeValue.toInt()
                // Seconds are dropped: t = 1123045 gives 1 * 2400 + 12 * 100 + 30 = 3630.
                t / 1_000_000 * 2400 + (t % 1_000_000) / 10_000 * 100 + (t % 10_000) / 100
            } else {
                -1
            }
            Date(DateTime(day, encodedTime).toMillis())
        } else {
            null
        }
    }

    // Like customerType and the regions, level uses getOrNull, so an out-of-range index yields
    // null instead of throwing.
    val class_ = movementTariff.level?.toInt()?.let { idx ->
        bookingData?.entries?.getOrNull(idx)
    }?.texts?.firstOrNull()

    val fareProperties = movementTariff.fareProperties?.text

    val passengerType = movementTariff.customerType?.toInt()?.let { idx ->
        bookingData?.entries?.getOrNull(idx)
    }?.texts?.firstOrNull()

    val route = movementTariff.route
    val stopoverSegments = mutableListOf<String>()
    // Each stopover index adds its entry's first text. Entries without texts are skipped, and an
    // index past the end throws like the product lookup.
    route?.stopoverSegments?.takeIf { it.isNotEmpty() }?.forEach { idx ->
        bookingData?.entries
            ?.get(idx.toInt())?.texts
            ?.firstOrNull()
            ?.let { stopoverSegments.add(it) }
    }

    val startRegion = route?.origin?.toInt()?.let { idx ->
        bookingData?.entries?.getOrNull(idx)
    }?.let(::TariffLocationDataModel)

    val endRegion = route?.destination?.toInt()?.let { idx ->
        bookingData?.entries?.getOrNull(idx)
    }?.let(::TariffLocationDataModel)

    val fare = movementTariff.farePrice
    // A missing fare price gives amount 0 and a null currency.
    val fareAmount = fare?.amount ?: 0
    val fareCurrency = fare?.currency
    // EOS content is flat only for product data; other content takes the object's own flatFare.
    val isFlatFare = if (isEos) contentType == ContentType.EOS_PRODUCT_DATA else movementTariff.flatFare
    val fareSupplier = movementTariff.fareSupplier

    return TariffDisplay(
        TariffSystem.EOS,
        1,
        fareSupplier,
        operator,
        validPeriod,
        class_,
        fareProperties,
        passengerType,
        stopoverSegments,
        startRegion,
        null,
        endRegion,
        fareAmount,
        fareCurrency,
        isFlatFare,
        path,
        contentId,
        service,
    )
}

/**
 * Malformed JSON, a non-object root or a non-primitive value throw and are caught as null; a
 * missing key or JSON null also gives null.
 */
fun extractValue(string: String, key: String): String? = try {
    Json.parseToJsonElement(string).jsonObject[key]?.jsonPrimitive?.contentOrNull
} catch (e: Exception) {
    null
}

// Collects the expanded groups and, recursively, the groups nested below them.
fun collectNested(
    iterable: Iterable<TariffBookingObjectGroup>,
    list: ArrayList<TariffBookingObjectGroup>,
    expand: (TariffBookingObjectGroup) -> List<TariffBookingObjectGroup>
): ArrayList<TariffBookingObjectGroup> {
    // Example with root R, children A and B, and A's child C. The list becomes R, A, B, and A, B,
    // C are recursed on, yielding C. The result is R, A, B, C.
    for (group in iterable) {
        list.addAll(expand(group))
    }

    val nonEmpty = ArrayList<TariffBookingObjectGroup>()
    for (group in list) {
        if (group.bookingObjectGroups.isNotEmpty()) {
            nonEmpty.add(group)
        }
    }

    val list2 = ArrayList<TariffBookingObjectGroup>()
    for (group in nonEmpty) {
        list2.addAll(group.bookingObjectGroups)
    }

    // Recursion stops once no collected group has children; each level starts from a fresh list.
    val source = when {
        list2.isEmpty() -> null
        else -> list2
    }?.let { nested ->
        collectNested(nested, ArrayList(), expand).toList()
    } ?: ArrayList()

    return ArrayList(list + source)
}

fun convertTariff(
    tariffData: Tariff,
    tariffContent: String?,
    contentType: ContentType?
): TariffDisplay? {
    if (tariffContent == null) return null
    return try {
        buildTariff(tariffData.tariffBooking, tariffContent, tariffData.contentId, contentType)
    } catch (e: Exception) {
        null
    }
}
