/*
 * Builds one TariffGroup with two tickets whose "zone" filter property is "1" and "2". It counts
 * TariffListAdapter rows first without a filter and then with one. App settings and storage are
 * set up in the field initialiser, so they are ready before any test body runs.
 */
package de.talnolor.tariff

import android.app.Application
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils
import talnolor.TariffConfig
import talnolor.TariffFilter
import talnolor.TariffFilterAppearance
import talnolor.TariffFilterDefaults

/**
 * A tariff list's rows: a group's caption, its tickets and a padding row; a chosen filter value
 * leaves out the tickets whose filter properties name other values.
 */
@RunWith(RobolectricTestRunner::class)
class TariffListAdapterTest {

    private val app: Application = RuntimeEnvironment.getApplication().also {
        AppSettings(it, ConfigStore(it))
        StorageUtils.init(it)
    }

    /**
     * Each ticket carries a single filter property, "zone", with one value.
     */
    private fun ticket(name: String, zone: String) =
        TariffDefinition(TariffTicketDefinition(name = name, filterProperties = mapOf("zone" to listOf(zone))))

    @Test
    fun filterLeavesOutTicketsOfOtherValues() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tariffs = TariffList(listOf(TariffGroup("Zones", null, listOf(ticket("City", "1"), ticket("Region", "2")), null, emptyList())))
        val handler = ExternalLinkHandler(activity, null)

        val all = TariffListAdapter(activity, tariffs, false, null, handler, MainConfig.TariffListMode.GROUPED)
        // Four rows: the group caption, the two tickets and the padding row.
        assertEquals(4, all.itemCount)

        // A SWITCH filter over zones "1" and "2" whose default option is "2".
        val zoneFilter = TariffFilter(TariffFilterAppearance.SWITCH, "zone", listOf("1", "2"), defaultOption = "2")
        val filtered = TariffListAdapter(activity, tariffs, false, TariffFilterDefaults(TariffConfig(listOf(listOf(zoneFilter)))), handler, MainConfig.TariffListMode.GROUPED)
        // With "2" chosen, City (zone "1") is left out. That leaves caption, Region and padding: 3
        // rows.
        assertEquals(3, filtered.itemCount)
    }
}
