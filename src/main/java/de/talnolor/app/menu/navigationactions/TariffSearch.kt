/*
 * Tariff search entry whose screen starts with a default filter, read from app config and passed
 * in as a JSON-serialized parcel argument.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.TariffFilterString
import talnolor.TariffSearchScreen

object TariffSearch :
    StackNavigationAction("tariffsearch", R.string.haf_nav_title_tariffsearch, R.drawable.haf_menu_tickets) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        val args = Bundle()
        // The config default is null, so when TARIFF_SEARCH_DEFAULT_FILTERSTRING is missing,
        // TariffFilterString receives null.
        val filter = TariffFilterString(AppSettings.instance.config.getString("TARIFF_SEARCH_DEFAULT_FILTERSTRING", null))
        // The filter is wrapped with its serializer so that it travels in the Bundle as a
        // parcelable.
        args.putParcelable(
            "de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING",
            JsonParcel(JsonParcel.Payload.FromSerializableX(filter, TariffFilterString.serializer()))
        )
        return TariffSearchScreen().apply {
            arguments = args
        }
    }
}
