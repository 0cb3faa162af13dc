package de.talnolor.data

import talnolor.FeatureStyle
import talnolor.MapShapeStyle
import org.json.JSONObject

class MapGeometry(
    val id: String,
    val geoJson: JSONObject,
    val title: String? = null,
    val url: String? = null,
    iconResName: String? = null
) : MapShapeStyle {
    companion object {
        const val STYLE = "style"
    }

    /**
     * optJSONObject yields null when there is no style object.
     */
    private val style = FeatureStyle(geoJson.optJSONObject(STYLE), iconResName)

    /**
     * Fixed at construction: later changes to geoJson do not affect it. Null title or url enter as
     * the text "null". equals compares the fields, with geoJson as its text at construction.
     */
    private val hash = (title + url + geoJson + id).hashCode()

    private val geoJsonText = geoJson.toString()

    override fun equals(other: Any?) = other is MapGeometry && other.hash == hash &&
        other.id == id && other.title == title && other.url == url && other.geoJsonText == geoJsonText

    override fun hashCode() = hash

    override fun getFillColor() = style.fillColor

    override fun getFillOpacity() = style.fillOpacity

    override fun getIconResName() = style.iconResName

    override fun getStrokeColor() = style.strokeColor

    override fun getStrokeOpacity() = style.strokeOpacity

    override fun getStrokeWidth() = style.strokeWidth

    override fun getZIndex() = style.zIndex
}
