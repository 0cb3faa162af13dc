package talnolor

import kotlinx.datetime.LocalDateTime

/** The change that sets the request's time (the planner's time picker); the rest of the request stays. */
class StateUpdateLambda(private val time: LocalDateTime?) : (ConnectionRequest2) -> ConnectionRequest2 {
    override fun invoke(request: ConnectionRequest2): ConnectionRequest2 = request.copy(time = time)
}
