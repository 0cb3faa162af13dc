/*
 * Publishes, as LiveData, the walk circles configured in MapConfiguration around the current
 * position. After onAttach, zoom changes, map-settings changes and position updates (collected
 * while the owner is at least STARTED) all call updateVisibleCircles. That method keeps the
 * circles whose zoom range contains the current zoom. buildMapData then turns each WalkCircleItem
 * into two stacked circles and one labeled marker north of the center.
 */
package talnolor

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class WalkAreaCirclesProvider(
    private val config: MapConfiguration,
    private val zoomLevel: MutableLiveData<Float>,
    private val mapState: MapViewModel.MobilityMapSettingsData
) : BaseLiveData() {

    /**
     * Held in a field so that onDetach removes the same observer instance that onAttach
     * registered.
     */
    private val zoomListener = Observer<Float?> { zoom ->
        updateVisibleCircles(zoom)
    }

    override fun onAttach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (MapData) -> Unit,
        onItemsRemoved: (MapData) -> Unit
    ) {
        super.onAttach(context, lifecycleOwner, onItemsAdded, onItemsRemoved)

        zoomLevel.observe(lifecycleOwner, zoomListener)
        // A settings change re-evaluates with the last known zoom, because the loaded flag gates
        // whether any circle is shown.
        mapState.observe(lifecycleOwner) {
            updateVisibleCircles(zoomLevel.value)
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The position is stored on every emission, but no update runs while zoomLevel has
                // no value yet.
                context.currentPositionFlow().collect {
                    position = it
                    zoomLevel.value?.let { zl ->
                        updateVisibleCircles(zl)
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        zoomLevel.removeObserver(zoomListener)
    }

    override suspend fun buildMapData(item: Any, context: Context): MapData {
        val circleItem = item as WalkCircleItem
        val marker = circleItem.walkCircle

        val iconDrawable = GraphicUtils.getDrawableByName(context, config.walkCircles?.iconResName)
        val center = circleItem.center

        val circleStrokeWidth = context.resources
            .getDimensionPixelSize(R.dimen.haf_map_circle_width).toFloat()

        val radiusLabel = TalnolorTextUtils.getResourceStringByName(context, marker.labelResName, "") ?: ""
        // A zero radius falls back to 50 times radiusFactor; for example, a factor of 2 gives 100.
        val radius =
            if (marker.radius != 0f) marker.radius
            else 50f * marker.radiusFactor

        val maxLabelWidth = context.resources
            .getDimensionPixelSize(R.dimen.haf_map_marker_walk_circle_max_width)

        val textPaint = TextPaint().apply {
            color = context.getColor(R.color.haf_text_marker_label)
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(
                context.resources.getDimension(R.dimen.haf_text_stroke),
                0f,
                0f,
                context.getColor(R.color.haf_text_neutral)
            )
            textSize = context.resources
                .getDimension(R.dimen.haf_t6_fixed)
        }

        val bitmap = GraphicUtils.createScaledLabeledBitmap(
            iconDrawable,
            radiusLabel,
            maxLabelWidth,
            textPaint,
            context.resources
                .getDimension(R.dimen.haf_map_marker_label_margin),
            0.5f
        )

        // Both circles share the same center and radius, a solid background stroke and a dashed
        // stroke; the last argument is 0 for the first and 1 for the second.
        val circle = listOf(
            MapCircle(
                center,
                radius,
                context.getColor(R.color.haf_map_circle_stroke_bg),
                circleStrokeWidth,
                ShapeStyle.SOLID_STROKED,
                0
            ),
            MapCircle(
                center,
                radius,
                context.getColor(R.color.haf_map_circle_stroke),
                circleStrokeWidth,
                ShapeStyle.DASHED_STROKED,
                1
            )
        )

        // With a radius of 100, 1000000 × 100 / 6378137 ≈ 15.68, and times 57.2958 this is ≈
        // 898.3, so 898 is added to latitudeE6. Entries without a geoPoint are filtered out.
        val label = listOf(
            LocationParams(
                location = Location(
                    name = "$radiusLabel $radius",
                    // label sits north of the center, the radius converted from meters to microdegrees
                    geoPoint = GeoPoint(
                        center.latitudeE6 + (1000000 * radius / 6378137 * 57.29577951308232).roundToInt(),
                        center.longitudeE6
                    )
                ),
                type = LocationParamsType.LABELED,
                bitmap = bitmap,
                clickable = false
            ).apply {
                // The title is cleared, while the location name carries the label text together
                // with the radius.
                title = ""
            }
        ).filter { it.location.geoPoint != null }

        return MapData(circle, label)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Last position from currentPositionFlow; while it is null, updateVisibleCircles publishes an
     * empty list.
     */
    private var position : GeoPositioning? = null

    /**
     * updateVisibleCircles writes this with postValue, so observers receive the latest list on the
     * main thread.
     */
    private val visibleCircles = MutableLiveData<List<WalkCircleItem>>()
    override fun getCircles(): LiveData<List<WalkCircleItem>> = visibleCircles

    private fun updateVisibleCircles(zoom: Float?) {
        // Nothing is shown until the map settings report isLoaded as true, and a null settings
        // value counts as not loaded.
        if (mapState.value?.isLoaded != true) {
            visibleCircles.postValue(emptyList())
            return
        }
        val walkCircles = config.walkCircles
        val center = position?.point
        if (walkCircles != null && center != null) {
            // Falls back to the stored zoom and then to 21 when both are null.
            val currentZoom = zoom ?: this.zoomLevel.value ?: 21f
            // The range is inclusive at both ends; for example, zoom 14 matches a circle with
            // minZoom 14.
            val visible = walkCircles.circles.filter { circle ->
                currentZoom in circle.minZoom..circle.maxZoom
            }
            visibleCircles.postValue(visible.map { WalkCircleItem(it, center) })
        } else {
            visibleCircles.postValue(emptyList())
        }
    }
}
