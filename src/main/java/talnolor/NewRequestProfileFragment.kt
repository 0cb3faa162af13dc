/*
 * Screen for creating a request profile from the view model's profile. onCreateView inflates the
 * layout, fills two description texts and wires the create button. Both descriptions are built
 * only when missing and are stored as LiveData in the view model, so a recreated view reuses them.
 * The create listener resolves a name, saves the profile through OptionsProfileFactory, makes it
 * active and posts a closeScreen event, which the fragment answers by navigating back. viewModel
 * is a lateinit property read in onCreateView, so it must be assigned before the view is created.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.observeEvent

open class NewRequestProfileFragment : TalnolorFragment() {

    lateinit var viewModel: NewRequestProfileViewModel

    @JvmField
    var optionDescriptionText: TextView? = null
    @JvmField
    var notSavedDescriptionText: TextView? = null

    @JvmField
    var createButton: View? = null
    @JvmField
    var nameEditText: ErasableEditText? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enables the default menu actions and sets the screen title as soon as the fragment is
        // attached.
        defaultMenuActionsEnabled = true
        setTitle(R.string.haf_profiles_new_title)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_new_request_profile, container, false)
        optionDescriptionText = view.findViewById(R.id.profile_new_option_description)
        notSavedDescriptionText = view.findViewById(R.id.profile_new_not_saved_description)

        nameEditText = view.findViewById(R.id.profile_new_name_edittext)
        createButton = view.findViewById(R.id.profile_new_button_create)
        createButton?.setOnClickListener(CreateProfileClickListener())

        val model = viewModel
        // The option description is built once and kept in the view model
        if (model.optionDescription == null) {
            val description = MutableLiveData<CharSequence>()
            model.optionDescription = description
            val request = model.profile.params
            val settings = model.settings
            val productFilters: List<ProductFilter> = settings.productFilters
            val settingsContext = settings.context
            val provider = ConnectionOptionDescriptionProvider(settingsContext, request, productFilters)
            // Product and profile options are always included in the generated text.
            provider.setAlwaysShowProducts(true)
            provider.setShowProfileOptions(true)
            // postValue delivers the text asynchronously; the observer registered next sets it on
            // the TextView when it arrives.
            description.postValue(OptionDescriptionView.getDescriptionText(provider, settingsContext.resources))
        }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and a new view
        // registers its own observer.
        model.optionDescription!!.observe(viewLifecycleOwner) { optionDescriptionText?.text = it }

        // Lists the via entries and the direct connection option, separated by " | "
        if (model.notSavedDescription == null) {
            model.notSavedDescription = MutableLiveData<CharSequence>()
            val builder = StringBuilder()
            val viaCount = MainConfig.instance.getViaCount()
            val settings = model.settings
            var i = 0
            // E.g. with viaCount 2 and directConnection configured, the text reads via-title 1 |
            // via-title 2 | direct-connection title.
            while (i < viaCount) {
                if (builder.isNotEmpty()) {
                    builder.append(" | ")
                }
                builder.append(settings.context.resources.getString(R.string.haf_via_title) as CharSequence)
                builder.append(" ")
                // i is incremented before it is appended, so the numbering starts at 1.
                i++
                builder.append(i)
            }
            if (MainConfig.instance.getOptionsConfig().options.containsKey("directConnection")) {
                if (builder.isNotEmpty()) {
                    builder.append(" | ")
                }
                builder.append(settings.context.resources.getString(R.string.haf_option_direct_connection) as CharSequence)
            }
            model.notSavedDescription!!.postValue(builder)
        }
        model.notSavedDescription!!.observe(viewLifecycleOwner) { notSavedDescriptionText?.text = it }

        // Events are consumed once, so a redelivered event after recreation does not repeat the
        // action.
        // A typed name that another profile has is not saved.
        viewModel.manuallySetOptions.observeEvent(this) {
            // Shows the name-exists error on the name field's input.
            nameEditText?.inputField?.error = getString(R.string.haf_profiles_name_exists)
        }
        // Answers the event posted after a successful save by leaving the screen.
        viewModel.closeScreen.observeEvent(this) { FragmentNavigator.of(this).navigateBack() }
        // Errors from profile requests are shown as a toast with formatted text.
        OptionsProfileFactory.getInstance()
            .requestEvents
            .observeEvent(this) { error: RequestError ->
                UiUtils.showToast(requireContext(), ErrorMessageFormatter.formatErrorForOutput(requireContext(), error))
            }

        return view
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Removes the inner listener, which holds a reference to the fragment, from the destroyed
        // view.
        createButton?.setOnClickListener(null)
    }

    inner class CreateProfileClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // A null or empty name falls through to the default-name search below.
            var name = nameEditText?.inputField?.text?.toString()
            val model = viewModel
            if (TextUtils.isEmpty(name)) {
                // Pick the first numbered default name that is not taken yet
                var i = 1
                // Tries numbered default names from 1 upward; e.g. if names 1 and 2 exist, the
                // loop stops at i = 3.
                while (true) {
                    name = model.settings.context.resources.getString(
                        R.string.haf_profiles_new_default_name,
                        i.toString()
                    )
                    if (!OptionsProfileFactory.getInstance().containsProfile(name)) {
                        break
                    }
                    i++
                }
            } else if (OptionsProfileFactory.getInstance().containsProfile(name)) {
                // A typed name that already exists is rejected: the posted event shows the error
                // and nothing is saved.
                model.manuallySetOptions.postValue(Event(true))
                return
            }
            val profile = model.profile
            // name is non-null here, because it was either typed or generated by the loop.
            profile.name = name.toString()
            val repository = OptionsProfileFactory.getInstance()
            repository.saveProfile(profile, true)
            repository.activeProfile = profile
            // Posting closeScreen triggers the navigateBack observer registered in onCreateView.
            model.closeScreen.postValue(Event(model.result))
        }
    }

}
