/*
 * Picks a display name from the two parts of a name holder, turns a GeoRect into a Rect2 of two
 * location parameters, and builds connection group configurations from the server info's display
 * groups. buildGroupConfiguration recurses into subgroups, converts each scoring type with
 * mapScoringType, and fills the caller's ordered request map as it goes, so one map passed over
 * several groups collects each request id once. The pointer helper changes the shared motion event
 * in place and puts it back after the callback. Saving the news channels turns each channel into
 * an RssChannel and hands them to RssChannelStore.
 */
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
import talnolor.HciUtils.getOrNull
import talnolor.HciUtils.toLocationParam

/**
 * Parts of the HCI helpers that wait for missing classes: display names of a section's partial
 * search contexts, bounding boxes of a GeoRect, the connection group configuration of
 * the server info with its scoring types, the news channels of the server info (RSS store) and a
 * pointer-event helper of the map views.
 */
object HciUtilsExtras : FlagSupplier {

	@JvmStatic
	fun getDisplayName(fm: HciNameHolder, stationboard: Boolean): String? {
		// A station board takes the first part's stationboardName and falls back to the second's;
		// otherwise the second part's defaultName comes first. The result is null only when both
		// parts lack the name.
		return if (stationboard) {
			fm.first?.stationboardName ?: fm.second?.stationboardName
		} else {
			fm.second?.defaultName ?: fm.first?.defaultName
		}
	}

	@JvmStatic
	fun GeoRect.toBoundingBox(): Rect2 {
		return Rect2(lowerLeft.toLocationParam(), upperRight.toLocationParam())
	}

	@JvmStatic
	fun mapScoringType(scoringType: HciScoringType): ConnectionSortType {
		// The when is exhaustive with no else, so a new HciScoringType constant will not compile
		// until it is mapped here.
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

	@JvmStatic
	fun buildGroupConfiguration(
			displayGroupConfig: HciDisplayGroup,
			result: ServerInfoResult,
			iconList: List<HciIcon>,
			aggregatedRequests: LinkedHashMap<String, RequestConfiguration>): ConnectionGroupConfiguration {
		val configIcon = iconList.getOrNull(displayGroupConfig.iconIndex)?.resource
		val tariffZones = ArrayList<String?>()
		
		// The request map is shared by every call of the recursion, so only the first group naming
		// a request id sets its preferred flag. For example, if group A lists r1 as preferred and
		// group B lists r1 as not preferred, the map holds r1 once as preferred, and both groups
		// still list r1 in their own tariff zones.
		displayGroupConfig.requests.forEach { zone ->
			if (!aggregatedRequests.containsKey(zone.requestId))
				aggregatedRequests[zone.requestId] = RequestConfiguration(zone.requestId, zone.preferred)
			tariffZones.add(zone.requestId)
		}
		
		// A missing connection count becomes 0. Subgroups go into the same request map, depth
		// first, so the map's order is the order in which ids are first met.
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
		// Without an underlying motion event there is nothing to dispatch, so the call fails.
		val src = internalPointerEvent?.source?.motionEvent
			?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
		val start = src.action
		// The event is changed in place and restored after the callback. With an offset of (10,
		// 5), a point at (100, 50) reaches maybepress as (90, 45) and is then moved back to (100,
		// 50).
		if (preMove) src.action = MotionEvent.ACTION_CANCEL
		src.offsetLocation(-offset.x, -offset.y)
		maybepress(src)
		src.offsetLocation(offset.x, offset.y)
		src.action = start
	}

	@JvmStatic
	fun ServerInfoResult.saveRssChannels(context: Context) {
		// Without a news feed nothing is saved. Each channel is stored at its list position plus
		// 1, so the first has order 1. Missing texts are stored as empty strings.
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
		// The supplier's value must be a FeatureFlags; any other type makes the cast throw
		// ClassCastException.
		return (FeatureFlagHolder.supplier.get() as FeatureFlags).value()
	}
}
