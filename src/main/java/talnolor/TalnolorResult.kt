package talnolor

/** An HCI result handed to the screen that asked for it, with the label the screen shows it under. */
class TalnolorResult<T>(val result: T) {
    var label: String? = null
}
