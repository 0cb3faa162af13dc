package talnolor

/** Handles the VIEW intents that reach the main activity while a screen has registered it. */
typealias ViewIntentHandler = IntentHandler

/**
 * The main activity's registry of the screen that takes its VIEW intents (such as the web ticket
 * shop's redirects back into the app).
 */
interface ActionHandlerRegistry {
    fun registerActionHandler(handler: ViewIntentHandler)

    fun unregisterActionHandler()

    fun setIntentHandler(handler: ViewIntentHandler) = registerActionHandler(handler)

    fun clearIntentHandler() = unregisterActionHandler()
}

/** The name the web ticket shop reaches the registry under. */
typealias IntentReceiver = ActionHandlerRegistry
