/*
 * Forwards each message string to the current MessageSink's accept.
 */
package talnolor

internal class LogStringAction : Function1<String, Unit> {

    override fun invoke(msg: String) {
        MessageSink.current.accept(msg)
    }
}
