/*
 * Maps a ConnectionRequest2 to the result of its updated() call.
 */
package talnolor

class StateUpdateLambda2 : (ConnectionRequest2) -> ConnectionRequest2 {
    override fun invoke(it: ConnectionRequest2): ConnectionRequest2 {
        return it.updated()
    }
}
