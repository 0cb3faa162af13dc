/*
 * On tearDown, detaches listeners from the CheckableImageButton held in endLayout.r. It clears
 * endLayout.y, removes the long-click listener, then calls IconClickHelper.updateClickable with
 * null.
 */
package talnolor;

import com.google.android.material.internal.CheckableImageButton;

public final class PasswordEndIconDelegate extends EndIconDelegateBase {
    public PasswordEndIconDelegate(com.google.android.material.textfield.a aVar) {
        super(aVar);
    }

    @Override
    public final void tearDown() {
        this.endLayout.y = null;
        CheckableImageButton checkableImageButton = this.endLayout.r;
        checkableImageButton.setOnLongClickListener(null);
        IconClickHelper.updateClickable(checkableImageButton, null);
    }
}
