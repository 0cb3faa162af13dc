/*
 * Screen for creating or editing one emergency contact. onAttach finds the contact by id in the
 * contacts list and builds the edit view model. onViewCreated then binds the photo, name, phone,
 * save and delete views to that model, so the model must exist before the view is created.
 * Listeners, observers and the leave dialog each get this fragment to act on. The back-press
 * callback starts disabled, so back presses pass through until its enabled flag is set.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.BindingUtils

class EmergencyContactEditFragment : BaseScreenFragment() {

    val backCallback = LeaveWarningCallback()
    lateinit var viewModel: EmergencyContactEditViewModel
    lateinit var editor: ImageCropHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isInLeftArea = true
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        // The default is -1 when the argument is missing. Any id of 0 or less gets the "new"
        // title; for example, 7 gets "edit" and -1 gets "new".
        val contactId = requireArguments().getInt(ARG_CONTACT_ID, -1)
        val title =
            context.getString(if (contactId > 0) R.string.emergency_title_editscreen_edit else R.string.emergency_title_editscreen_new)
        setTitle(title)
        val contactsViewModel: EmergencyContactsViewModel = ViewModelProvider(this)[EmergencyContactsViewModel::class.java]
        val repo = EmergencyContactRepository.getInstance(context)
        val writer = EmergencyContactWriter(context)
        // Built directly rather than through a provider, so each attach creates a new edit model,
        // and it is not kept across configuration changes.
        viewModel = EmergencyContactEditViewModel(repo, writer)
        // Null when the list has no value yet or no uid matches, as with -1 for a new contact.
        val contact = contactsViewModel.contacts.value?.firstOrNull { it.uid == contactId }
        viewModel.setContact(contact)
        editor = ImageCropHelper(
            this,
            context,
            PhotoResultCallback(this),
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.haf_screen_emergency_contact_edit, container, false)

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen leaves the foreground, so it does not stay open over
        // the next screen.
        AppUtils.hideKeyboard(requireContext(), requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = view.findViewById<ImageView>(R.id.emergency_contact_image_photo)
        image?.let { BindingUtils.bindDrawable(it, viewLifecycleOwner, viewModel.photo) }
        image?.setOnClickListener(PhotoClickListener(this, 0))
        val edit = view.findViewById<ImageView>(R.id.emergency_contact_edit_photo)
        edit?.setOnClickListener(EditPhotoClickListener(this, 0))

        // The field observes viewModel.name, and TextStateSetter writes edits back into that same
        // state.
        view.findViewById<ErasableEditText>(R.id.emergency_contact_input_name)?.observeText(
            viewLifecycleOwner,
            viewModel.name,
            TextStateSetter(viewModel.name)
        )

        view.findViewById<ErasableEditText>(R.id.emergency_contact_input_phonenumber)?.observeText(
            viewLifecycleOwner,
            viewModel.phoneNumber,
            TextStateSetter(viewModel.phoneNumber)
        )

        // Reacts to save-state changes for as long as the view lifecycle is active.
        viewModel.saveState.observe(viewLifecycleOwner, SaveStateObserver(this))

        view.findViewById<Button>(R.id.emergency_contact_button_save)?.let {
            it.visibility = View.VISIBLE
            // The button's enabled state follows saveState.
            bindButtonState(it, viewModel.saveState)
            it.setOnClickListener(SaveClickListener(this))
        }

        val delete = view.findViewById<Button>(R.id.emergency_contact_button_delete)
        // Shown or hidden as deleteVisibility changes.
        delete?.let { BindingUtils.bindVisibility(it, viewLifecycleOwner, viewModel.deleteVisibility) }
        delete?.setOnClickListener(DeleteClickListener(this, 0))
    }

    /**
     * Asks for confirmation before leaving without saving.
     */
    inner class LeaveWarningCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            AppUtils.hideKeyboard(requireContext(), requireView())

            // "Stay" has no listener and only dismisses the dialog. "Leave" hands the fragment to
            // LeaveConfirmListener.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.haf_emergency_ask_leave_without_save)
                .setPositiveButton(R.string.haf_kids_leave, LeaveConfirmListener(this@EmergencyContactEditFragment))
                .setNegativeButton(R.string.haf_kids_stay, null)
                .show()
        }
    }

    companion object {
        /**
         * Bundle key for the contact uid read in onAttach.
         */
        const val ARG_CONTACT_ID = "ARG_CONTACT_ID"
    }
}
