/*
 * One result callback class that serves two consumers, chosen by kind. Kind 0 writes a received
 * string into a LocationSearchScreen's input field. Any other kind forwards a received Uri to a
 * FileChooserState's pending WebView file callback.
 */
package talnolor;

import android.net.Uri;
import android.webkit.ValueCallback;

public final class ConsumerAdapter implements ResultCallback {
    public final int kind;
    public final Object target;

    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                LocationSearchScreen locationSearchScreen = (LocationSearchScreen) this.target;
                if (str != null) {
                    locationSearchScreen.inputEditText.setText(str);
                    return;
                } else {
                    // A null string leaves the input field untouched.
                    locationSearchScreen.getClass();
                    return;
                }
            }
            default: {
                Uri uri = (Uri) obj;
                ValueCallback<Uri[]> valueCallback = ((FileChooserState) this.target).filePathCallback;
                if (valueCallback != null) {
                    // A non-null Uri is wrapped in a one-element array; a null Uri is passed on as
                    // null, not as an empty array, and nothing happens when no callback is
                    // pending.
                    valueCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                    return;
                }
                return;
            }
        }
    }
}
