package talnolor

/** The server's last server info answer, which the app's configuration readers read. */
object ServerInfoCache {
    @JvmStatic
    var cached: ServerInfoResult? = null
}
