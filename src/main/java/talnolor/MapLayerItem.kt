package talnolor

import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result.
 */
@Serializable
class MapLayerItem
