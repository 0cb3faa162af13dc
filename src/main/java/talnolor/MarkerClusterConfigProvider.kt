/*
 * Factory that reads the marker merge radii from the integer resources of the owner's context and
 * packages them, with the cluster radius, into a ClusterConfig.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R

internal class MarkerClusterConfigProvider(
    @JvmField val owner: MapComponent
) : Function0<Any?> {
    /**
     * Builds the cluster configuration from the merge radius resources
     */
    override fun invoke(): Any {
        // Throws NullPointerException when the owner has no context, so invoke must only run while
        // one is attached.
        val context: Context = owner.context!!
        val xml = context.resources
        // HIDDEN markers reuse the normal merge radius resource rather than having their own.
        val radius2Marker = mapOf(
            MarkerSize.DOT to xml.getInteger(R.integer.haf_map_marker_merge_radius_dot),
            MarkerSize.SMALL to xml.getInteger(R.integer.haf_map_marker_merge_radius_small),
            MarkerSize.NORMAL to xml.getInteger(R.integer.haf_map_marker_merge_radius_normal),
            MarkerSize.HIDDEN to xml.getInteger(R.integer.haf_map_marker_merge_radius_normal),
            MarkerSize.LARGE to xml.getInteger(R.integer.haf_map_marker_merge_radius_large)
        )
        val radius2cluster = xml.getInteger(R.integer.haf_map_marker_merge_radius_cluster)
        return ClusterConfig(radius2cluster, radius2Marker)
    }
}
