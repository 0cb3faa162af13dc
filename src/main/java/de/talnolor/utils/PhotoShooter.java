/*
 * Captures a photo with the system camera into a fixed cache file and hands back a downsampled,
 * upright and optionally masked bitmap through PhotoCallback. takePhoto registers this object as
 * an activity result listener and starts the capture with request code 99. onActivityResult then
 * unregisters it, decodes the file at a sample size derived from the output size, rotates the
 * bitmap by its EXIF orientation, applies the mask and deletes the file.
 * checkPermissionsAndTakePhoto wraps takePhoto and starts a permission request instead when
 * starting the camera throws a SecurityException. Errors are reported with onPhotoError, while a
 * cancelled capture reports nothing.
 */
package de.talnolor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import haf.ActivityResultHost;
import haf.OnActivityResultListener;
import haf.PermissionRequest;
import haf.PermissionRequester;
import haf.PermissionTracker;
import haf.PhotoPermissionCallback;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with {@link MediaStore#ACTION_IMAGE_CAPTURE}. The photo is written to the file
 * "camera_import.jpg" in the cache folder "sharedCache", which is shared through a
 * {@link FileProvider}.
 */
public class PhotoShooter implements OnActivityResultListener {

    public final Context context;
    @NonNull
    public final PermissionRequester permissionRequester;
    @NonNull
    public final ActivityResultHost activity;
    public final PhotoCallback callback;
    public Drawable maskDrawable;

    /**
     * Target size passed to the sample-size calculation when the photo is decoded.
     */
    public final int outputWidth;
    public final int outputHeight;

    /**
     * The output size is taken from the mask's intrinsic size, so maskDrawable must not be null
     * here.
     */
    public PhotoShooter(Context context, @NonNull PermissionRequester permissionRequester, @NonNull ActivityResultHost activity, PhotoCallback callback, Drawable maskDrawable) {
        this(context, permissionRequester, activity, callback, maskDrawable.getIntrinsicWidth(), maskDrawable.getIntrinsicHeight());
        this.maskDrawable = maskDrawable;
    }

    public PhotoShooter(Context context, @NonNull PermissionRequester permissionRequester, @NonNull ActivityResultHost activity, PhotoCallback callback, int outputWidth, int outputHeight) {
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.activity = activity;
        this.callback = callback;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    /**
     * Always resolves to the same path, which lets onActivityResult read the file the camera
     * wrote; null means the folder could neither be found nor created.
     */
    public final File getImageFile() {
        File result = null;

        File imagesFolder = new File(context.getCacheDir(), "sharedCache");
        if (imagesFolder.exists() || imagesFolder.mkdirs()) {
            result = new File(imagesFolder, "camera_import.jpg");
        }

        return result;
    }

    public final void takePhoto() {
        // The listener is registered after the early return, so it is not left registered when the
        // file cannot be created.
        File imageFile = getImageFile();
        if (imageFile == null) {
            callback.onPhotoError();
            return;
        }

        activity.addOnActivityResultListener(this);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(context, AppUtils.getFileProviderAuthority(context), imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Putting the URI into the clip data as well lets the grant flags above apply to the
        // output URI, which the camera app writes to.
        intent.setClipData(ClipData.newRawUri(null, uri));

        try {
            activity.startActivityForResult(intent, 99);
        } catch (ActivityNotFoundException e) {
            callback.onPhotoError();
            activity.removeOnActivityResultListener(this);
        } catch (SecurityException e) {
            activity.removeOnActivityResultListener(this);
            throw e;
        }
    }

    public void checkPermissionsAndTakePhoto() {
        try {
            takePhoto();
        } catch (SecurityException e) {
            PermissionTracker permissionTracker = new PermissionTracker(context);
            new PermissionRequest(permissionRequester, permissionTracker, null, new PhotoPermissionCallback(this)).start();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other request codes are ignored and leave this listener registered.
        if (requestCode != 99) {
            return;
        }
        activity.removeOnActivityResultListener(this);
        if (resultCode == Activity.RESULT_OK) {
            File img = getImageFile();
            if (img == null) {
                callback.onPhotoError();
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass decodes only the bounds into options and allocates no pixels, so the
            // sample size can be chosen before the real decode.
            BitmapFactory.decodeFile(img.getAbsolutePath(), options);

            options.inSampleSize = GraphicUtils.calculateInSampleSize(options, outputWidth,
                    outputHeight);

            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(img.getAbsolutePath(), options);
            if (bmp == null) {
                callback.onPhotoError();
                return;
            }

            try {
                ExifInterface exif = new ExifInterface(img.getAbsolutePath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Other orientations, such as normal or mirrored, leave the bitmap unchanged.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bmp = GraphicUtils.rotate(bmp, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bmp = GraphicUtils.rotate(bmp, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bmp = GraphicUtils.rotate(bmp, 270);
                        break;
                }
            } catch (IOException e) {
                Log.e("PhotoShooter", "Cannot read exif data", e);
                // If the EXIF data cannot be read, the photo is passed on without rotation.
            }

            // Masking comes after rotation, so the mask is applied to the upright image.
            if (maskDrawable != null) {
                bmp = GraphicUtils.mask(bmp, this.maskDrawable);
            }
            // The temporary file is removed once it has been decoded; a later capture recreates it
            // at the same path.
            img.delete();
            callback.onPhotoTaken(bmp);
        } else if (resultCode != Activity.RESULT_CANCELED) {
            callback.onPhotoError();
        }
    }
}
