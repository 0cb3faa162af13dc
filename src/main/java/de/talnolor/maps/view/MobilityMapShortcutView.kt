package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import de.talnolor.map.viewmodel.MapViewModel

/** The mobility map's quick selection bar: shown only on maps with a mobility map. */
class MobilityMapShortcutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    fun setUp(mapViewModel: MapViewModel, owner: LifecycleOwner) {
        mapViewModel.hasMobilityMap.observe(owner) { visibility = if (it == true) View.VISIBLE else View.GONE }
    }
}
