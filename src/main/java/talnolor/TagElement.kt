package talnolor

/**
 * A tag of an HCI message (tagL): a name such as "RES_GEO_FLY_WEB", as the server sends it.
 */
typealias TagElement = String

/** The message tags the client looks for. */
object FeatureKind {
    /** A message whose remark links the web view of a geo feature's flyout. */
    const val RES_GEO_FLY_WEB = "RES_GEO_FLY_WEB"
}
