/*
 * Hosts a minimal options screen in the test activity and drives its views. Clicks and radio
 * checks must land in the screen's request holder, and reset must empty it. A stored value that
 * the radio labels do not offer must leave the group unchecked. The last test skips the views and
 * checks the option group that the journey factory builds from the app's configuration.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import de.talnolor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * An options screen shows its definition's options with the values of its request: a checkbox
 * sets its option, a radio group picks a value of its option, and reset puts each option back to
 * its default.
 */
@RunWith(RobolectricTestRunner::class)
class RequestOptionsScreenTest {
    /**
     * Everything the base screen needs comes from these members, so the test reads the resulting
     * request directly from holder.
     */
    class Screen : BaseOptionsScreen<TripRequestParams>() {
        val holder = RequestHolder(TripRequestParams())
        /**
         * The test finds lowCost as the screen's checkbox; bikeCarriage is a radio option whose
         * two labels give its values no and yes.
         */
        private val definition = GroupOption(
            children = listOf(
                SingleOption("lowCost"),
                SingleOption("bikeCarriage", valueType = OptionUiDefinition.ValueType.RADIO, labels = listOf("no", "yes")),
            )
        )

        override val resultParams: RequestHolder<TripRequestParams> get() = holder

        override fun getOptionsConfig() = definition

        /**
         * applyProducts hands the params back unchanged, so no product mask alters the request
         * under test.
         */
        override fun createPresenter(context: Context): RequestOptionsUi<TripRequestParams> =
            object : RequestOptionsUi<TripRequestParams>(context, viewLifecycleOwner, definition, holder, FilterOptionsStore.ProductFilterUseCaseType.TRIP_SEARCH_OPTIONS) {
                override fun applyProducts(requestParams: TripRequestParams, mask: ProductMask?) = requestParams
            }
    }

    @Test
    fun optionsSetTheRequestAndResetRestoresTheDefaults() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = Screen()
        // commitNow and the looper idle leave the screen's view built and bound before requireView
        // is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()
        val root = screen.requireView()

        val checkBox = checkBoxIn(root)!!
        checkBox.performClick()
        // RadioGroup.check takes a view id; the expected 'yes' below shows that id 1 is the button
        // of the second label.
        root.findViewById<RadioGroup>(R.id.radio_option).check(1)
        ShadowLooper.idleMainLooper()
        assertEquals(mapOf("lowCost" to true, "bikeCarriage" to "yes"), screen.holder.request.params)
        assertTrue(checkBox.isChecked)

        screen.onReset()
        ShadowLooper.idleMainLooper()
        // After reset no key is left at all, so default values are not kept as entries.
        assertEquals(emptyMap<String, Any>(), screen.holder.request.params)
    }

    @Test
    fun aValueTheRadioGroupDoesNotOfferLeavesItUnchecked() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = Screen()
        // a request whose bike option holds a value that the options do not list
        screen.holder.update(TripRequestParams().copyWithParams(linkedMapOf<String, Any>("bikeCarriage" to "maybe")) as TripRequestParams)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()

        // -1 is what RadioGroup reports when no button is checked.
        assertEquals(-1, screen.requireView().findViewById<RadioGroup>(R.id.radio_option).checkedRadioButtonId)
    }

    @Test
    fun theTripOptionsGroupHoldsWhatTheConfigurationOffers() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        val group = JourneyOptionsUiFactory().createOptionsUi(app, RequestHolder(ConnectionRequest2()))
        // One via by default; no anti-vias and no line filter unless configured.
        assertEquals(
            listOf(OptionUiDefinition.OptionKind.PRODUCTS, OptionUiDefinition.OptionKind.VIA),
            group.children.filter { it !is SingleOption }.map { it.type })
        // Only the plain options are keyed; the set check below also fails if any extra one is
        // present.
        val options = group.children.filterIsInstance<SingleOption>().associateBy { it.key }
        assertEquals(setOf("lowCost", "maxChangeCount", "bikeCarriage"), options.keys)
        assertEquals(OptionUiDefinition.ValueType.BOOL, options.getValue("lowCost").valueType)
        assertEquals(listOf("haf_option_bikeCarriage_no", "haf_option_bikeCarriage_yes"), options.getValue("bikeCarriage").labels)
    }

    /**
     * Depth-first search that returns the first CheckBox in child order, or null if the tree holds
     * none.
     */
    private fun checkBoxIn(view: View): CheckBox? = when (view) {
        is CheckBox -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checkBoxIn(view.getChildAt(it)) }
        else -> null
    }
}
