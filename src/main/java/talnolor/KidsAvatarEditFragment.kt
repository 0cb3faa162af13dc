/*
 * Avatar edit screen backed by an AvatarViewModel scoped to this fragment. onAttach fetches the
 * view model, registers a back callback and sets the title. onViewCreated binds the image, the
 * save button and the click listeners, then builds the AvatarImageEditor, so onPermissionsResult
 * depends on onViewCreated having run first. The back callback starts disabled, so back presses
 * pass through until it is enabled; after that, pressing back shows a confirmation dialog.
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
import de.talnolor.utils.livedata.BindingUtils

/**
 * Screen in which the selected avatar image can be seen, altered and saved.
 */
open class KidsAvatarEditFragment : BaseScreenFragment() {
    /**
     * Constructed with false, so it stays disabled and does not intercept back presses until it is
     * enabled.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val context = requireContext()
            // Inside the with block below, this refers to the dialog builder, so the callback is
            // captured here to be handed to the discard listener.
            val callback = this
            // The yes choice hands this callback to AvatarDiscardListener. The no choice has no
            // listener.
            with(AlertDialog.Builder(context)) {
                setMessage(R.string.haf_kids_dialog_warning)
                setPositiveButton(
                    R.string.haf_yes, AvatarDiscardListener(callback, this@KidsAvatarEditFragment)
                )
                setNegativeButton(R.string.haf_no, null)
                show()
            }
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier, as onPermissionsResult does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionHandler: AvatarImageEditor

    lateinit var viewModel: AvatarViewModel

    final override fun onPermissionsResult(result: Map<String, Boolean>) {
        val handler = permissionHandler
        // Only an entry that is present and true for CAMERA starts the photo-and-crop flow; a
        // false or missing entry does nothing.
        if (result["android.permission.CAMERA"] == true) {
            handler.cameraHelper.checkCameraPermissionTakePhotoAndCrop()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true

        // Rebuilds the default key ViewModelProvider uses, so the view model is stored under its
        // usual key; qualifiedName is null only for local or anonymous classes.
        val className = AvatarViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val tag: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
        // Uses this fragment's own store, so the instance survives configuration changes but is
        // not shared with the activity.
        val viewModel = ViewModelProvider(
            this.viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[tag, AvatarViewModel::class.java]

        this.viewModel = viewModel

        // With this fragment as lifecycle owner, the dispatcher removes the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        setTitle(requireContext().getString(R.string.haf_kids_avatar_edit_screen_title))
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.haf_screen_avatar_edit, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<ImageView>(R.id.kidsapp_avatar_icon)
        val saveButton = view.findViewById<Button>(R.id.kidsapp_avatar_save_button)
        val editIcon = view.findViewById<ImageView>(R.id.kidsapp_avatar_edit_icon)

        val drawable = viewModel.displayedAvatar

        // Views are looked up as nullable, so a view missing from the layout is skipped instead of
        // failing.
        imageView?.let { BindingUtils.bindDrawable(it, viewLifecycleOwner, drawable) }

        // The save button's enabled state follows avatarChanged, and AvatarChangedObserver also
        // reacts to every change of that value.
        saveButton?.bindEnabled(viewModel.avatarChanged)
        viewModel.avatarChanged.observe(viewLifecycleOwner, AvatarChangedObserver(this))
        // Built only after the view model and view exist; it takes the permission request
        // launcher, the navigator and the parent fragment manager.
        permissionHandler = AvatarImageEditor(
            requireContext(),
            this,
            permissionsRequest,
            NavigationLookup.getNavigator(this),
            viewModel,
            this,
            parentFragmentManager
        )


        imageView?.setOnClickListener(AvatarIconClickListener(this))

        editIcon?.setOnClickListener(EditIconClickListener(this))

        saveButton?.setOnClickListener(StateClickListener(this))

    }
}
