package talnolor

/**
 * The app's listener for the consent dialogs that the Application sets up (AppDialogs.init).
 */
class DialogListener : DialogCallback
