/*
 * Registers a two-level filter tree in RequestFilterStore and opens FilterFragment on its root
 * inside ScreenHostActivity. It checks the rows the screen's FilterViewModel emits and the map
 * sent back under RESULT_KEY when the screen is popped. The screen is opened twice. Left
 * unchanged, it sends nothing. After an option with a child filter and then one of the child's
 * options are chosen, it sends the merged selection. The incoming selection also carries a key
 * that is not in the tree, and that key must survive into the answer.
 */
package talnolor

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The result screen's filter screen: opened on a filter tree with the request's selection, it
 * shows the tree's options (a chosen option's child filters under it), and left with another
 * selection it sends that selection to the result screen's listener.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreenTest {
    /**
     * Every option shows as a radio-group entry with only a title, and the default options here
     * have a null value.
     */
    private fun option(title: String, value: String?, isDefault: Boolean = false, children: List<RequestFilter2> = emptyList()) =
        RequestFilterOption(RequestFilterUi.RadioGroup2(title, null, null), value, isDefault, children)

    /**
     * accessible has no UI of its own and is reachable only as the child of the transfers option
     * whose value is 1.
     */
    private val accessible = RequestFilter2("accessible", null, listOf(option("any", null, true), option("step-free", "1")))
    private val transfers = RequestFilter2(
        "transfers", RequestFilterUi.RadioGroup2("Transfers", null, null),
        listOf(option("any", null, true), option("direct", "0"), option("at most one", "1", children = listOf(accessible)))
    )

    @After
    fun clearFilters() = RequestFilterStore.setFilters(emptyList())

    @Test
    fun aChosenOptionGoesBackToTheResultScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        RequestFilterStore.setFilters(listOf(transfers))
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // A plain fragment is inserted first, so the filter screen is never the only fragment in
        // the navigation.
        host.viewNavigation.insert(TalnolorFragment(), 7)
        var answer: Map<String, String>? = null
        host.supportFragmentManager.setFragmentResultListener(FilterFragment.RESULT_KEY, host, FilterResultListener { answer = it })
        fun open() = FilterFragment().apply {
            arguments = bundleOf("rootFilterId" to "transfers").apply {
                // The request's selection is passed as a JsonParcel of the map, written with the
                // screen's own SELECTION_SERIALIZER.
                putParcelable("modifiedOptions", JsonParcel(JsonParcel.Payload.FromSerializableX(mapOf("other" to "x"), FilterFragment.SELECTION_SERIALIZER)))
            }
        }.also { host.viewNavigation.insert(it, 7) }

        var screen = open()
        var model = ViewModelProvider(screen)[FilterViewModel::class.java]
        // filters starts out null, so the test waits for the first built tree.
        val rows = runBlocking { model.filters.first { it != null } }!!
        assertEquals("Transfers", rows.title?.text)
        assertEquals(listOf("any", "direct", "at most one"), rows.items.map { it.option.ui?.getText() })
        host.viewNavigation.pop()
        // The result reaches the listener through the main looper, which is drained before the
        // check.
        ShadowLooper.idleMainLooper()
        assertNull(answer)

        screen = open()
        model = ViewModelProvider(screen)[FilterViewModel::class.java]
        // Index 2 is "at most one". Choosing it adds its child filter's two rows, so the list
        // grows from 3 rows to 5.
        model.toggleOption(runBlocking { model.filters.first { it != null } }!!.items[2])
        val shown = runBlocking { model.filters.first { it?.items?.size == 5 } }!!.items
        assertEquals(listOf("accessible", "accessible"), shown.drop(3).map { it.filterId })
        // Index 4 is the accessible filter's step-free option, whose value is 1.
        model.toggleOption(shown[4])
        host.viewNavigation.pop()
        ShadowLooper.idleMainLooper()
        // The passed key stays, and both choices are added by filter id.
        assertEquals(mapOf("other" to "x", "transfers" to "1", "accessible" to "1"), answer)
    }
}
