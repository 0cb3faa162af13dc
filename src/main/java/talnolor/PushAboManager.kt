package talnolor

/** The push subscriptions' manager under the name the push message handler imports. */
typealias PushAboManager = haf.PushAboManager
