package talnolor

/**
 * What a settings row's action gets: run() binds the row again once the action has changed its
 * setting (SettingsRunnable).
 */
interface ActionContext : Runnable
