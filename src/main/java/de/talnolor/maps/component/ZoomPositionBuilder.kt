/*
 * Holds one serializable camera-move request (reference points, zoom, bearing, tilt, padding,
 * animation flag and callback) that is read back through the CameraEvent getters. Plain open
 * setters such as setZoom are the single write path for zoom, bearing, bounds, tilt and user
 * interaction; the fluent *Value variants and applyFrom route through them, so subclass overrides
 * see every change. The other flags are written directly and return the builder. getCenter derives
 * the camera target from the reference points, and moveBoundingBoxToRect rewrites both points and
 * zoom so a geographic box lands inside a chosen screen rectangle.
 */
package de.talnolor.maps.component

import android.graphics.Point
import android.graphics.Rect
import de.talnolor.data.GeoRect
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.events.CameraEvent
import talnolor.MainConfig
import talnolor.GeoPoint
import talnolor.MapProjection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ZoomPositionBuilder : CameraEvent {

    companion object {
        // configurable default zoom level, 14.5 if missing or invalid
        @JvmField
        val DEFAULT_ZOOM_LEVEL: Float = try {
            // Evaluated once, when the companion is first touched; any exception, including a
            // number that fails to parse, falls back to the literal below.
            MainConfig.instance.getString("MAP_DEFAULT_ZOOM_LEVEL", null).toFloat()
        } catch (e: Exception) {
            14.5f
        }
    }

    @SerialName("zoomCurrentPosition")
    private var zoomCurrentPosition: Boolean = false

    // reference points in geo coordinates
    private var bounds: Array<GeoPoint?> = arrayOf()

    @SerialName("isAnimated")
    private var isAnimated: Boolean = false

    /**
     * New builders start with a zoom rather than null, so callers must pass null explicitly to
     * leave zoom unset.
     */
    private var zoom: Float? = DEFAULT_ZOOM_LEVEL

    private var bearing: Float? = null

    private var tilt: Float? = null

    private var padding: Int? = null

    @SerialName("isBoundingBoxRecreation")
    private var isBoundingBoxRecreation: Boolean = false

    private var callback: MapAnimationCallback? = null

    private var userInteraction: Boolean = false

    /**
     * Zoom, bearing, bounds and tilt go through the open setters; callback, animation flag,
     * padding and zoomCurrentPosition are assigned directly.
     */
    fun applyFrom(builder: ZoomPositionBuilder) = apply {
        setZoom(builder.getZoom())
        setBearing(builder.getBearing())
        setBounds(builder.getBounds())
        callback = builder.callback
        isAnimated = builder.isAnimated
        padding = builder.padding
        setTilt(builder.getTilt())
        zoomCurrentPosition = builder.zoomCurrentPosition
    }

    /**
     * Bounds are compared by content, not identity; the center check is derived from bounds and
     * zoomCurrentPosition.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZoomPositionBuilder) return false
        if (zoomCurrentPosition != other.zoomCurrentPosition()) return false
        if (!getBounds().contentEquals(other.getBounds())) return false
        if (isAnimated != other.isAnimated) return false
        if (getZoom() != other.getZoom()) return false
        if (getBearing() != other.getBearing()) return false
        if (getTilt() != other.getTilt()) return false
        if (padding != other.padding) return false
        if (isBoundingBoxRecreation != other.isBoundingBoxRecreation) return false
        if (getUserInteraction() != other.getUserInteraction()) return false
        if (callback != other.callback) return false
        if (getCenter() != other.getCenter()) return false
        return true
    }

    override fun getBearing(): Float? {
        return bearing
    }

    override fun getBounds(): Array<GeoPoint?> {
        return bounds
    }

    fun getCallback(): MapAnimationCallback? {
        return callback
    }

    override fun getCenter(): GeoPoint? {
        // Following the current position overrides any reference points, so no fixed center is
        // reported.
        if (getBounds().isEmpty() || zoomCurrentPosition()) {
            return null
        }
        // A single entry is returned as is, which may itself be null.
        if (getBounds().size == 1) {
            return getBounds().single()
        }
        // midpoint of the first two reference points
        val latAvg = getBounds()[0]?.let { first ->
            getBounds()[1]?.let { second -> (first.latitude + second.latitude) / 2 }
        }
        // Only the first two points count; for example, (48.0, 11.0) and (50.0, 13.0) give (49.0,
        // 12.0), and a null in either slot makes the center null.
        val lonAvg = getBounds()[0]?.let { first ->
            getBounds()[1]?.let { second -> (first.longitude + second.longitude) / 2 }
        }
        return if (latAvg != null && lonAvg != null) {
            GeoPoint(latAvg, lonAvg)
        } else {
            null
        }
    }

    fun getPadding(): Int? {
        return padding
    }

    override fun getTilt(): Float? {
        return tilt
    }

    override fun getUserInteraction(): Boolean {
        return userInteraction
    }

    override fun getZoom(): Float? {
        return zoom
    }

    /**
     * Covers the same fields as equals, so equal builders hash alike; the value changes after any
     * setter call, so a builder should not be mutated while it is a hash key.
     */
    override fun hashCode(): Int {
        var result = zoomCurrentPosition.hashCode()
        result = 31 * result + getBounds().contentHashCode()
        result = 31 * result + isAnimated.hashCode()
        result = 31 * result + (getZoom()?.hashCode() ?: 0)
        result = 31 * result + (getBearing()?.hashCode() ?: 0)
        result = 31 * result + (getTilt()?.hashCode() ?: 0)
        result = 31 * result + (padding ?: 0)
        result = 31 * result + isBoundingBoxRecreation.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + getUserInteraction().hashCode()
        result = 31 * result + (getCenter()?.hashCode() ?: 0)
        return result
    }

    override fun isAnimated(): Boolean {
        return isAnimated
    }

    fun isBoundingBoxRecreation(): Boolean {
        return isBoundingBoxRecreation
    }

    fun moveBoundingBoxToRect(projection: MapProjection, boundingBox: GeoRect,
                              targetRect: Rect): ZoomPositionBuilder = apply {
        // Without a viewport, nothing is changed.
        val currentRect = projection.viewport ?: return this
        // zoom level at which the bounding box fits into a rect of targetRect's size
        val newZoom = projection.getZoomForSpan(
                boundingBox.lowerLeft.latitude,
                boundingBox.upperRight.latitude,
                boundingBox.lowerLeft.longitude,
                boundingBox.upperRight.longitude,
                (currentRect.width() - targetRect.width()) / 2.0,
                (currentRect.height() - targetRect.height()) / 2.0).toInt()
        // For example, a 1080x1920 viewport centred at (540, 960) and a target rect centred at
        // (300, 500) give the offset (240, 460), which is added to the box centre's pixel position
        // at the new zoom.
        val offsetPx = run {
            // offset left to the center of targetRect
            val targetRectOffsetPx = Point(
                    currentRect.centerX() - targetRect.centerX(),
                    currentRect.centerY() - targetRect.centerY()
            )
            // add that offset to the bounding-box
            val offsetCenterPx = projection.toPixels(boundingBox.center, null, newZoom).let {
                // A copy is made because offset() mutates its receiver, leaving the point returned
                // by toPixels untouched.
                Point(it.x, it.y)
            }
            offsetCenterPx.offset(targetRectOffsetPx.x, targetRectOffsetPx.y)
            projection.fromPixels(
                    offsetCenterPx.x.toFloat(),
                    offsetCenterPx.y.toFloat(),
                    newZoom
            )
        }
        // With a single reference point, getCenter returns this shifted point; the zoom is the
        // truncated integer level.
        setBoundsValue(offsetPx)
        setZoomValue(newZoom.toFloat())
    }

    open fun setBearing(value: Float?) {
        bearing = value
    }

    /**
     * Fluent wrapper: each *Value setter delegates to its open counterpart and returns this
     * builder for chaining.
     */
    fun setBearingValue(value: Float?) = apply {
        setBearing(value)
    }

    open fun setBounds(value: Array<GeoPoint?>) {
        bounds = value
    }

    @Suppress("UNCHECKED_CAST")
    fun setBoundsValue(vararg bounds: GeoPoint?) = apply {
        // The vararg array itself becomes the bounds; calling this with no arguments yields empty
        // bounds and therefore a null center.
        setBounds(bounds as Array<GeoPoint?>)
    }

    fun setCallback(value: MapAnimationCallback?) = apply {
        callback = value
    }

    fun setIsAnimated(value : Boolean) = apply {
        isAnimated = value
    }

    fun setIsBoundingBoxRecreation(value : Boolean) = apply {
        isBoundingBoxRecreation = value
    }

    fun setPadding(value: Int?) = apply {
        padding = value
    }

    open fun setTilt(value: Float?) {
        tilt = value
    }

    fun setTiltValue(value: Float?) = apply {
        setTilt(value)
    }

    open fun setUserInteraction(value: Boolean) {
        userInteraction = value
    }

    fun setUserInteractionValue(value: Boolean) = apply {
        setUserInteraction(value)
    }

    open fun setZoom(value: Float?) {
        zoom = value
    }

    fun setZoomCurrentPosition(value: Boolean) = apply {
        zoomCurrentPosition = value
    }

    fun setZoomValue(value : Float?) = apply {
        setZoom(value)
    }

    /**
     * Returns this same instance, so changes made through the result also change this event.
     */
    override fun toZoomPositionBuilder(): ZoomPositionBuilder {
        return this
    }

    fun zoomCurrentPosition(): Boolean {
        return zoomCurrentPosition
    }
}
