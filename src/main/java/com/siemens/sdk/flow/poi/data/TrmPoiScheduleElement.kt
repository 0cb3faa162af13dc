package com.siemens.sdk.flow.poi.data

import java.io.Serializable
import java.util.Date

/**
 * POI Schedule information
 */

data class TrmPoiScheduleElement(
	/**
	 * ID of the POI schedule.
	 */
	val id: Int,
	val scheduleFrom: Date,
	val scheduleTill : Date,
	/** Schedule times for each day of the week */
	val scheduleWeekday : String,
	val params : String,
	/**
	 * Status code for POI schedule.
	 */
	val status : Int
) : Serializable
