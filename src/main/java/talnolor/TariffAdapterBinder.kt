/*
 * Given a list, builds a TariffAdapter for the screen's current connection and sets it on the
 * RecyclerView.
 */
package talnolor

import androidx.recyclerview.widget.RecyclerView

class TariffAdapterBinder(
    private val fragment: ConnectionDetailsScreen,
    private val recyclerView: RecyclerView,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val list = input as List<*>?
        val screen = fragment
        // The connection is read each time the binder runs, not when it is created.
        val connection = screen.connection2
        // Nothing is bound if the list, the connection or its tariff is null; Unit is returned in
        // every case.
        if (list != null) {
            if (connection != null) {
                val tariff = connection.tariff
                if (tariff != null) {
                    // Each run makes a new adapter, which replaces any adapter set earlier.
                    val adapter = TariffAdapter(
                        screen.context,
                        ComponentBundle(
                            screen.requireActivity(),
                            FragmentNavigator.from(screen),
                            connection,
                            screen.requestParams
                        )
                    )
                    // The adapter gets the list and the tariff content before it is attached to
                    // the view.
                    adapter.update(list, tariff.content)
                    recyclerView.adapter = adapter
                }
            }
        }
        return Unit
    }
}
