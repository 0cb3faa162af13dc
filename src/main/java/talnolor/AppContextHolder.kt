package talnolor

import android.app.Application

/**
 * Holds the application context, which outlives any single screen.
 */
class AppContextHolder(val context: Application) {
}
