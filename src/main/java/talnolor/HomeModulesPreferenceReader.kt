package talnolor

import android.content.SharedPreferences

internal class HomeModulesPreferenceReader(val homeScreenModules: HomeScreenModules) :
    (SharedPreferences) -> Set<HomeModule> {

    /**
     * Reads module ids from preferences and returns the corresponding [HomeModule]s,
     * followed by the configured modules that are not among them. If there was no value in
     * preferences, the configured modules are used.
     * If a [HomeModule] for a saved id is not found, it is skipped.
     */
    override fun invoke(preferences: SharedPreferences): Set<HomeModule> {
        var moduleIds = preferences.getString(homeScreenModules.modulesKey, null)
        val configuredHomeModules = homeScreenModules.configuredHomeModules
        // Saved ids keep their stored order, and ids with no matching module are dropped by
        // mapNotNull.
        moduleIds?.split(",")?.let { list ->
            val savedModules = list.asSequence().mapNotNull(homeScreenModules::findModuleById)
            /* Append configured modules that are missing from the saved list */
            val missingModules = configuredHomeModules.filter { module ->
                savedModules.none { it.module.type == module.module.type }
            }
            // toSet removes modules that repeat in the saved list, keeping the first occurrence
            // and its position.
            return (savedModules + missingModules).toSet()
        } ?: return configuredHomeModules.toSet()
    }
}
