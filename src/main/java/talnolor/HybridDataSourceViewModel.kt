/*
 * Repository whose refresh does nothing when the state switch already holds the current params;
 * otherwise it deactivates the switch and then refreshes as usual.
 */
package talnolor

class HybridDataSourceViewModel(
    private val onlineDataSource: HciConnectionDataSource,
    private val offlineDataSource: RawConnectionRepository2
) : RawConnectionRepository(onlineDataSource) {

    private val connectionState = OnlineStateSwitch(this)
    override fun observeParams() = connectionState

    override fun refresh() {
        val params = dataSource.value

        // This is an early return, so the active switch is left untouched.
        if (connectionState.isCurrent(params))
            return

        if (connectionState.isActive())
            connectionState.setActive(false)

        super.refresh()
    }
}
