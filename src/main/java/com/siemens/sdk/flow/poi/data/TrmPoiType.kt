package com.siemens.sdk.flow.poi.data

import java.io.Serializable

/**
 * POI type; typeCode is a plain string, compared against the TypeCode enum names to pick
 * type-specific behaviour.
 */
data class TrmPoiType(
	/**
	 * ID of the POI type
	 */
	val id: Int,
	/**
	 * Name of POI type
	 */
	val name : String,
	/**
	 * Description of the POI  type
	 */
	val description : String,
	/**
	 * Typecode of the POI
	 */
	val typeCode : String
) : Serializable
{
	enum class TypeCode() {
		POI_EVENT,
		POI_SHOP,
		POI_SIGHTSEEING
	}
}
