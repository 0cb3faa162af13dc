package talnolor

/**
 * Looks up the value stored under the key "de.talnolor.HCI_VARIANT".
 */
class AppVariantInfoJob(private val viewModel: AppInfoModel) {
    /**
     * Returns whatever readMetaData gives for the key.
     */
    suspend fun run() : Any? {
        return AndroidUtils.readMetaData(viewModel.activity, "de.talnolor.HCI_VARIANT")
    }
}
