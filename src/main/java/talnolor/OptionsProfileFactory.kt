package talnolor

/** The app's request profiles: one repository, kept in the app's storage. */
object OptionsProfileFactory {
    private val repository: OptionsProfile by lazy { RequestProfileRepository(JsonSerializer()) }

    @JvmStatic
    fun getInstance(): OptionsProfile = repository
}
