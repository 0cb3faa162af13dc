/*
 * Publishes a loaded drawable to the loader's view-model photo. postValue lets this run on any
 * thread, and a null image leaves the current photo unchanged.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public final class DrawableCallback implements ImageCropHelper.ImageCallback {
    public final ContactPhotoLoader target;

    public DrawableCallback(ContactPhotoLoader target) {
        this.target = target;
    }

    @Override
    public final void onImageReady(Drawable drawable) {
        ContactPhotoLoader target = this.target;
        if (drawable != null) {
            target.viewModel.photo.postValue(drawable);
        }
    }
}
