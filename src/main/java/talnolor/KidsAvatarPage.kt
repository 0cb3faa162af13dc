/*
 * Shows an onboarding page where the child picks an avatar picture. The page and its
 * AvatarPermissionHelper share one AvatarViewModel, whose displayedAvatar drives the shown icon.
 * Tapping the picture container opens the helper's photo source chooser, a granted camera
 * permission goes on to taking and cropping a photo, and leaving the page saves the avatar before
 * the page callback runs.
 */
package talnolor

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.utils.livedata.BindingUtils

class KidsAvatarPage(
    owner: OnboardingOwner,
    navigation: TalnolorViewNavigation
) : BaseOnboardingPage(owner), PermissionsResultListener {

    /**
     * Comes from the owner's ViewModelProvider, so this page and the permission helper below work
     * on the same AvatarViewModel instance.
     */
    private val viewModel: AvatarViewModel = ViewModelProvider(owner)[AvatarViewModel::class.java]
    /**
     * Built during construction, so owner.requireContext() must already succeed when the page is
     * created.
     */
    private val permissionHelper:AvatarPermissionHelper = AvatarPermissionHelper(
        owner.requireContext(),
        owner,
        owner.permissionsRequest,
        navigation,
        viewModel,
        owner,
        owner.parentFragmentManager
    )

    /**
     * Null until createView runs; the nullable calls below only act once the layout has been
     * inflated.
     */
    private var avatarContainer: FrameLayout? = null
    private var avatarIcon: ImageView? = null

    override fun getViewModel(): OnboardingPageViewModel {
        return viewModel
    }

    override fun createView(container: ViewGroup): View {

        val layout =
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.haf_view_kidsapp_onboarding_avatar, container, false)

        avatarContainer = layout.findViewById(R.id.avatar_picture_container)
        avatarIcon = layout.findViewById(R.id.kidsapp_avatar_icon)
        avatarContainer?.setOnClickListener(AvatarClickListener())

        // Bound with the fragment's viewLifecycleOwner, so the icon follows displayedAvatar only
        // while the fragment's view exists.
        avatarIcon?.let {
            BindingUtils.bindDrawable(
                it,
                fragment.viewLifecycleOwner,
                viewModel.displayedAvatar
            )
        }
        return layout
    }


    override fun onPageLeave(callback: PageLeaveCallback) {
        // Saves before running the callback, so the avatar is saved before the page is left.
        viewModel.saveAvatar()
        callback.run()
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        try {
            // Only an explicit true for CAMERA goes on to the photo; a missing key or false does
            // nothing.
            if (result[Manifest.permission.CAMERA] == true) {
                permissionHelper.avatarPicker.checkCameraPermissionTakePhotoAndCrop()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Inner class so the listener reaches the page's fragment and permissionHelper.
     */
    inner class AvatarClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            try {
                permissionHelper.showPhotoSourceChooser(fragment.parentFragmentManager)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
