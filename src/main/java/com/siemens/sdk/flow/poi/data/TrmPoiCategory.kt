package com.siemens.sdk.flow.poi.data

import java.io.Serializable

/**
 * Represents a category of Point of Interest (POI).
 *
 * @property id unique identifier for the POI category
 * @property description detailed description of the category
 * @property mainCategoryName name of the parent category
 * @property name name of the category
 * @property params additional parameters for the category
 * @property status status of the category
 * @property logoRef reference to the logo of the category
 */
data class TrmPoiCategory(
    val id: Int,
    val description: String,
    val mainCategoryName: String,
    val name: String,
    val params: String,
    val status: Int,
    val logoRef: String?
): Serializable
