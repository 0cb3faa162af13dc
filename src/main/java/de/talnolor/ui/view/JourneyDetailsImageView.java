/*
 * Shows one image in the journey details by inflating a layout with an image view and a loading
 * indicator into a vertical linear layout. ImageLoadTask downloads an image URL off the main
 * thread. Before the download it shows the indicator. In the background it decodes the bitmap and
 * shrinks it if it is too wide. Afterwards it hides the indicator, sets the bitmap and starts a
 * scene transition on the callback's section. setImageLoadingCallback must be called with a
 * JourneyImageLoadingCallback before a task finishes, since onPostExecute casts the stored
 * callback to that type.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import haf.JourneyDetailsImageSection;
import haf.JourneyImageLoadingCallback;

import java.io.InputStream;
import java.net.URL;

/**
 * view to show an image in the journey details
 */

public class JourneyDetailsImageView extends LinearLayout {

    public interface ImageLoadingCallback {

    }

    public ImageView imageView;

    public RelativeLayout loadingIndicator;

    public ImageLoadingCallback imageLoadingCallback;

    public JourneyDetailsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below can find them.
        inflate(getContext(), R.layout.haf_view_journey_details_image, this);

        imageView = findViewById(R.id.img_journey_details);
        loadingIndicator = findViewById(R.id.loadingIndicator);
    }

    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap doInBackground(String... urls) {
            // Only the first URL is used; any further arguments are ignored.
            String urlToDisplay = urls[0];
            Bitmap image = null;
            try {
                URL imageUrl = new URL(urlToDisplay);
                try (InputStream in = imageUrl.openStream()) {
                    image = BitmapFactory.decodeStream(in);
                    if (image.getWidth() > 4096) {
                        // scale down images wider than 4096 pixels
                        int finalWidth = 4096;
                        // The height keeps the aspect ratio: an 8192 by 6000 image gives a ratio
                        // of 0.5, so it is scaled to 4096 by 3000.
                        double ratio = finalWidth / (double) image.getWidth();
                        int finalHeight = (int) (ratio * image.getHeight());
                        image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
                    }

                }
            } catch (Exception e) {
                // A failure while opening or decoding the stream leaves image null, so
                // onPostExecute receives null.
                e.printStackTrace();
            }

            return image;
        }

        //After completing background task
        @Override
        public void onPostExecute(Bitmap bitmap) {
            loadingIndicator.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            // Both branches start the transition, but only a loaded bitmap also makes the
            // section's image container visible.
            if (bitmap == null) {
                JourneyDetailsImageSection section = ((JourneyImageLoadingCallback) imageLoadingCallback).section;
                section.transitionHelper.beginTransition(section.sceneRoot);
            } else {
                JourneyImageLoadingCallback callback = (JourneyImageLoadingCallback) imageLoadingCallback;
                JourneyDetailsImageSection section = callback.section;
                section.transitionHelper.beginTransition(section.sceneRoot);
                ViewUtils.setVisible(callback.section.imageContainer, true);
            }
        }
    }

    public void setImageLoadingCallback(ImageLoadingCallback imageLoadingCallback) {
        this.imageLoadingCallback = imageLoadingCallback;
    }
}
