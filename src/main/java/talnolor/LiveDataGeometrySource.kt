package talnolor

import androidx.lifecycle.LiveData

/** A source of map items (geometries, shapes) the map screen draws. */
interface MapRectHolder<T> {
    val items: LiveData<List<T>>
}

/** Map items given by live data. */
class LiveDataGeometrySource<T>(override val items: LiveData<List<T>>) : MapRectHolder<T>
