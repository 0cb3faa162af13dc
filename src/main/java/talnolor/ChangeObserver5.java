/*
 * Observer that routes each new value by kind. Kind 0 shows or hides a JourneyDetailsScreen image
 * from a Bitmap. Any other kind turns the commuter alarm section of a SubscriptionsFragment on or
 * off from a Boolean. The target passed to the constructor must match the kind, or the casts throw
 * ClassCastException.
 */
package talnolor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import de.talnolor.utils.ViewUtils;

public final class ChangeObserver5 implements Observer2 {

    public final int kind;
    public final TalnolorFragment target;

    @Override
    public final void onChanged(Object newValue) {

        switch(kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) newValue;
                JourneyDetailsScreen journeyDetailsScreen = (JourneyDetailsScreen) target;
                // Visibility is set first, so a null bitmap hides the image and leaves its content
                // untouched.
                ViewUtils.setVisible(journeyDetailsScreen.getJourneyImage(), bitmap != null);
                if (bitmap != null) {
                    ImageView imgAppIcon = journeyDetailsScreen.getJourneyImage();
                    // getJourneyImage may return null, so the bitmap is assigned only when the
                    // view exists.
                    if (imgAppIcon != null) {
                        imgAppIcon.setImageBitmap(bitmap);
                    }
                }
                return;
            }

            default: {
                Boolean commuterAlarm = (Boolean) newValue;
                SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) target;


                // A null value compares unequal to Boolean.TRUE, so the section is treated as off.
                boolean activated = commuterAlarm == Boolean.TRUE;
                subscriptionsFragment.toggleSection(activated, subscriptionsFragment.commuterAlarmSection);
            }
        }
    }

    public ChangeObserver5(TalnolorFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
