package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a line is drawn. */
@Serializable
@SerialName("de.talnolor.model.LineStyle")
enum class LineStyle { SOLID, PLAIN, DASHED, SMALL_DASHED, DOTTED, NONE }
