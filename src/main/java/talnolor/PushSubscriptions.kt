package talnolor

/**
 * The push subscriptions of the user; an RSS channel is subscribed when its push id is among them.
 */
class PushSubscriptions(val subscriptions: List<Subscription?> = emptyList()) {
    class Subscription(val id: String)
}

/** The user's push subscriptions under the name the subscription sync hands them on by. */
typealias PushSettings = PushSubscriptions
