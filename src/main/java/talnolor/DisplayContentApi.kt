package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The content of a query display (DynamicContentQueryDisplay.content); no caller reads its members. */
@Serializable
@SerialName("de.talnolor.spf.service.DisplayContentApi")
class DisplayContentApi
