package talnolor

/**
 * Posts the tariff info and tariff groups of each changed connection
 * and makes it the selected connection.
 *
 * @param fragment the fragment to observe connection changes from
 */
class ConnectionObserver(
    private val fragment: ConnectionDetailsScreen2
) : Observer2<Connection> {
    /**
     * Runs for every emitted connection. Tariff info and groups are built from the same tariff.
     */
    override fun onChanged(connection: Connection) {
        val tariffInfo = TariffLinkFactory.createTariffInfo(
            fragment.requireContext(),
            connection.tariff, true, connection
        )
        // postValue delivers on the main thread later, so observers may see the pair after the
        // selected connection was replaced.
        val tariffGroups = TariffLinkFactory.createTariffGroups(
            fragment.requireContext(),
            connection.tariff, connection
        )
        fragment.secondaryViewModel.tariffSource
            .postValue(
                Pair2(
                    tariffInfo,
                    tariffGroups
                )
            )

        fragment.contentLazy.value
            .replaceSelectedConnection(connection)
    }
}
