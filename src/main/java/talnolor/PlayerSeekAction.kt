/*
 * Seeks the host's player to a stored position; throws without a player.
 */
package talnolor

class PlayerSeekAction(
    private val player: PlayerHost,
    private val position: Long
) : Function0<Unit> {
    override fun invoke() {
        player.getController().getPlayer()!!.seekTo(position)
    }
}
