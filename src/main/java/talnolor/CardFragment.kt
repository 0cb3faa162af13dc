package talnolor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.f
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.livedata.BindingUtils
import java.util.Calendar

/**
 * Subclasses supply the card class and a content layout. This class builds the sliding panel
 * around that content and binds its shared parts.
 */
public abstract class CardFragment<CardType : ConnectionPart> : f() {
    /**
     * Scoped to the activity, so every card fragment observes the same current route.
     */
    private val viewModel: ConnectionItemsViewModel by viewModels(ownerProducer = { requireActivity() })
    private var headView: View? = null
    private var headText: TextView? = null
    private var slidingPanel: SlidingUpPanelLayout? = null
    private var listView: CustomListView? = null

    private val lazyTitleData = lazy {
        getCardData().switchMap { card ->
            card?.toTitleData(
                requireContext()
            )
        }
    }

    private val lazyCardData = lazy {
        val cardClass = getCardClass()
        @Suppress("UNCHECKED_CAST")
        viewModel.currentRoute.map { route ->
            (route?.connectionItems?.getOrNull(route.partSelected)?.let {
                    if (cardClass.isInstance(
                            it
                        )
                    ) it else null as Nothing?
                }
                    as CardType?)?.apply {
                // Duration and distance are sums over the parts before the selected one. With no
                // route they fall back to 0.
                setDuration(route?.getSumOfDurationsBeforeCurrent() ?: 0)
                //set remaining distance
                setDistance(route?.getSumOfDistanceBeforeCurrent() ?: 0)
                // The start time uses the same duration sum, applied to the current time.
                setStartTimeOfCard(
                    route?.getSumOfDurationsBeforeCurrent() ?: 0,
                    Calendar.getInstance()
                )

            }
        }
    }

    /**
     * You can observe this cardData to get updates on the shown card.
     * It will be null, while [getCardClass] does not match the card the viewModel refers to
     */
    public fun getCardData(): LiveData<out CardType?> = lazyCardData.value

    /**
     * Provide the [CardType] this fragment is used to display
     */
    public abstract fun getCardClass(): Class<CardType>

    /**
     * Returns the id of the layout used by this fragment.
     *
     * This layout will be inflated in the content container of a layout that contains a header and dragging.
     * Therefore it does not need to care about this and can just assume to be within the sliding uppanel.
     * We will bind the necessary ui elements of the base layout and will inform the fragment about this after inflating via
     * [bindCardContent]
     */
    @LayoutRes
    public abstract fun getLayoutResId(): Int


    @CallSuper
    public open fun bindCardContent(cardContent: View) {
        // Inflating replaces the stub, so this must run once per content view. A second call finds
        // no stub and the cast fails.
        headView =
            (cardContent.findViewById<View>(R.id.navigate_card_head) as ViewStub).inflate()
        headText = cardContent.findViewById(R.id.text_navigate_card_head)

        // Relies on headView having been set by the stub inflation above.
        getCardData().switchMap { it?.toTitleData(requireContext()) }.observe(viewLifecycleOwner) { it?.apply(headView!!) }
        headText?.let { textView ->
            BindingUtils.bindTextResource(
                textView,
                viewLifecycleOwner,
                getCardData().switchMap { it?.toTextResourceData() }
            )
        }

        // Every card update replaces the content container, so the call-to-action slot is rebuilt
        // each time.
        getCardData().observe(viewLifecycleOwner) { cardData ->
            (cardContent.findViewById<View>(R.id.navigate_card_content) as ViewGroup?)?.let { contentContainer ->
                CardContentHandler.replaceCardContent(
                    cardData, contentContainer,
                    R.id.listview_haf_navigate_connection, R.layout.haf_navigate_card_connection_content,
                    this,
                    { cardData, view ->

                        cardData?.toTitleData(requireContext())?.apply(view)

                        parentFragmentManager.commit {
                            replace(
                                R.id.listview_haf_navigate_connection_calltoaction,
                                if (getPreferences().getBoolean(MainConfig.KEY_OPTIONS_FEEDBACK_ENABLED, true)) {
                                    FeedbackCallToActionFragment()
                                } else {
                                    // An empty Fragment still replaces any feedback fragment
                                    // already in the slot.
                                    Fragment()
                                },
                                "call_to_action_fragment"
                            )
                        }

                    }
                )
            }
        }
    }

    @CallSuper
    @SuppressLint("InflateParams")
    public final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val baseView =
            inflater.inflate(R.layout.haf_navigate_swipe_card_base, container, false)
        slidingPanel = baseView.findViewById(R.id.navigate_card_sliding_panel)
        val contentContainer: ViewGroup = baseView.findViewById(R.id.navigate_card_content)

        // Inflated without attaching and then added to the container, so bindCardContent sees the
        // whole base view including the content.
        val contentView: View = inflater.inflate(getLayoutResId(), contentContainer, false)
        contentContainer.addView(contentView)
        bindCardContent(baseView)
        // The collapsed height comes from a dimension resource, not from the content size.
        slidingPanel?.setPanelHeight(
            resources.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default)
        )
        return baseView
    }
}
