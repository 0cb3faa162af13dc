package talnolor

import android.content.Context

/** The formatter of a connection's texts in [context], which the stop perls of a ride are given. */
class ConnectionViewModelFormatter(val context: Context)
