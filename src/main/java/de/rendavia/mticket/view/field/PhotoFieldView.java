/*
 * Takes a customer photo with the device's camera app and stores it as the field's value,
 * Base64-encoded JPEG. Once the camera permission is granted, the caller calls
 * onCameraPermissionGranted, which starts the capture with REQUEST_PHOTO. The result later reaches
 * onActivityResult, which compresses the returned bitmap and sets it as the value.
 */
package de.rendavia.mticket.view.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import de.rendavia.mticket.model.product.FormField;
import de.rendavia.mticket.view.InputFieldView;

import java.io.ByteArrayOutputStream;

/**
 * A field holding a photo of the customer, taken with the camera app.
 */
public class PhotoFieldView extends InputFieldView {

    public static final int REQUEST_PHOTO = 13;

    public PhotoFieldView(Context context, FormField definition, String group) {
        super(context, definition, group);
    }

    /**
     * Starts the camera app now that it may be used.
     */
    public void onCameraPermissionGranted() {
        // startActivityForResult needs an Activity, so with any other kind of context nothing is
        // started.
        if (getContext() instanceof Activity) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no installed app handles image capture, resolveActivity gives null, nothing
            // starts and the field keeps its current value.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_PHOTO);
            }
        }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_PHOTO;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // A capture started without an output location returns a small bitmap under the "data"
            // extra; a cancelled capture or any other payload leaves the value unchanged.
            Object bitmap = data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                // NO_WRAP keeps the encoded photo on one line. The JPEG is written at quality 90.
                setValue(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        }
    }
}
