package talnolor

import de.talnolor.utils.TalnolorTextUtils

/**
 * Maps a request to the name of its target (the kids trip details' target text), or to empty text
 * when there is none.
 */
class NullToEmptyTextMapper: (ConnectionRequest2) -> CharSequence {
    /**
     * Missing location and missing name both give empty text.
     */
    override fun invoke(request: ConnectionRequest2) =
        TalnolorTextUtils.nullToEmpty(request.targetLocation?.name)
}
