package talnolor

import android.app.Application
import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.flow.sharedPreferencesFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * This class combines the sequence and visibility state of modules on the TALNOLOR home screen.
 * Previously this was handled separately. Now there is the super set (property modules) and the current order represented as list of modules (property moduleListFlow) together with a State Object for each Module.
 *
 * @property modules this property is the superset of modules to be shown on the homescreen
 * @property moduleListFlow this is the current order of the modules
 * @property moduleStateFlow this property represents the visibility state for every module
 */
internal class HomeScreenModules(context: Application) {

    private val moduleStateKey = context.getString(R.string.haf_preference_home_screen_module_state_list)
    private val moduleListKey = context.getString(R.string.haf_preference_home_screen_module_list)
    internal val modulesKey = context.getString(R.string.haf_preference_home_screen_modules)

    private val preferences = context.getSharedPreferences(context.getString(R.string.haf_preference_home_screen), Context.MODE_PRIVATE)

    val modules: Array<HomeModule>

    /** The configured modules, in the configuration's order. */
    val configuredHomeModules: List<HomeModule>
        get() = modules.asList()

    init {
        // Migrate the separately stored module order and states into the combined preference
        val moduleList = preferences.getString(moduleListKey, null)?.split(",")
                ?.map(ModuleParser::parse)
        // An unknown state name makes valueOf throw IllegalArgumentException, which is not caught
        // here and aborts construction.
        val moduleState = preferences.getString(moduleStateKey, null)
                ?.split(",")
                ?.map(HomeModuleItem.ModuleState::valueOf)

        // Migration runs only when both old keys exist; after it the keys are removed, so it
        // happens at most once.
        if(moduleList != null && moduleState != null) {
            // saveModules pairs by index, so a state list shorter than the module list throws
            // IndexOutOfBoundsException.
            saveModules(moduleList.filterNotNull(), moduleState.filterIndexed { i, _ -> moduleList.getOrNull(i) != null })
            preferences.edit().remove(moduleListKey).remove(moduleStateKey).apply()
        }

        val appSetting = AppSettings.config

        val moduleList_ = appSetting.getStringArray("HOME_MODULE", "").map(ModuleParser::parse)
        val moduleState_ = appSetting.getStringArray("HOME_MODULE_STATE", "")

        // Config modules and states are paired by index; a missing or unknown state falls back to
        // VISIBLE, e.g. three modules with two states gives the third VISIBLE.
        modules = moduleList_.indices.mapNotNull {
            val module = moduleList_[it] ?: return@mapNotNull null
            val state = try {
                HomeModuleItem.ModuleState.valueOf(moduleState_[it])
            } catch (e: IllegalArgumentException) {
                HomeModuleItem.ModuleState.VISIBLE
            } catch (e: IndexOutOfBoundsException) {
                HomeModuleItem.ModuleState.VISIBLE
            }
            HomeModule(module, state)
        }.toTypedArray()
    }

    // As the modules are stored in SharedPreferences, care must be taken that this code is within an ApplicationContext
    val modulesFlow: Flow<List<HomeModule>> = preferences
        .sharedPreferencesFlow(modulesKey, HomeModulesPreferenceReader(this))
        .map { it.toList() }
    val moduleListFlow: Flow<List<HomeModuleItem>> = MappedFlow(modulesFlow).distinctUntilChanged()
    val moduleStateFlow: Flow<List<HomeModuleItem.ModuleState>> =
        modulesFlow.map { modules -> modules.map { it.state } }.distinctUntilChanged()

    /**
     * The configured module of a stored "TYPE:STATE" entry, in the stored state; null when no
     * configured module has that type.
     */
    fun findModuleById(id: String): HomeModule? {
        val split = id.split(":")
        return configuredHomeModules.find { it.module.type.name == split.first() }?.let { currentModule ->
            HomeModule(currentModule.module, HomeModuleItem.ModuleState.valueOf(split[1]))
        }
    }

    /**
     * Both lists are matched by position; states must have at least as many entries as modules,
     * extra states are ignored.
     */
    fun saveModules(modules: List<HomeModuleItem>, states: List<HomeModuleItem.ModuleState>) {
        val stateList = states.toMutableList()
        val modulesWithState = modules.mapIndexed { index, module -> HomeModule(module, stateList[index]) }

        // apply writes asynchronously, and modulesFlow picks up the change through the preference
        // listener.
        preferences.edit()
            .putString(modulesKey, modulesWithState.joinToString(",", transform = ChannelKeyMapper()))
            .apply()
    }
}
