package talnolor

import de.talnolor.utils.ErrorMessageFormatter

/** The push subscriptions' manager under the name the push message handler imports. */
typealias PushAboManager = haf.PushAboManager

/** The push subscriptions' manager under the name the push sync's steps take it by. */
typealias PushSync = haf.PushAboManager

/** What deleting the user's push data reports to the view that started it. */
typealias DeleteUserCallback = ViewCallback

/** A failure the error policy covers is reported with its text. */
internal fun handleUnexpectedError(pushSync: PushSync, e: Exception, callback: ViewCallback) {
    callback.onError(ErrorMessageFormatter.formatErrorForOutput(pushSync.context, e))
}
