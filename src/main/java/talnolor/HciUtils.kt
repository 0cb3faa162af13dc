package talnolor

import android.content.Context
import android.text.Spanned
import android.util.Log
import android.view.MotionEvent
import de.talnolor.data.GeoRect
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.data.request.connection.groups.RequestConfiguration
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssImage
import de.talnolor.utils.TalnolorTextUtils
import talnolor.RequestError.ErrorCode
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Helpers that turn HCI service responses into app types and format dates and times for HCI
 * requests.
 */
object HciUtils : FlagSupplier {
	
	@JvmStatic
	fun buildServiceError(view: ServiceResponse?, okTried: ResponseStatus?): RequestError? {
		// A missing response is always reported as an empty response, never returned as null.
		return if (view == null)
			RequestError(ErrorCode.RESPONSE_EMPTY, null, null)
		else {
			val err = view.errors.firstOrNull()
			val errorText: Spanned? = err?.errTxtOut?.let { HtmlParser.fromHtml(it, 0) }
			val status = view.status
			val errorCode = when (status) {
				// An event error is mapped from the status of its first error entry; no status, or
				// OK, means no error.
				ServiceStatus.ERROR_EVT -> when (okTried) {
					null, ResponseStatus.OK -> null
					ResponseStatus.INTERNAL -> ErrorCode.REQUEST_INVALID
					ResponseStatus.INFO -> ErrorCode.REQUEST_INVALID
					ResponseStatus.INHALT -> ErrorCode.REQUEST_INVALID
					ResponseStatus.ERR_TRNS_ID -> ErrorCode.CGI_FAIL
					ResponseStatus.OUTPUT -> ErrorCode.CGI_FAIL
					ResponseStatus.INTERNALDLL -> ErrorCode.CGI_FAIL
					ResponseStatus.NOREAD -> ErrorCode.REQUEST_INVALID
					ResponseStatus.OLDSEQNR -> ErrorCode.REQUEST_INVALID
					ResponseStatus.NODENY -> ErrorCode.REQUEST_INVALID
					ResponseStatus.TOOLONG -> ErrorCode.REQUEST_INVALID
					ResponseStatus.SOT_EARLY -> ErrorCode.SOT_EARLY
					ResponseStatus.SOT_LATE -> ErrorCode.SOT_LATE
					ResponseStatus.SHORT_MEM -> ErrorCode.CGI_MEMORY
					ResponseStatus.KEINE_ROUTENUM -> ErrorCode.CGI_FAIL
					ResponseStatus.OVERLAP -> ErrorCode.CGI_FAIL
					ResponseStatus.BAD_VERS -> ErrorCode.REQUEST_UNSUPPORTED
					ResponseStatus.UNREACHABLE -> ErrorCode.CGI_COMMUNICATION
					ResponseStatus.SOT_BEFORE_START -> ErrorCode.SOT_BEFORE_START
					ResponseStatus.SOT_AFTER_ARRIVAL -> ErrorCode.SOT_AFTER_ARRIVAL
					ResponseStatus.SOT_TRAIN_CANCELLED -> ErrorCode.SOT_TRAIN_CANCELLED
					ResponseStatus.LOCATIONS_TOO_CLOSE -> ErrorCode.LOCATIONS_TOO_CLOSE
					ResponseStatus.INVALID_CAPTCHA_TOKEN -> ErrorCode.INVALID_CAPTCHA_TOKEN
					ResponseStatus.PLANRT_TOO_OLD -> ErrorCode.PLANRT_TOO_OLD
					else -> {
						// statuses prefixed with "H_" have an error code of the same name
						if (okTried!!.name.startsWith("H_")) {
							try {
								ErrorCode.valueOf(okTried.name)
							} catch (e: Exception) {
								ErrorCode.CGI_FAIL
							}
						} else {
							ErrorCode.UNKNOWN
						}
					}
				}
				ServiceStatus.AUTHENTIFICATION -> ErrorCode.AUTHENTIFICTAION
				ServiceStatus.NO_VALID_MOT_SELECTION -> ErrorCode.REQUEST_INVALID
				ServiceStatus.OUTMEMORY -> ErrorCode.CGI_MEMORY
				ServiceStatus.UNDEF -> ErrorCode.UNKNOWN
				ServiceStatus.INTERNAL_MESSAGE, ServiceStatus.INTERNAL_ERROR -> ErrorCode.CGI_FAIL
				ServiceStatus.BAD_OPTION -> ErrorCode.CGI_VERSION
				ServiceStatus.CLOSED -> ErrorCode.UPDATE_REQUIRED
				ServiceStatus.HAMM -> ErrorCode.HAMM
				ServiceStatus.HAMM_LOAD -> ErrorCode.HAMM_LOAD
				ServiceStatus.INDEXOUTRANGE -> ErrorCode.GRAPH
				else -> null
			}
			if (errorCode != null)
				// For event errors the detail text is the event status; for all others it is the
				// service status name.
				RequestError(errorCode, if (status == ServiceStatus.ERROR_EVT) okTried.toString() else status.name, errorText)
			else
				null
		}
	}

	@JvmStatic
	fun ServiceResponse.checkResponse() {
		// Only the first error entry decides the result; later entries are ignored.
		val err = errors.firstOrNull()
		val requestError = buildServiceError(this, err?.err)
		if (requestError != null)
			throw TalnolorException(requestError)
	}

	/**
	 * Returns the item at [index], or throws if there is none
	 */
	@JvmStatic
	fun <T> List<T>.getOrThrow(index: Int?): T {
		// A null index or one out of range both throw, so callers can treat a missing reference as
		// bad data.
		return getOrNull(index) ?: throw HciDataException("List item at index $index not found.", null)
	}

	/**
	 * A null or unparsable date gives a DateTime at millisecond 0 rather than null, so callers
	 * never get null back.
	 */
	@DateTimeHelper
	@JvmStatic
	fun parseDate(date: String?): DateTime {
		var xdate: DateTime? = null
		if (date != null) {
			try {
				xdate = DateTimeFormats.ofDate(HciDateParser.parseDate(date))
			} catch (e: HciDataException) {
				// A parse failure is logged and absorbed, and the epoch fallback below is used.
				Log.i("HciUtils", "${e.javaClass} on converting date '$date'", e)
			}
		}
		if (xdate == null) {
			xdate = DateTime(0)
			xdate.setMillis(0)
		}
		return xdate
	}

	/**
	 * Both date and time must be present; if either is null the epoch fallback is returned.
	 */
	@DateTimeHelper
	@JvmStatic
	fun parseDateTime(date: String?, time: String?): DateTime {
		var xdate: DateTime? = null
		if (date != null && time != null) {
			try {
				xdate = DateTimeFormats.ofDateTime(HciDateParser.parseDateTime(date, time))
			} catch (e: HciDateException) {
				Log.i("HciUtils", "${e.javaClass} on converting date '$date', time '$time'", e)
			}
		}
		if (xdate == null) {
			xdate = DateTime(0)
			xdate.setMillis(0)
		}
		return xdate
	}

	@DateTimeHelper
	@JvmStatic
	fun formatDate(time: DateTime): String = DateTimeFormatter.ISO_LOCAL_DATE.format(time.dateTime).replace("-", "")

	/**
	 * The rt flag is passed to formatTime as omitSeconds.
	 */
	@JvmStatic
	fun formatTimeWithOffset(time: DateTime, basetime: DateTime, rt: Boolean): String {
		val rawTime = formatTime(time, rt)
		// A later day gets a two-digit day offset in front, for example next day 08:15 becomes
		// "01081500". The same day or an earlier one gets no prefix.
		return if (time.dayIndex() - basetime.dayIndex() > 0) 
			String.format(Locale.US, "%02d%s", time.dayIndex() - basetime.dayIndex(), rawTime) 
		else 
			rawTime
	}

	@DateTimeHelper
	@JvmStatic
	fun formatTime(time: DateTime, omitSeconds: Boolean): String {
		val h = time.getField(Calendar.HOUR_OF_DAY)
		val m = time.getField(Calendar.MINUTE)
		// When seconds are omitted they are written as "00", so the result always has six digits.
		val s = if (omitSeconds) 0 else time.getField(Calendar.SECOND)
		return String.format(Locale.US, "%02d%02d%02d", h, m, s)
	}

	@JvmStatic
	fun mapScoringType(scoringType: HciScoringType): ConnectionSortType {
		// The when has no else branch, so a new HciScoringType value will not compile until it is
		// mapped here.
		return when (scoringType) {
			HciScoringType.TIME_ARRIVAL -> ConnectionSortType.TIME_ARRIVAL
			HciScoringType.COMFORT -> ConnectionSortType.COMFORT
			HciScoringType.PRICE -> ConnectionSortType.PRICE
			HciScoringType.TIME_DEPARTURE -> ConnectionSortType.TIME_DEPARTURE
			HciScoringType.DURATION -> ConnectionSortType.DURATION
			HciScoringType.USEABLE_TIME -> ConnectionSortType.USEABLE_TIME
			HciScoringType.TIME_AUTO -> ConnectionSortType.TIME_AUTO
			HciScoringType.CO_2 -> ConnectionSortType.CO_2
			HciScoringType.OCCUPATION -> ConnectionSortType.OCCUPATION
			HciScoringType.CALORIES -> ConnectionSortType.CALORIES
		}
	}

	/**
	 * Null-tolerant: a null list, a null index or an out-of-range index all give null.
	 */
	@JvmStatic
	inline fun <T> List<T>?.getOrNull(index: Int?): T? {
		return if (this != null && index != null && index in 0 until size) 
			this.get(index) 
		else 
			null
	}

	@JvmStatic
	fun GeoPoint.toLocationParam(): HciCoord {
		// HciCoord takes longitude first, then latitude.
		return HciCoord(longitude, latitude)
	}

	@JvmStatic
	fun buildGroupConfiguration(
			displayGroupConfig: HciDisplayGroup,
			result: ServerInfoResult,
			iconList: List<HciIcon>,
			aggregatedRequests: LinkedHashMap<String, RequestConfiguration>): ConnectionGroupConfiguration {
		// The group icon comes from iconList, but sort-mode icons below come from
		// result.common.icons.
		val configIcon = iconList.getOrNull(displayGroupConfig.iconIndex)?.resource
		val tariffZones = ArrayList<String?>()
		
		displayGroupConfig.requests.forEach { zone ->
			if (!aggregatedRequests.containsKey(zone.requestId))
				aggregatedRequests[zone.requestId] = RequestConfiguration(zone.requestId, zone.preferred)
			tariffZones.add(zone.requestId)
		}
		
		return ConnectionGroupConfiguration(
			displayGroupConfig.groupId,
			displayGroupConfig.name,
			configIcon,
			false,
			displayGroupConfig.enabled,
			tariffZones,
			ConnectionSortMode(mapScoringType(displayGroupConfig.mainScoringType)),
			displayGroupConfig.scoringOptions.map { sortMode ->
				ConnectionSortMode(
					mapScoringType(sortMode.type),
					sortMode.name,
					result.common?.icons.getOrNull(sortMode.iconIndex)?.resource
				)
			},
			displayGroupConfig.connectionCount ?: 0,
			displayGroupConfig.subGroups.map { buildGroupConfiguration(it, result, iconList, aggregatedRequests) },
			displayGroupConfig.description
		)
	}

	@JvmStatic
	fun getDisplayName(fm: HciNameHolder, stationboard: Boolean): String? {
		return if (stationboard) {
			fm.first?.stationboardName ?: fm.second?.stationboardName
		} else {
			fm.second?.defaultName ?: fm.first?.defaultName
		}
	}

	@JvmStatic
	fun formatLocalDate(time: DateHolder): String {
		// Zero-padded yyyyMMdd, for example year 987 becomes "0987".
		return "${time.value.year.toString().padStart(4, '0')}${time.value.monthValue.toString().padStart(2, '0')}${time.value.dayOfMonth.toString().padStart(2, '0')}"
	}

	@JvmStatic
	fun GeoRect.toBoundingBox(): Rect2 {
		return Rect2(lowerLeft.toLocationParam(), upperRight.toLocationParam())
	}

	@JvmStatic
	fun formatValue(hm: Time2): String {
		return Time2.buildFormat(TimeFormatBlock(true)).format(hm)
	}

	/**
	 * helper to simply operate with pointer events on an ordinary motion event receiver
	 * @param preMove if true, the motion event is passed on as ACTION_CANCEL;
	 * its location and action are restored afterwards.
	 */
	@JvmStatic
	fun PointerInputEvent.dispatchPointerEvent(
		offset: PointOffset,
		maybepress: (MotionEvent) -> Unit,
		preMove: Boolean
	) {
		// Throws unless the event is backed by a MotionEvent.
		val src = internalPointerEvent?.source?.motionEvent
			?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
		val start = src.action
		if (preMove) src.action = MotionEvent.ACTION_CANCEL
		// The offset is undone and the action restored after the callback, because the same
		// MotionEvent object is shared with other receivers.
		src.offsetLocation(-offset.x, -offset.y)
		maybepress(src)
		src.offsetLocation(offset.x, offset.y)
		src.action = start
	}

	@JvmStatic
	fun ServerInfoResult.saveRssChannels(context: Context) {
		// Nothing is saved when there is no news feed.
		newsFeed?.let { newsFeedChannels ->
			val channels = newsFeedChannels.channels.mapIndexed { position, channel ->
				RssChannel(
					TalnolorTextUtils.nullToEmpty(channel.channelId),
					TalnolorTextUtils.nullToEmpty(channel.channelName),
					TalnolorTextUtils.nullToEmpty(common?.texts.getOrNull(channel.linkTextIndex)?.value),
					null,
					channel.enabled,
					channel.visible,
					null,
					0,
					position + 1,
					RssImage(null,
						TalnolorTextUtils.nullToEmpty(common?.texts.getOrNull(channel.imageTextIndex)?.value),
						null
					)
				)
			}

			RssChannelStore.saveChannels(channels, context)
		}
	}

	override fun supply(): Any {
		return (FeatureFlagHolder.supplier.get() as FeatureFlags).value()
	}
}
