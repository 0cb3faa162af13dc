/*
 * Hosts a Compose screen with a scrolling column that holds a hero section and a content section,
 * above a TRM banner at the bottom. The hero's measured height is fed back into the outer Box so
 * the hero background is drawn behind it. onCreate registers a camera-permission-wrapped QR scan
 * launcher whose result goes to the fragment's view model. onViewCreated observes scroll and
 * route-overview events from the fragment's view model and the activity's MapViewModel, and both
 * route-overview events open the suggestion screen. onResume reports foreground state each time
 * the fragment resumes.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUi
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.px
import de.talnolor.utils.wrapInCameraPermission

class MapFragment : NavigationBarFragment() {

    /**
     * Public and assigned only in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private val viewModel by viewModels<MapFragmentViewModel>()
    /**
     * Nullable and scoped to the activity, so the safe calls in onViewCreated skip its observers
     * and the accessibility post when it is absent.
     */
    private val mapViewModel: MapViewModel? by lazy { viewModelOfActivity<MapViewModel>() }
    /**
     * Lazy because requireActivity throws before the fragment is attached; it is created on the
     * first read of snackbarMessages.
     */
    private val bottomSheetState by lazy { MapFragmentSnackbarMessages(requireActivity()) }

    @Composable
    override fun layoutContent(layoutProgress: Float, bottomNavHeight: Dp) {
        val density = LocalDensity.current
        // Measured hero area, used to draw the background behind it
        val heroBounds = remember { mutableStateOf(HeroBounds(0)) }

        // Background and heroBackground come before the bottom padding, so they also cover the
        // strip kept free for the bottom navigation bar.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .heroBackground(density, AppTheme.colors, heroBounds.value.height)
                .padding(bottom = bottomNavHeight)
        ) {
            // Height of the TRM banner, kept free at the bottom of the scrolling content
            val bannerHeight = remember { mutableFloatStateOf(0f) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bannerHeight.floatValue.px)
            ) {
                // Runs after every layout pass; on the first frame heroBounds still holds
                // HeroBounds(0) until this writes the measured bounds and triggers a
                // recomposition.
                Box(modifier = Modifier.onGloballyPositioned { coordinates ->
                    heroBounds.value = HeroBounds.of(coordinates, density)
                }) {
                    Hero(viewModel.showSearchScreen) {
                        Section(Color.Transparent) {
                            MapFragmentHero(this@MapFragment)
                        }
                    }
                }
                Content {
                    Section(Color.Transparent) {
                        MapFragmentContent(this@MapFragment)
                    }
                }
            }
            // Declared after the Column in the same Box, so it draws on top of the scrolling
            // content and reports its height back into bannerHeight.
            TrmBanner(TrmBannerPosition.HOME_BOTTOM, onHeightChanged = { bannerHeight.floatValue = it })
        }
    }

    /**
     * The first read creates the lazy bottomSheetState, which needs the fragment to be attached to
     * an activity.
     */
    override val snackbarMessages: SnackbarMessageFlow
        get() = bottomSheetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the launcher already exists before the view and its composables are
        // built.
        cameraPermissionLauncher = wrapInCameraPermission(this, QrCodeScanContract()) { result ->
            viewModel.onQrCodeScanned(result)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the QR scanner or the suggestion screen.
        viewModel.updateAppIsInForeground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppEvents.instance.dispatch { }
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated.
        viewModel.scrollContent.observe(viewLifecycleOwner) {
            onScrollContentChanged(it)
        }
        viewModel.showRouteOverviewEvent.observeEvent(viewLifecycleOwner) {
            showSuggestionScreen(this@MapFragment, false)
        }
        // This is a second source of the same navigation; it opens the same screen as the
        // fragment's own event, also without autofocus.
        mapViewModel?.routeOverviewRequestEvent?.observeEvent(viewLifecycleOwner) {
            showSuggestionScreen(this@MapFragment, false)
        }
        mapViewModel?.let {
            it.mapA11yEvent.postValueOnUi(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button)
        }
        val activity = requireActivity()
        // If service() returns null, no popup is requested.
        TrmServiceProvider.service()?.showPopup(activity, TrmBannerPosition.HOME_POP, TrmLocationType.NONE, null)
    }

    private companion object {
        /**
         * Builds a new SuggestionScreenFragment on each call. ARG_SHOW_LAST_SEARCH is always true
         * and only the focus flag varies; both callers here pass false.
         */
        fun showSuggestionScreen(fragment: MapFragment, autofocus: Boolean) {
            val fragNavigator = ScreenNavigator.getNavigator(fragment)
            fragNavigator.show(SuggestionScreenFragment().apply {
                arguments = bundleOf(
                    "de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION" to autofocus,
                    "de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH" to true
                )
            }, 7)
        }
    }
}
