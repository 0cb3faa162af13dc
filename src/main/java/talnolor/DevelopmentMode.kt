package talnolor

/**
 * Utility object for checking if the application is running in development mode.
 */
object DevelopmentMode {

    /**
     * Determines when the application is running in development mode, extracted from the "io.ktor.development" system
     * property.
     */
    @JvmField
    val isDevelopment: Boolean = System.getProperty("io.ktor.development")?.toBoolean() == true

}
