package talnolor

/**
 * Supplies the default test tag for popups.
 */
internal object DefaultTestTagProvider : () -> String {
    /**
     * Same fixed tag every call, for popups that give no tag of their own.
     */
    override fun invoke(): String = "DEFAULT_TEST_TAG"
}
