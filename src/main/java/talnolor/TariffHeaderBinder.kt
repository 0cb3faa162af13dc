/*
 * Inflates the tariff header into a ViewStub and shows either one tariff info box or, when a
 * tariff group is given, a swipeable pager with a tab indicator. In the group case the box is
 * first filled with the longest texts across all tariffs, and its measured height then sizes the
 * pager before the box is removed from layout. selectedInfoBox starts at the given box, and
 * PageChangeListener updates it on each page selection.
 */
package talnolor

import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tracking.Webbug
import de.talnolor.utils.setVisible

class TariffHeaderBinder(
    initInfoBox: TariffInfoBox,
    private val tariffs: TariffInfoBoxGroupDefinition?
) : ViewStubInflater() {

    /**
     * Starts non-null, which bindHeader relies on when it reads the initial box with !!.
     */
    private val selectedInfoBox: ObservableData<TariffInfoBox?> = ObservableData(initInfoBox)

    override fun bindHeader(headerStub: ViewStub) {
        headerStub.setLayoutResource(R.layout.haf_tariff_header_infobox)
        val parent = headerStub.inflate()

        val infoBoxView: TariffInfoBoxContentView? =
            parent.findViewById(R.id.tariff_info_content)
        val tariffsPager = parent.findViewById<ViewPager2>(R.id.content_tariff_infobox_pager)
        val tabLayout = parent.findViewById<TabLayout>(R.id.content_tariff_infobox_pager_indicator)

        // A non-null group selects the pager layout in every branch below; null keeps the single
        // visible box.
        val multiTariff = tariffs != null
        val initialInfoBox = selectedInfoBox.value!!
        infoBoxView?.let { box ->
            if (multiTariff) {
                // Combine the longest texts of all tariffs so the box is sized for each of them
                val longest = longestString(
                    tariffs!!.tariffInfoBoxDefinitions,
                    { o: TariffInfoBoxDefinition -> o.content.textU })
                val longest2 = longestString(
                    tariffs.tariffInfoBoxDefinitions,
                    { o: TariffInfoBoxDefinition? -> o!!.content.terms })
                val longest3 = longestString(
                    tariffs.tariffInfoBoxDefinitions,
                    { o: TariffInfoBoxDefinition? -> o!!.content.note })
                val longest4 = longestString(
                    tariffs.tariffInfoBoxDefinitions,
                    { o: TariffInfoBoxDefinition? -> o!!.content.specialsTitle })
                val longest5 = longestString(
                    tariffs.tariffInfoBoxDefinitions,
                    { e: TariffInfoBoxDefinition? -> e!!.content.specialsDetails })
                box.setTariffInfoBox(
                    TariffInfoBox(
                        longest,
                        longest2,
                        4033,
                        longest3,
                        longest4,
                        longest5
                    ), "TariffDetailsHeaderInfo", true
                )
                // INVISIBLE rather than GONE, so the box still takes part in layout and gets the
                // height the pager is later given.
                box.visibility = View.INVISIBLE
            } else {
                box.setTariffInfoBox(initialInfoBox, "TariffDetailsHeaderInfo", true)
                box.visibility = View.VISIBLE
            }
        }

        tariffsPager.setVisible(multiTariff)
        tabLayout.setVisible(multiTariff)
        if (tariffsPager != null && multiTariff && tabLayout != null) {
            val infoBoxes: List<TariffInfoBoxDefinition?> = tariffs!!.tariffInfoBoxDefinitions

            tariffsPager.adapter = TariffInfoBoxAdapter(infoBoxes)
            val tmpInfoBoxes =
                tariffs.tariffInfoBoxDefinitions.map { info -> info.infoBox }
            // Opens on the page whose infoBox equals the initial box; if none matches, indexOf
            // gives -1 and page 0 is used.
            val infoBoxIndex = tmpInfoBoxes.indexOf(initialInfoBox).let { if(it >= 0 ) it else 0}

            tariffsPager.setCurrentItem(infoBoxIndex)


            // The empty strategy leaves tabs without titles, so they serve only as a page
            // indicator; true makes the mediator rebuild tabs when the adapter's data changes.
            val mediator = TabLayoutMediator(
                tabLayout, tariffsPager, true,
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
            )
            mediator.attach()

            // Seeded with infoBoxIndex so the first swipe's direction is compared with the
            // preselected page.
            tariffsPager.registerOnPageChangeCallback(PageChangeListener(infoBoxIndex))
            infoBoxView?.let { box ->
                // Size the pager to the measured info box, then hide the box
                box.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Unregistered on the first callback, so the resize runs only once per
                        // bind.
                        box.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val layoutParams = tariffsPager.layoutParams
                        layoutParams.height = box.height
                        tariffsPager.layoutParams = layoutParams
                        box.visibility = View.GONE
                        tariffsPager.requestLayout()
                    }
                })

            }
        }
    }

    /**
     * Keeps the last selected page in currentPage so each selection can be logged as a forward or
     * backward swipe, and posts the selected tariff's info box.
     */
    inner class PageChangeListener(var currentPage: Int) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tariffs?.let {
                it.tariffInfoBoxDefinitions?.let { infoBoxes ->
                    infoBoxes[position]?.let {
                        selectedInfoBox.postValue(it.infoBox)
                    }
                }
            }
            // Example: from page 2, selecting 1 logs backward, while selecting 3 logs forward; an
            // equal position also counts as forward.
            val type = if (position < currentPage) "backward" else "forward"
            Webbug.trackEvent("tariff-overview-header-swiped", Webbug.ParamPair("type", type))
            currentPage = position
        }
    }

    companion object {
        /**
         * Returns the longest selected string, treating null as length 0 and keeping the earlier
         * string on ties; an empty list gives null. Example: ["ab", null, "cd", "xyz"] keeps "ab"
         * past null and "cd", then switches to "xyz".
         */
        @JvmStatic
        fun <T> longestString(list: List<T>, selector: Function1<T, String?>): String? {
            return list.map { selector(it) }.reduceOrNull { acc, lambda ->
                if ((acc?.length ?: 0) < (lambda?.length ?: 0)) {
                    lambda
                } else {
                    acc
                }
            }
        }
    }
}
