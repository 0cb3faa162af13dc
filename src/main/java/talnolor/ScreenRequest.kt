package talnolor

import java.io.Serializable

/**
 * How a screen opened for a result answers its opener: the kind of request, its request code and
 * the fragment result key the answer is set under.
 */
class ScreenRequest(val kind: Int, val requestCode: Int, val requestKey: String) : Serializable
