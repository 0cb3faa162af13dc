package talnolor

/**
 * The push subscriptions of the user; an RSS channel is subscribed when its push id is among them.
 */
class PushSubscriptions(val subscriptions: List<Subscription?> = emptyList()) {
    class Subscription(val id: String)
}
