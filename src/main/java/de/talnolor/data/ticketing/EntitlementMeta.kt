package de.talnolor.data.ticketing

import talnolor.EntitlementBookeeType
import talnolor.EntitlementOption
import talnolor.EntitlementStatus
import talnolor.FeatureFlags
import talnolor.LoadState
import talnolor.UsageClientMessage
import java.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
public data class EntitlementMeta(
  val id: String,
  val sortingIndex: Int = -1,
  val name: String? = null,
  val info: String? = null,
  val price: String? = null,
  val providerIconUrl: String? = null,
  val loadURL: String? = null,
  val errorURL: String? = null,
  val entitlementObjectType: EntitlementType? = null,
  val loadingState: LoadState? = null,
  val httpStatus: Int = 0,
  val purchasedAt: Long = 0,
  val validFrom: Long = 0,
  val validUntil: Long = 0,
  val entitlementStatus: EntitlementStatus? = null,
  val bookingId: String? = null,
  val entitlementOptions: List<EntitlementOption> = listOf(),
  val displayState: UsageClientMessage? = null,
  var bookeeType: EntitlementBookeeType = EntitlementBookeeType.UNKNOWN
) {
  /**
   * The web ticketing bridge's form: the page names the content type as type, the loading state as
   * state and the times as bought and valid start and end. The provider's product name and extras
   * it passes are read by no fetcher of this version and are not kept.
   */
  constructor(
    id: String,
    name: String?,
    info: String?,
    price: String?,
    providerName: String? = null,
    providerProduct: String? = null,
    type: EntitlementType? = null,
    state: LoadState?,
    timeBought: Long,
    timeValidStart: Long,
    timeValidEnd: Long,
    bookeeType: EntitlementBookeeType
  ) : this(
    id = id,
    name = name,
    info = info,
    price = price,
    entitlementObjectType = type,
    loadingState = state,
    purchasedAt = timeBought,
    validFrom = timeValidStart,
    validUntil = timeValidEnd,
    bookeeType = bookeeType
  )

  /**
   * The sales platform's form (EntitlementSync): the list index, the description as info, the
   * times bought and valid, the status. The provider's id is read by no fetcher and is not kept.
   */
  constructor(
    id: String,
    idx: Int,
    name: String?,
    description: String?,
    price: String?,
    providerId: String?,
    loadURL: String?,
    entitlementObjectType: EntitlementType?,
    loadingState: LoadState?,
    httpStatus: Int,
    timeBought: Long,
    timeValidStart: Long,
    timeValidEnd: Long,
    status: EntitlementStatus?,
    bookingId: String?,
    entitlementOptions: List<EntitlementOption>,
    displayState: UsageClientMessage?,
    bookeeType: EntitlementBookeeType
  ) : this(
    id = id,
    sortingIndex = idx,
    name = name,
    info = description,
    price = price,
    loadURL = loadURL,
    entitlementObjectType = entitlementObjectType,
    loadingState = loadingState,
    httpStatus = httpStatus,
    purchasedAt = timeBought,
    validFrom = timeValidStart,
    validUntil = timeValidEnd,
    entitlementStatus = status,
    bookingId = bookingId,
    entitlementOptions = entitlementOptions,
    displayState = displayState,
    bookeeType = bookeeType
  )

  // With remote storage the status decides; otherwise an entitlement expires one hour after validUntil
  // or, without validUntil, at the start of the day two days after validFrom.
  val isExpired: Boolean by lazy {
    // The result is cached by lazy, so the flag and the clock are read only on first access; an
    // instance never changes from not expired to expired later, even as time passes.
    if (FeatureFlags.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
      when (entitlementStatus) {
        EntitlementStatus.EXPIRED,
        EntitlementStatus.CANCELLED -> true

        else -> false
      }
    } else if (validUntil > 0) {
      val submissionDate: Instant = Instant.fromEpochMilliseconds(validUntil)
      // A strict less-than, so at the exact cutoff instant the entitlement still counts as valid.
      submissionDate.plus(1.toDuration(DurationUnit.HOURS)).compareTo(Clock.systemUTC().instant().toKotlinInstant()) < 0
    } else if (validFrom <= 0) {
      // A zero or negative validFrom counts as no validity data, so such an entitlement never
      // expires locally.
      false
    } else {
      val toUnix: Instant = Instant.fromEpochMilliseconds(validFrom)
      val date: LocalDate = toUnix.toLocalDateTime(TimeZone.currentSystemDefault()).date
      date.plus(
          2,
          DateTimeUnit.DAY
        ).atStartOfDayIn(TimeZone.currentSystemDefault()
      ).compareTo(Clock.systemUTC().instant().toKotlinInstant()) < 0
    }
  }
  /**
   * bookeeType is a var, but this value is cached on first access and ignores later reassignment.
   */
  val isBooking: Boolean by lazy {
    val type: EntitlementBookeeType = bookeeType
    // UNKNOWN, like every type other than TICKET and SUBSCRIPTION, counts as a booking.
    type !== EntitlementBookeeType.TICKET && type !== EntitlementBookeeType.SUBSCRIPTION
  }
}
