package talnolor

import kotlinx.serialization.Serializable

/**
 * A polyline of the common data (HciCommon) of an HCI result: its points as an encoded polyline,
 * latitude first (crdEncYX).
 */
@Serializable
class PolygonItem(
    var crdEncYX: String? = null,
)
