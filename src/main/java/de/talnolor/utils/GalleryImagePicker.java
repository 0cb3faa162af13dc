package de.talnolor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.talnolor.spf.R;
import de.talnolor.utils.material.SnackbarUtils;

import haf.ActivityResultHost;
import haf.ManagedPermissionChecker;
import haf.OnActivityResultListener;
import haf.SnackbarActionClickListener;

/**
 * Helper class to handle a image picker with the {@link Intent#ACTION_GET_CONTENT} intent.
 * <p>
 * Note: This class will consume the first result from {@link android.app.Activity#onActivityResult(int, int, Intent)}
 * with the request code {@code 77}. Because of this, the code should not override this with other usages. If this
 * is done, results from one or another may be lost.
 */
public class GalleryImagePicker {

    /**
     * The activity that started running the next activity to which the pick intent is passed.
     */
    @NonNull
    public final ActivityResultHost activity;

    /**
     * The drawable to mask the bitmap with. This is optional.
     */
    public Drawable maskDrawable;

    /**
     * The context.
     */
    @NonNull
    public final Context context;

    /**
     * The anchor view for errors.
     */
    @NonNull
    public final View anchorView;

    /**
     * The photo listener.
     */
    @NonNull
    public final PhotoCallback callback;

    /**
     * Constructor.
     *
     * @param activity the activity running the next activity
     * @param anchor   the anchor view for any errors
     * @param callback the callback for when an image has been picked
     */
    public GalleryImagePicker(@NonNull ActivityResultHost activity, @NonNull View anchor, @NonNull PhotoCallback callback) {
        this.activity = activity;
        this.context = anchor.getContext();
        this.anchorView = anchor;
        this.callback = callback;
    }

    /**
     * Sets the resource for the mask drawable.
     *
     * @param maskId the resource id for the mask
     * @return this instance
     */
    public GalleryImagePicker setMaskResourceId(@DrawableRes int maskId) {
        maskDrawable = ContextCompat.getDrawable(context, maskId);
        return this;
    }

    /**
     * Opens the image picker.
     */
    public void chooseImage() {
        // Always open the image picker
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        // A new listener is registered for each call and removes itself when the result for code
        // 77 arrives.
        PhotoActivityOnResultListener listener = new PhotoActivityOnResultListener();
        activity.addOnActivityResultListener(listener);

        try {
            activity.startActivityForResult(pickIntent, 77);
        } catch (ActivityNotFoundException e) {
            // Without a gallery app the listener is removed and the user is informed.
            activity.removeOnActivityResultListener(listener);
            SnackbarUtils.createSnackbar(anchorView, R.string.haf_error_unknown, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Masks {@code bitmap} with a mask produced by {@code maskDrawable}.
     *
     * @param bitmap the image
     * @return the masked bitmap
     */
    private Bitmap getBitmap(Bitmap bitmap) {
        if (maskDrawable != null) {
            return GraphicUtils.mask(bitmap, maskDrawable);
        }
        return bitmap;
    }

    /**
     * Our extended activity on result listener to filter only code 77
     */
    public class PhotoActivityOnResultListener implements OnActivityResultListener {

        public final ManagedPermissionChecker permissionChecker = new ManagedPermissionChecker(context);

        @Override
        public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent intent) {
            if (requestCode != 77) {
                return;
            }
            activity.removeOnActivityResultListener(this);
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Some apps return a thumbnail bitmap in the "data" extra rather than a content URI;
            // that thumbnail is preferred.
            if (intent != null && intent.getExtras() != null && intent.getExtras().get("data") != null) {
                Bitmap photo = (Bitmap) intent.getExtras().get("data");
                callback.onPhotoTaken(getBitmap(photo));
            } else if (intent != null && intent.getData() != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), intent.getData());
                    callback.onPhotoTaken(getBitmap(bitmap));
                } catch (Exception e) {
                    // The permission hint is shown only when no URI grant came with the result and
                    // storage reading is not granted. Any other failure shows a generic message.
                    if ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && !permissionChecker.checkManagedPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Snackbar snackbar = SnackbarUtils.createSnackbar(anchorView, R.string.haf_permission_external_storage_images_snackbar, Snackbar.LENGTH_LONG);
                        snackbar.setAction(R.string.haf_permission_external_storage_snackbar_action, new SnackbarActionClickListener(GalleryImagePicker.this, 1));
                        snackbar.show();
                    } else {
                        SnackbarUtils.createSnackbar(anchorView, R.string.haf_error_unknown, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
