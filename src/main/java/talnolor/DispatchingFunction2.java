/*
 * One Function1 that serves three unrelated callbacks, chosen by caseIndex, each casting target
 * and the argument to the types that case expects. Case 0 stores a boolean into the controller's
 * pending options and applies them. Case 1 returns the string for inserting or editing an image,
 * depending on whether the candidate has an icon. Every other index treats the argument as a list
 * for a location flyout.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.maps.flyout.LocationListFlyoutProvider;

import java.util.List;

public final class DispatchingFunction2 implements Function1 {
    public final Object target;
    public final int caseIndex;

    public DispatchingFunction2(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0:
                Boolean audio = (Boolean) o;
                OptionsController controller = (OptionsController) target;
                OptionsController.PendingOptions pending = controller.pendingOptions;
                // Without pending options the value is discarded, but Unit is still returned.
                if (pending != null) {
                    pending.value = audio;
                    controller.apply(pending);
                }

                return Unit.INSTANCE;
            case 1:
                SmartLocationCandidateImpl model = (SmartLocationCandidateImpl) o;
                Context context = (Context) target;

                if (model.getIcon(context) == null) {
                    return context.getString(de.talnolor.common.R.string.haf_takemethere_insert_image);
                } else {
                    return context.getString(de.talnolor.common.R.string.haf_takemethere_edit_image);
                }
        }
        // Reached for any caseIndex other than 0 or 1.
        List list = (List) o;
        LocationListFlyoutProvider flyoutProvider = (LocationListFlyoutProvider) target;

        // The error view is looked up only when the flyout has a list view. Otherwise its
        // visibility is left unchanged.
        TextView errorTextView = flyoutProvider.listView != null ? (TextView) flyoutProvider.listView.findViewById(de.talnolor.android.R.id.text_error_message) : null;
        if (errorTextView != null) {
            // The error message shows for a null or empty list and hides otherwise.
            errorTextView.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
        }

        // The list goes to the adapter even when it is null.
        flyoutProvider.adapter.submitList(list);

        return Unit.INSTANCE;
    }
}
