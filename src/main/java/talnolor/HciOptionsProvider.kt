package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.options.RequestOptionsUtils

/** The kinds of request whose options the app's configuration defines. */
class HciConfig {
    enum class OptionType { STB_OPTIONS }
}

/**
 * The request options of the app's configuration for a kind of request: the board's
 * (STB_OPTIONS) are its option definitions haf_gui_station_table_options, the group the board's
 * options screen and option description show.
 */
object HciOptionsProvider {
    @JvmStatic
    fun getOptions(context: Context, type: HciConfig.OptionType): GroupOption = when (type) {
        HciConfig.OptionType.STB_OPTIONS -> RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_station_table_options)
    }
}
