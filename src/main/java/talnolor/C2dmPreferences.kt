package talnolor

import android.content.Context

/** The push registration store ("com.google.android.c2dm"): the messaging token and the push server's user id. */
object C2dmPreferences {
    @JvmStatic
    fun getString(context: Context, key: String): String =
        context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).getString(key, null) ?: ""
}
