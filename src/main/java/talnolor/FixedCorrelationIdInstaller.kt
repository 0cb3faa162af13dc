/*
 * When the enabling flag is set, copies the stored preference into the config's fixed correlation
 * ID.
 */
package talnolor

class FixedCorrelationIdInstaller : (CorrelationId.Config) -> Unit {
    override fun invoke(config: CorrelationId.Config) {
        if (getFlag("fixed_correlation_id_enable")) {
            config.fixedCorrelationId = getPref("fixed_correlation_id")
        }
    }
}
