package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getLocation

/**
 * Sets up a new push subscription: the push centre's add rows open it. A commuter alarm (push mode
 * 2) is set up here between a start and a destination, picked with the location search; the
 * interval screen then takes its time window and weekdays and subscribes it. A trip alarm and a
 * reminder belong to one trip, so the trip planner is offered, where a trip's details set them.
 */
class PushSetupScreen : TalnolorFragment() {

    class Builder {
        fun show(navigation: TalnolorViewNavigation) {
            navigation.navigate(PushSetupScreen(), 7)
        }
    }

    private var start: Location? = null
    private var target: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_push_setup_title)
        FragmentResultHelper.setFragmentResultListener(this, START_KEY) { _, result ->
            picked(result)?.let { start = it }
            view?.let { show(it) }
        }
        FragmentResultHelper.setFragmentResultListener(this, TARGET_KEY) { _, result ->
            picked(result)?.let { target = it }
            view?.let { show(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.haf_screen_push_setup, container, false)
        ViewUtils.setVisible(root.findViewById(R.id.push_setup_commuter), MainConfig.instance.isPushModeEnabled(2))
        root.findViewById<View>(R.id.push_setup_start).setOnClickListener { search(START_KEY, R.string.haf_push_start) }
        root.findViewById<View>(R.id.push_setup_target).setOnClickListener { search(TARGET_KEY, R.string.haf_push_target) }
        root.findViewById<View>(R.id.push_setup_commuter_button).setOnClickListener { setUpCommuterAlarm() }
        root.findViewById<View>(R.id.push_setup_trip_button).setOnClickListener {
            FragmentNavigator.getNavigator(this).showStack(ConnectionSearch)
        }
        show(root)
        return root
    }

    private fun show(root: View) {
        root.findViewById<ComplexButton>(R.id.push_setup_start).setSummaryText(start?.name)
        root.findViewById<ComplexButton>(R.id.push_setup_target).setSummaryText(target?.name)
        root.findViewById<View>(R.id.push_setup_commuter_button).isEnabled = start != null && target != null
    }

    private fun picked(result: Bundle): Location? =
        if (result.getBoolean("LocationSearch.Canceled")) null else result.getLocation("LocationSearch.ResultLocation")

    private fun search(requestKey: String, hint: Int) {
        val params = SearchInputParams()
        params.hint = getString(hint)
        val screen = LocationSearchScreen()
        SearchFragmentArguments.putArguments(screen, params, requestKey, 0)
        FragmentNavigator.getNavigator(this).navigateTo(screen, 7)
    }

    /** The interval screen on a new commuter alarm from the start to the destination, from now. */
    private fun setUpCommuterAlarm() {
        val builder = ConnectionRequest2.Builder()
        builder.setStartLocation(start)
        builder.setTarget(target)
        builder.setDate(DateTime().toLocalDateTime())
        val abo = PushAboFactory.createIntervalAbo(requireContext(), builder, null)
        val screen = PushIntervalFragment()
        screen.setSubscriptionArguments(requireActivity(), abo, true, null, false)
        FragmentNavigator.getNavigator(this).navigate(screen, 7)
    }

    companion object {
        private const val START_KEY = "PushSetupScreen.start"
        private const val TARGET_KEY = "PushSetupScreen.target"
    }
}
