/*
 * Click handler that reaches the avatar editor through the host fragment's permissionHandler,
 * commits its view model and then closes its view navigation, in that order.
 */
package talnolor;

import android.view.View;

public final class AvatarEditConfirmListener implements View.OnClickListener {

    public final KidsAvatarEditFragment host;

    public AvatarEditConfirmListener(KidsAvatarEditFragment kidsEditAvatarFragment) {
        host = kidsEditAvatarFragment;
    }

    @Override
    public final void onClick(View v) {
        AvatarPermissionHelper avatarEditor = host.permissionHandler;
        avatarEditor.avatarViewModel.commit();
        avatarEditor.viewNavigation.close();
    }
}
