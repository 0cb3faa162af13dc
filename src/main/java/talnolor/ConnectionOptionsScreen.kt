/*
 * Edits a working copy of a navigation request on an options screen and hands it back to the
 * caller. The caller's request is read from the arguments into resultParams, copied into a
 * RequestHolder that the presenter and every child screen update, and copied back into
 * resultParams in sendResult. Via search, line filter and profile list screens are opened through
 * FragmentNavigator and answer through fragment results on per-instance keys registered in
 * onAttach. When profiles are enabled, the active profile of OptionsProfileFactory is mirrored
 * into the request's options, and the save button stores the working copy as a new profile or
 * overwrites the active one.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ProductFilter
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putRequestParams
import de.talnolor.utils.livedata.observeEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ConnectionOptionsScreen : BaseOptionsScreen<NavigationConfig>() {
    /**
     * Null when the factory is absent or creates no presenter; a non-null value both serves as the
     * options UI and turns off this screen's own profile features through isProfilesEnabled.
     */
    private val profilePresenterLazy = lazy {
        FeatureFlags.getOptionsProfilePresenterFactory()?.createPresenter(
            requireContext(), { profileStoreLazy.value }
        )
    }
    /**
     * Falls back to a JourneyOptionsUiFactory UI built on the working copy when no profile
     * presenter exists; getOptionsConfig returns this value.
     */
    private val presenterLazy = lazy {
        profilePresenterLazy.value
            ?: JourneyOptionsUiFactory().createOptionsUi(requireContext(), profileStoreLazy.value)
    }
    /**
     * Captured at construction. applyProfileSummary pushes profile params into the request only
     * when another profile is reported, so the profile that is already active is not applied again.
     */
    private var activeProfile: RequestProfile? =
        OptionsProfileFactory.getInstance().activeProfile
    /**
     * Suffixed with the instance's identity hash so each screen instance listens on its own result key.
     */
    private val viaRequestKey = lazy {
        "CONNECTION_OPTIONS_VIA_REQUEST_KEY_${System.identityHashCode(this)}"
    }
    /**
     * Result key handed to ProfileListFragment; its listener in onAttach selects the returned
     * profile.
     */
    private val profilesRequestCode = lazy {
        "CONNECTION_OPTIONS_PROFILES_REQUEST_CODE_${System.identityHashCode(this)}"
    }

    /**
     * Result key handed to LineFilterFragment; the listener in onAttach replaces the whole working
     * copy with the returned request.
     */
    private val resultKey = lazy {
        "CONN_OPT_PROFILE${System.identityHashCode(this)}"
    }

    /**
     * Stays empty until the coroutine in onAttach takes the first emission, so a save started
     * earlier passes an empty list to ProfileItemRepository.
     */
    private var productFilters: List<ProductFilter> = emptyList()

    // request passed in by the caller of this screen
    private val resultParamsLazy = lazy {
        // Null when there are no arguments or no request stored under the key; sendResult then has
        // nothing to write back.
        arguments?.getRequestParams<NavigationConfig>("de.talnolor.arguments.INITIAL_RP")?.let { RequestHolder(it) }
    }

    // working copy that is edited on this screen
    private val profileStoreLazy = lazy {
        // An empty request when the caller passed no initial request.
        RequestHolder(resultParamsLazy.value?.request ?: NavigationConfig())
    }

    // The presenter's views follow the working copy, so a new request shows without a refresh.
    override fun createPresenter(context: Context): RequestOptionsUi<NavigationConfig> {
        // Wires the via and anti-via inputs, the state callback and the connection click to this
        // screen so their actions navigate from here.
        val presenter = ViaOptionsUiGroup(context, getProfileStore(), viewLifecycleOwner, getOptionsConfig())
        presenter.viaHandler = ViaInputHandler(false)
        presenter.antiViaHandler = ViaInputHandler(true)
        presenter.stateHandler = OptionsCallback()
        presenter.connectionClickListener = ProfileSelectClickListener()
        return presenter
    }

    override val resultParams: RequestHolder<NavigationConfig>?
        get() = resultParamsLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Listen for via input result
        FragmentResultHelper.setFragmentResultListener(this, viaRequestKey.value) { _, result ->
            // A cancelled search leaves the vias as they are.
            if (result.getBoolean("LocationSearch.Canceled")) return@setFragmentResultListener
            // A missing id gives -1, which fails the 300 check and falls to the toast branch
            // below.
            val requestCode = result.getInt("LocationSearch.ResultId", -1)
            // Codes come from ViaInputHandler: 300 plus the position for vias, 400 plus the
            // position for anti-vias. For example 302 sets via 2 and 401 sets anti-via 1.
            if (requestCode in 300 until 500) {
                val via = result.getLocation("LocationSearch.ResultLocation")
                if (requestCode < 400) {
                    // The via may be null here and is passed to withVia as it is, unlike the
                    // anti-via branch, which ignores a null location.
                    getProfileStore().update { it.withVia(requestCode - 300, via) }
                } else if (via != null) {
                    // The alternative input's answer is the anti-via of its index.
                    val index = requestCode - 400
                    getProfileStore().update { request ->
                        ConnectionRequest2.Builder(request).apply {
                            // An index inside the list replaces that entry; any larger index
                            // appends, so index 5 with two anti-vias adds a third entry at index
                            // 2.
                            antiVias = if (index < antiVias.size) antiVias.mapIndexed { i, old -> if (i == index) via else old } else antiVias + via
                        }.build()
                    }
                }
            } else if (requestCode < 600) {
                UiUtils.showToast(
                    context, R.string.haf_profile_continuation_error_toast, Toast.LENGTH_LONG
                )
            }
        }

        // The chosen profile (none for the list's first row) becomes the active one.
        FragmentResultHelper.setFragmentResultListener(this, profilesRequestCode.value) { _, result ->
            OptionsProfileFactory.getInstance().selectProfile(result.getString(ProfileListFragment.ARG_RESULT_ID))
            // sync from active profile to the request
            applyProfileSummary(OptionsProfileFactory.getInstance().activeProfile)
        }

        // Registered with the other listeners so results sent while the child screen was shown are
        // delivered to this instance.
        FragmentResultHelper.setFragmentResultListener(this, resultKey.value) { _, result ->
            result.getRequestParams<NavigationConfig>("de.talnolor.fragmentresults.RQ_PARAMS")?.let {
                getProfileStore().update(it)
            }
        }

        // Only the first emission is kept; later server product updates do not reach
        // productFilters.
        lifecycleScope.launch {
            productFilters = (if (MainConfig.instance.usesMyTariff()) {
                MapConfigStore.serverProductsFlow
            } else {
                flowOf(emptyList())
            }).first()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedState) as ViewGroup
        val stub = root.findViewById<ViewStub>(R.id.stub_profiles)
        // The profile controls are inflated only when the layout has the stub and profiles are
        // enabled, so profileButton otherwise stays null.
        if (stub != null && isProfilesEnabled) {
            val profileRoot = stub.inflate() as ViewGroup
            val button = profileRoot.findViewById<ComplexButton?>(R.id.button_profile_select)
            profileButton = button
            if (button != null) {
                val activeProfileLiveData = OptionsProfileFactory.getInstance().activeProfileData
                // Observing with the view lifecycle stops updates when the view is destroyed; the
                // LiveData's current value is delivered again when a new view observes, which
                // applyProfileSummary ignores.
                activeProfileLiveData.observe(viewLifecycleOwner) { this.applyProfileSummary(it) }
                // Each request error is shown once as a toast formatted by ErrorMessageFormatter.
                OptionsProfileFactory.getInstance().requestEvents.observeEvent(viewLifecycleOwner) { error: RequestError ->
                    UiUtils.showToast(
                        requireContext(), ErrorMessageFormatter.formatErrorForOutput(requireContext(), error)
                    )
                }
                button.setOnClickListener(ProfileListClickListener())
            }
            val saveButton = profileRoot.findViewById<ComplexButton?>(R.id.button_profile_save)
            saveButton?.setOnClickListener(SaveProfileClickListener())
        }
        return root
    }

    override fun getOptionsConfig(): GroupOption {
        return presenterLazy.value
    }

    /**
     * Swipe refresh and the loading indicator both depend on this check.
     */
    override fun isRefreshable(): Boolean {
        return isProfilesEnabled && OptionsProfileFactory.getInstance().isEnabled
    }

    override fun onRefresh() {
        if (isRefreshable()) {
            OptionsProfileFactory.getInstance().refresh()
        }
    }

    override fun onReset() {
        // Clears the active profile before the base reset runs.
        if (profilePresenterLazy.value == null && isProfilesEnabled) {
            // reset profile selection
            OptionsProfileFactory.getInstance().activeProfile = null
        }
        super.onReset()
    }

    /**
     * When resultParams is null the copy is skipped, but the base sendResult still runs.
     */
    override fun sendResult() {
        // The edited working copy is what goes back to the caller.
        resultParams?.update(getProfileStore().request)

        super.sendResult()
    }

    override fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        super.setupSwipeRefresh(swipeRefreshLayout)
        // The indicator follows the profile loading state only when refreshing is possible.
        val profileRefreshState = if (isRefreshable()) OptionsProfileFactory.getInstance().loadingState else null
        profileRefreshState?.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it }
    }

    fun getProfileStore(): RequestHolder<NavigationConfig> {
        return profileStoreLazy.value
    }

    /**
     * Reads the CONN_OPTIONS_PROFILES setting, false by default.
     */
    val isProfilesEnabled get() =
        profilePresenterLazy.value == null && AppSettings.instance.getBoolean("CONN_OPTIONS_PROFILES", false)

    /**
     * A newly chosen profile's params are applied; the active profile reported again (as when the
     * screen's view comes back) leaves the request as it is.
     */
    private fun applyProfileSummary(profile: RequestProfile?) {
        // The check uses equals, so a profile equal to the stored one is not applied again; a null
        // profile only clears the stored one.
        if (profile != null && profile != activeProfile) {
            // the profile holds options only: they replace the request's, whose places and vias stay
            getProfileStore().update { it.withOptions(profile.params.options) }
        }
        activeProfile = profile
    }

    class NoOpMarker

    /**
     * Opens LineFilterFragment on the working copy.
     */
    inner class ProfileSelectClickListener: OptionsUiCallbacks.ClickHandler {
        override fun onClick(v: View) {
            // Passes the edited working copy. The result
            // returns on resultKey.
            val request = getProfileStore().request
            FragmentNavigator.getNavigator(this@ConnectionOptionsScreen).navigateTo(
                LineFilterFragment().apply {
                    arguments = bundleOf(
                        "de.talnolor.arguments.RESULT_KEY" to resultKey.value,
                    ).putRequestParams("de.talnolor.arguments.INITIAL_RP", request)
                },
                7
            )
        }
    }

    /**
     * Saves the working copy as a profile, asking first whether to replace an active profile.
     */
    inner class SaveProfileClickListener: View.OnClickListener {
        /**
         * Opens NewRequestProfileFragment with a view model built from the given profile, the
         * current product filters and the working copy.
         */
        fun saveProfile(profile: RequestProfile) {
            val viewModel = NewRequestProfileViewModel(
                profile,
                ProfileItemRepository(requireContext().applicationContext, productFilters),
                getProfileStore().request
            )
            val fragment = NewRequestProfileFragment()
            fragment.viewModel = viewModel
            FragmentNavigator.getNavigator(this@ConnectionOptionsScreen).navigateTo(fragment, 7)
        }

        override fun onClick(view: View) {
            val request = getProfileStore().request
            val profile = RequestProfile(request)
            // If the factory reports an active profile but activeProfile is null, the click does
            // nothing.
            if (OptionsProfileFactory.getInstance().hasActiveProfile()) {
                val profileRepository = OptionsProfileFactory.getInstance()
                val activeProfile = profileRepository.activeProfile
                if (activeProfile != null) {
                    var name = activeProfile.name
                    // A profile without a name is shown in the message under a fallback string.
                    if (TextUtils.isEmpty(name)) {
                        name = requireContext().getString(R.string.haf_option_active_profile_noname)
                    }
                    val message = requireContext().getString(R.string.haf_profiles_replace_message, name)
                    // The positive button passes false, so it overwrites the active profile; the
                    // negative button passes true, which opens the new-profile screen.
                    AlertDialog.Builder(requireContext())
                            .setTitle(R.string.haf_profiles_replace_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.haf_profiles_replace_positive, ReplaceProfileDialogListener(this, false, profile, activeProfile, profileRepository))
                            .setNegativeButton(R.string.haf_profiles_replace_negative, ReplaceProfileDialogListener(this, true, profile, activeProfile, profileRepository))
                            .show()
                }
            } else {
                saveProfile(profile)
            }
        }

        /**
         * Lets ReplaceProfileDialogListener reach the screen's context.
         */
        val screen: ConnectionOptionsScreen
            get() = this@ConnectionOptionsScreen
    }

    /**
     * Opens ProfileListFragment with profilesRequestCode as its result key.
     */
    inner class ProfileListClickListener: View.OnClickListener {
        override fun onClick(v: View) {
            val navigator = FragmentNavigator.getNavigator(this@ConnectionOptionsScreen)
            val requestCode = profilesRequestCode.value
            val fragment = ProfileListFragment()
            val arguments = Bundle()
            arguments.putString(ProfileListFragment.ARG_RESULT_KEY, requestCode)
            fragment.arguments = arguments
            navigator.navigateTo(fragment, 7)
        }
    }

    /**
     * Holds the save listener only weakly; once it is collected, a dialog click does nothing.
     */
    class ReplaceProfileDialogListener(saveListener: SaveProfileClickListener, private val isPositive: Boolean, private val profile: RequestProfile, private val activeProfile: RequestProfile, private val profileRepository: OptionsProfile) : DialogInterface.OnClickListener {
        private val saveListenerRef: WeakReference<SaveProfileClickListener>

        init {
            saveListenerRef = WeakReference(saveListener)
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            val saveListener: SaveProfileClickListener = saveListenerRef.get() ?: return
            val replacementProfile = profile
            if (isPositive) {
                saveListener.saveProfile(replacementProfile)
            }
            else {
                val selectedParams = replacementProfile.params
                val profileToReplace = activeProfile
                // Throws IllegalArgumentException with this message when the profile has no
                // params.
                requireNotNull(selectedParams)
                {
                    "RequestParams dürfen nicht null sein!"
                }

                // The stored params are rebuilt from the options alone, so the overwritten profile
                // keeps no places or vias from the working copy.
                val builder = ConnectionRequest2.Builder(null)
                builder.setOptions(selectedParams.options)
                profileToReplace.params = builder.build()
                // The overwritten profile is saved and then made the active one, followed by a
                // confirmation toast.
                profileRepository.saveProfile(profileToReplace, true)
                profileRepository.activeProfile = profileToReplace
                UiUtils.showToast(saveListener.screen.context, R.string.haf_profiles_saved_message)
            }
        }
    }

    /** The via input, or with [isAlternate] the anti-via input. */
    inner class ViaInputHandler(val isAlternate: Boolean) : OptionsUiCallbacks.RequestHandler {
        override fun showViaInput(position: Int) {
            if (!isAlternate) {
                // Only main vias are tracked, with a 1-based position: position 0 becomes "via1".
                Webbug.trackEvent("tripplanner-via-pressed", Webbug.ParamPair("type", "via${position + 1}"))
            }

            // The same encoding is decoded in onAttach: anti-via position 1 gives 401.
            val requestCode = (if (isAlternate) 400 else 300) + position
            val title = requireContext().getString(R.string.haf_hint_via_input)
            val params = SearchInputParams().apply {
                showCurrentPosition = false
                hint = title
                // Only stations are searched when CONNECTION_OPTIONS_VIAS_TYPE is STATION, its
                // default.
                stationsOnly = "STATION" == AppSettings.instance.store.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")
            }

            val outRequest = getProfileStore().request
            // The search field starts with the name of the via or anti-via already at this
            // position.
            if (isAlternate && outRequest.getAntiVia(position) != null) {
                params.initialText = outRequest.getAntiVia(position)?.name
            } else if (!isAlternate && outRequest.getVia(position) != null) {
                params.initialText = outRequest.getVia(position)?.name
            }

            val locationSearchScreen = LocationSearchScreen()
            // The answer comes back on viaRequestKey with requestCode as the result id.
            SearchFragmentArguments.putArguments(locationSearchScreen, params, viaRequestKey.value, requestCode)
            locationSearchScreen.title = title
            val navigator = FragmentNavigator.getNavigator(this@ConnectionOptionsScreen)
            navigator.navigateTo(locationSearchScreen, 7)
        }
    }

    inner class OptionsCallback : OptionsUiCallbacks.StateHandler {
        /**
         * Gives the options UI access to this screen instance.
         */
        override val outer: ConnectionOptionsScreen
            get() = this@ConnectionOptionsScreen
    }

    /**
     * Set in onCreateView; null when the profile controls are not inflated.
     */
    private var profileButton: ComplexButton? = null
}
