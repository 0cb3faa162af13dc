/*
 * One onboarding page where the user names a place and picks its location; PageConfig sets it up
 * as either the home page or a favourite page. The view model comes lazily from a factory and is
 * shared with a LocationSearchPresenter, which also receives this page's permission results.
 * onCreateView binds the view model's LiveData to the views. It also routes the view model's
 * permission events to the presenter and its search-result events back to the view model.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent

internal class KidsOnboardingPage(
    onBoardingScreen: OnboardingScreen,
    viewNavigation: ViewNavigation,
    private val page: PageConfig
) : OnboardingPage(onBoardingScreen), PermissionsResultCallback
{
    val viewModel: KidsOnboardingViewModel
            by lazy {
                ViewModelByFactory(
                    onBoardingScreen, KidsOnboardingViewModel.Factory(
                        onBoardingScreen, page
                    )
                )
            }

    // Reading viewModel here runs the lazy factory while the page is being constructed. idPrefix
    // becomes "OnboardingFavorite.0" for Home and "OnboardingFavorite.1" for Favorite.
    private val permissionHandler = LocationSearchPresenter(
        scope = onBoardingScreen,
        permissionRequest = onBoardingScreen.permissionsRequest,
        viewNavigation = viewNavigation,
        presenterViewModel = viewModel,
        idPrefix = "OnboardingFavorite." + page.id,
        distanceRestrictions = onBoardingScreen,
        childFragmentManager = onBoardingScreen.parentFragmentManager
    )

    private var successCallback: OnboardingSuccessListener? = null

    // Hands the candidate to the view model, then asks it for the candidate's location.
    private fun onSearchResultClicked(candidate: SmartLocationCandidate) {
        viewModel.onSearchResultClicked(candidate)
        viewModel.getLocationAfterSearchComplete(candidate)
    }

    override fun onPermissionsResult(result: Map<String, Boolean>)
    {
        permissionHandler.onPermissionsResult(result)
    }

    override fun onCreateView(container: ViewGroup): View
    {
        val context = fragment.requireContext()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.haf_screen_takemethere_item_edit_onboarding, container, false)
            .apply {
                permissionHandler.bind()
            }

        // The tap only sets openAvatarSelection in the view model; nothing else happens here.
        view.findViewById<View>(R.id.layout_avatar)
            ?.setOnClickListener { viewModel.openAvatarSelection.value = true }

        val lifecycleOwner = fragment.viewLifecycleOwner

        // Each avatar value is turned into a drawable using this page's context.
        BindingUtils.bindDrawable(
            view.findViewById<ImageView>(R.id.kidsapp_avatar_icon),
            lifecycleOwner,
            viewModel.avatar.map { avatar -> avatar.toDrawable(context) })

        // Two-way binding: the field shows name and writes edits back to it. It is visible only on
        // the favourite page; the home page uses the read-only text below.
        view.findViewById<ErasableEditText>(R.id.input_takemethere_name)
            ?.apply {
                observeText(lifecycleOwner, viewModel.name) { viewModel.name.value = it }
                if (page.nameHintRes != null) {
                    setEditTextHint(page.nameHintRes)
                }
                isVisible = !page.isHomePage
            }

        view.findViewById<TextView>(R.id.text_takemethere_name)?.apply {
            BindingUtils.bindText(this, lifecycleOwner, viewModel.name)
            isVisible = page.isHomePage
        }

        // Shown on both pages; tapping it starts searchHomeLocation whatever the page type.
        view.findViewById<TextView>(R.id.button_takemethere_location)
            ?.apply {
                BindingUtils.bindText(this, lifecycleOwner, viewModel.locationName)

                setHint(page.locationHintRes)
                setOnClickListener { viewModel.searchHomeLocation() }
            }

        view.findViewById<TextView>(R.id.text_takemethere_onboarding_page_description)
            ?.setText(page.descriptionRes)

        // Both events are observed with the view's lifecycle, so they are handled only while this
        // view exists.
        viewModel.permissionEvent.observeEvent(lifecycleOwner) { permissionHandler.handleEvent(it) }
        viewModel.searchResultEvent.observeEvent(lifecycleOwner) { onSearchResultClicked(it) }

        return view
    }

    override val onboardingViewModel: OnboardingStepViewModel get() = viewModel

    // Does nothing unless a location is chosen and complete; the place is then kept as a favourite
    // and onSuccess told, so the onboarding moves on.
    override fun requestComplete(onSuccess: OnboardingSuccessListener)
    {
        // An incomplete or missing candidate leaves the page as it is, and onSuccess is never
        // called.
        val homeLocation = viewModel.locationCandidate.value
        if (homeLocation != null && homeLocation.isComplete) {
            successCallback = onSuccess
            viewModel.onHomeLocationComplete()
            onSuccess.onSuccess()
        }
    }
    
    // Fixed settings for the two page types; id feeds the presenter's idPrefix and the Res fields
    // are string resources.
    internal sealed class PageConfig(
        val id: Int,
        val descriptionRes: Int,
        val nameHintRes: Int?,
        val locationHintRes: Int,
        val isHomePage: Boolean
    ) {
        /**
         * No name hint, since the name field is hidden on the home page.
         */
        data object Home : PageConfig(
            id = 0,
            descriptionRes = R.string.haf_kids_onboarding_home_page_description,
            nameHintRes = null,
            locationHintRes = R.string.haf_kids_onboarding_home_page_location_hint,
            isHomePage = true
        )
        
        data object Favorite : PageConfig(
            id = 1,
            descriptionRes = R.string.haf_kids_onboarding_favorite_page_text,
            nameHintRes = R.string.haf_kids_onboarding_favorite_page_name_hint,
            locationHintRes = R.string.haf_kids_onboarding_favorite_page_location_hint,
            isHomePage = false
        )
    }
}
