/*
 * Chooses the connection repository that backs searches from the configured search method and
 * wraps it.
 */
package talnolor

import android.app.Application
import de.talnolor.app.MainConfig

fun createSearchDataSource(context: Application, searchMethod: MainConfig.SearchMethod): ConnectionRepositoryWrapper {
    // RAW and TRIPSEARCH each wrap a single data source. HYBRID combines both sources in
    // HybridDataSourceViewModel.
    val repository: RawConnectionRepository = when (searchMethod) {
        MainConfig.SearchMethod.RAW -> RawConnectionRepository(HciConnectionDataSource(context))
        MainConfig.SearchMethod.TRIPSEARCH -> RawConnectionRepository(TripSearchDataSource(context))
        MainConfig.SearchMethod.HYBRID -> HybridDataSourceViewModel(
            HciConnectionDataSource(context),
            TripSearchDataSource(context)
        )
    }

    return ConnectionRepositoryWrapper(repository)
}
