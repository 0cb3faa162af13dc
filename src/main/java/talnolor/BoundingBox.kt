package talnolor

import kotlinx.serialization.Serializable

/**
 * Every bound defaults to -1 and id to null, so an empty box is representable.
 */
@Serializable(with = BoundingBoxSerializer::class)
public final data class BoundingBox(
  public final val minLatitude: Int = -1,
  public final val maxLatitude: Int = -1,
  public final val minLongitude: Int = -1,
  public final val maxLongitude: Int = -1,
  public final val id: String? = null
)

/** The bounding box under the name the map configuration uses. */
typealias MapBoundingBox = BoundingBox
