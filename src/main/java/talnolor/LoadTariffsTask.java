/*
 * Holds what a tariff loading step needs to report errors: weak references to a context and a
 * fragment, a navigation owner and two flags. showError turns a ValidationError into a formatted
 * toast. It does so only while the context and the fragment are both still referenced and the
 * fragment is visible.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.ErrorMessageFormatter;
import de.talnolor.utils.UiUtils;

import java.lang.ref.WeakReference;

public final class LoadTariffsTask {
    /**
     * Weak references let the context and fragment be collected while this object lives, so every
     * use must handle a cleared reference.
     */
    public final WeakReference<Context> contextRef;
    public boolean enabled;
    public final WeakReference<TalnolorFragment> fragmentRef;
    public final TalnolorViewNavigation owner;
    public final boolean showToasts;

    public LoadTariffsTask(Context context, TalnolorViewNavigation talnolorViewNavigation, boolean showToasts, TariffSearchScreen fragment) {
        this.contextRef = new WeakReference<>(context);
        this.showToasts = showToasts;
        this.fragmentRef = new WeakReference<>(fragment);
        this.owner = talnolorViewNavigation;
    }

    public LoadTariffsTask(Context context, TalnolorViewNavigation talnolorViewNavigation, boolean showToasts, TariffSearchScreen fragment, boolean enabled) {
        this(context, talnolorViewNavigation, showToasts, fragment);
        // The five-argument form only adds the enabled flag, which otherwise stays false.
        this.enabled = enabled;
    }

    public final void showError(ValidationError validationError) {
        Context context = this.contextRef.get();
        if (context != null) {
            TalnolorFragment talnolorFragment = this.fragmentRef.get();
            // A cleared fragment reference or a hidden fragment drops the error without any
            // message.
            if (talnolorFragment == null || !talnolorFragment.isVisible()) {
                return;
            }
            UiUtils.showToast(context, ErrorMessageFormatter.formatErrorForOutput(context, validationError, null), 1);
        }
    }
}
