package talnolor

import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import talnolor.MapScreenFragment.MapScreenFactory

class EventDetailMapOpener(private val fragment: EventDetailsFragment) : () -> Unit{
    override fun invoke() {
        Webbug.trackEvent("events-detailmap-pressed")
        val context = fragment.requireContext()
        val mapFragment = MapScreenFragment()
        // Uses the "events" map config when it can be loaded for this context, otherwise falls
        // back to "default" (this version's map screen takes no visit tracking argument).
        mapFragment.arguments =
                MapScreenFactory.buildArguments(
                        if (MapConfigLoader.canLoadConfig(context, "events")) "events"
                        else "default")

        mapFragment.setTitle(R.string.haf_title_event_details_map)
        val mapViewModel = ViewModelScopes.forFragment(fragment)
        val mapBehaviours = buildList<MapBehaviour> {
            add(MapBehaviour.ShowEvent(fragment.viewModel.eventItem))
        }
        // Behaviours go into the arguments already set above, so this must follow the arguments
        // assignment or requireArguments throws.
        MapScreenFactory.putMapBehaviours(mapFragment.requireArguments(), mapViewModel, mapBehaviours)
        FragmentNavigator.of(fragment).show(mapFragment, 7)

        Webbug.trackScreen(fragment.requireActivity(), "events-detailmap")
    }

}
