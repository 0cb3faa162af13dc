/*
 * Turns service answers into app types. It maps an answer's top-level status and its per-service
 * error frames to a RequestError, which checkResponse throws. It parses and formats compact
 * yyyyMMdd dates and HHmmss times in the system default zone. It also turns geo points and encoded
 * polylines into the service's coordinate types. Error checking runs from checkResponse through
 * the private errors and status views of the answer into buildServiceError. Date parsing falls
 * back to DateTime(0L) rather than throwing when its input is null or can't be parsed.
 */
package talnolor

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.Log
import de.talnolor.utils.decodeGooglePolyline
import talnolor.RequestError.ErrorCode
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/** [HciUtils] under the name the board search checks an answer by. */
typealias ErrorsField = HciUtils

object HciUtils {
	/**
	 * Six-digit hour, minute and second pattern, used only by parseDateTime.
	 */
	private val HCI_TIME = DateTimeFormatter.ofPattern("HHmmss")

	/** The frames of an answer that report an error. */
	private val ServiceResponse.errors: List<ServiceResultFrame>
		get() = svcResL.filter { it.err != ResponseStatus.OK }

	/** The status of an answer: an error in one of its services counts as ERROR. */
	private val ServiceResponse.status: ServiceStatus
		get() = if (err == ServiceStatus.OK && errors.isNotEmpty()) ServiceStatus.ERROR else err

	/**
	 * Counts calendar days of the local date, not 24-hour spans, so 23:50 and 00:10 on the next
	 * day differ by 1.
	 */
	private fun dayIndex(time: DateTime): Long = time.dateTime.toLocalDate().toEpochDay()
	
	/**
	 * A null answer gives RESPONSE_EMPTY. Otherwise the code comes from the answer's overall
	 * status, and only an ERROR status maps the caller's okTried instead. The result's detail is
	 * okTried's string form for ERROR and the status name otherwise. Its text is the first error
	 * frame's errTxtOut, or else its errTxt, parsed as HTML.
	 */
	@JvmStatic
	fun buildServiceError(view: ServiceResponse?, okTried: ResponseStatus?): RequestError? {
		return if (view == null)
			RequestError(ErrorCode.RESPONSE_EMPTY, null, null)
		else {
			val err = view.errors.firstOrNull()
			val errorText: Spanned? = (err?.errTxtOut ?: err?.errTxt)?.let { Html.fromHtml(it, 0) }
			val status = view.status
			val errorCode = when (status) {
				// Example: the overall status is OK but a service frame reports LS_LATE, so status
				// becomes ERROR. With okTried LS_LATE, as checkResponse passes it, the code is
				// SOT_LATE.
				ServiceStatus.ERROR -> when (okTried) {
					// An ERROR status paired with a null or OK okTried yields no error at all.
					null, ResponseStatus.OK -> null
					ResponseStatus.PARAMETER -> ErrorCode.REQUEST_INVALID
					ResponseStatus.CONTEXT -> ErrorCode.REQUEST_INVALID
					ResponseStatus.DATE_TIME -> ErrorCode.REQUEST_INVALID
					ResponseStatus.FAIL -> ErrorCode.CGI_FAIL
					ResponseStatus.CGI_READ_FAILED -> ErrorCode.CGI_FAIL
					ResponseStatus.NULLPTR -> ErrorCode.CGI_FAIL
					ResponseStatus.METHOD -> ErrorCode.REQUEST_INVALID
					ResponseStatus.METHOD_NA -> ErrorCode.REQUEST_UNSUPPORTED
					ResponseStatus.TOO_MANY -> ErrorCode.REQUEST_INVALID
					ResponseStatus.LS_EARLY -> ErrorCode.SOT_EARLY
					ResponseStatus.LS_LATE -> ErrorCode.SOT_LATE
					ResponseStatus.MEMORY -> ErrorCode.CGI_MEMORY
					ResponseStatus.CGI_NO_RESPONSE -> ErrorCode.CGI_FAIL
					ResponseStatus.CGI_SERVER_OVERLOAD -> ErrorCode.CGI_FAIL
					ResponseStatus.LANGUAGE -> ErrorCode.REQUEST_UNSUPPORTED
					ResponseStatus.CGI_NO_SERVER -> ErrorCode.CGI_COMMUNICATION
					ResponseStatus.SOT_BEFORE_START -> ErrorCode.SOT_BEFORE_START
					ResponseStatus.SOT_AT_DEST -> ErrorCode.SOT_AFTER_ARRIVAL
					ResponseStatus.SOT_CANCELLED -> ErrorCode.SOT_TRAIN_CANCELLED
					ResponseStatus.LOCATIONS_TOO_CLOSE -> ErrorCode.LOCATIONS_TOO_CLOSE
					ResponseStatus.INVALID_CAPTCHA_TOKEN -> ErrorCode.INVALID_CAPTCHA_TOKEN
					ResponseStatus.PLANRT_TOO_OLD -> ErrorCode.PLANRT_TOO_OLD
					else -> {
						// statuses prefixed with "H_" have an error code of the same name
						if (okTried!!.name.startsWith("H_")) {
							// A name with no matching ErrorCode makes valueOf throw, and the
							// result falls back to CGI_FAIL.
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
				ServiceStatus.AUTH -> ErrorCode.AUTHENTIFICTAION
				ServiceStatus.MEMORY -> ErrorCode.CGI_MEMORY
				ServiceStatus.NULLPTR, ServiceStatus.PARSE, ServiceStatus.WRITE -> ErrorCode.CGI_FAIL
				ServiceStatus.VERSION -> ErrorCode.CGI_VERSION
				ServiceStatus.CLIENTVERSION -> ErrorCode.UPDATE_REQUIRED
				ServiceStatus.HAMM -> ErrorCode.HAMM
				ServiceStatus.HAMM_LOAD -> ErrorCode.HAMM_LOAD
				ServiceStatus.GRAPH, ServiceStatus.SUB_GRAPH, ServiceStatus.VIEW -> ErrorCode.GRAPH
				else -> null
			}
			// A null code, as for status OK or any status not listed above, means the answer
			// passes and null is returned.
			if (errorCode != null)
				RequestError(errorCode, if (status == ServiceStatus.ERROR) okTried.toString() else status.name, errorText)
			else
				null
		}
	}

	/** The same check in the form the trip and journey services call it. */
	@JvmName("checkServiceResponse")
	fun checkResponse(response: ServiceResponse) = response.checkResponse()

	/**
	 * Passes the status of the first failing frame as okTried and throws when buildServiceError
	 * reports an error. An answer with no error returns normally.
	 */
	@JvmStatic
	fun ServiceResponse.checkResponse() {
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
		// getOrNull also gives null for a stored null element, so that case throws here too.
		return getOrNull(index) ?: throw IndexOutOfBoundsException("List item at index $index not found.")
	}

	@DateTimeHelper
	@JvmStatic
	fun parseDate(date: String?): DateTime {
		// Expects yyyyMMdd and gives midnight in the system zone; a null or unparsable date ends
		// up as DateTime(0L).
		var xdate: DateTime? = null
		if (date != null) {
			try {
				xdate = DateTime(LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(ZoneId.systemDefault()))
			} catch (e: DateTimeParseException) {
				Log.i("HciUtils", "${e.javaClass} on converting date '$date'", e)
			}
		}
		if (xdate == null) {
			xdate = DateTime(0L)
		}
		return xdate
	}

	@DateTimeHelper
	@JvmStatic
	fun parseDateTime(date: String?, time: String?): DateTime {
		var xdate: DateTime? = null
		if (date != null && time != null) {
			try {
				// Only the last six characters of time are parsed, so a leading day count is
				// dropped: "01123000" becomes 12:30:00 on the given date. A time shorter than six
				// characters fails to parse and falls back to DateTime(0L), as does a null date or
				// time.
				xdate = DateTime(LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE).atTime(LocalTime.parse(time.takeLast(6), HCI_TIME)).atZone(ZoneId.systemDefault()))
			} catch (e: DateTimeParseException) {
				Log.i("HciUtils", "${e.javaClass} on converting date '$date', time '$time'", e)
			}
		}
		if (xdate == null) {
			xdate = DateTime(0L)
		}
		return xdate
	}

	@DateTimeHelper
	@JvmStatic
	fun formatDate(time: DateTime): String = DateTimeFormatter.ISO_LOCAL_DATE.format(time.dateTime).replace("-", "")

	@JvmStatic
	fun formatTimeWithOffset(time: DateTime, basetime: DateTime, rt: Boolean): String {
		val rawTime = formatTime(time, rt)
		// A positive day difference is prefixed as two digits: 01:15:00 one day after basetime
		// gives "01011500". Times on the same day or earlier get no prefix, and rt is passed on as
		// omitSeconds.
		return if (dayIndex(time) - dayIndex(basetime) > 0) 
			String.format(Locale.US, "%02d%s", dayIndex(time) - dayIndex(basetime), rawTime) 
		else 
			rawTime
	}

	/**
	 * Always six digits; omitSeconds writes 00 for the seconds rather than dropping them, so
	 * 09:05:42 gives "090500".
	 */
	@DateTimeHelper
	@JvmStatic
	fun formatTime(time: DateTime, omitSeconds: Boolean): String {
		val h = time.getField(Calendar.HOUR_OF_DAY)
		val m = time.getField(Calendar.MINUTE)
		val s = if (omitSeconds) 0 else time.getField(Calendar.SECOND)
		return String.format(Locale.US, "%02d%02d%02d", h, m, s)
	}

	@JvmStatic
	inline fun <T> List<T>?.getOrNull(index: Int?): T? {
		// A null list, a null index or an index outside 0 until size all give null rather than
		// throwing.
		return if (this != null && index != null && index in 0 until size) 
			this.get(index) 
		else 
			null
	}

	@JvmStatic
	fun GeoPoint.toLocationParam(): Coordinate {
		// The coordinate takes longitude first, then latitude.
		return Coordinate(longitudeE6, latitudeE6)
	}

	@JvmStatic
	@JvmName("locationParamOf")
	fun toLocationParam(point: GeoPoint): Coordinate = point.toLocationParam()

	@JvmStatic
	fun formatLocalDate(time: kotlinx.datetime.LocalDate): String {
		// Same yyyyMMdd shape as formatDate, built by zero-padding each field to its width.
		return "${time.year.toString().padStart(4, '0')}${time.monthNumber.toString().padStart(2, '0')}${time.dayOfMonth.toString().padStart(2, '0')}"
	}

	@JvmStatic
	fun formatValue(hm: kotlinx.datetime.LocalTime): String {
		// Any sub-second part is dropped, so 7:04:09.5 gives "070409".
		return String.format(Locale.US, "%02d%02d%02d", hm.hour, hm.minute, hm.second)
	}

	/**
	 * The points of a polyline group: its polylines from the common data, each an encoded polyline
	 * (latitude first, five decimals) read one after the other.
	 */
	@JvmStatic
	fun toGeoPoints(polyGroup: PolyGeo, common: HciCommon): List<GeoPoint> =
		polyGroup.polyXL.flatMap { x -> common.polyL.getOrNull(x)?.crdEncYX?.let { decodeGooglePolyline(it) } ?: emptyList() }
}
