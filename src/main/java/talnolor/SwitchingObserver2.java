/*
 * One observer class that serves two roles, chosen by the type code given at construction. Type 0
 * treats the value as a request error and shows a formatted message as a toast in the profile
 * fragment. Any other type treats the value as a list and submits a read-only view of it to a list
 * adapter.
 */
package talnolor;

import de.talnolor.utils.ErrorMessageFormatter;
import de.talnolor.utils.UiUtils;

import java.util.Collections;
import java.util.List;

public final class SwitchingObserver2 implements Observer2 {
    public final int type;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                RequestError requestError = (RequestError) obj;
                NewRequestProfileFragment newRequestProfileFragment = (NewRequestProfileFragment) this.target;
                // A null error is ignored, so clearing the error shows no toast.
                if (requestError != null) {
                    UiUtils.showToast(newRequestProfileFragment.getContext(), ErrorMessageFormatter.formatErrorForOutput(newRequestProfileFragment.getContext(), requestError));
                }
                return;
            default:
                // The wrapper blocks changes made through the adapter's reference, but changes to
                // the source list still show through it.
                List list = Collections.unmodifiableList((List) obj);
                ((ItemListAdapter) this.target).submitList(list);
                return;
        }
    }

    public SwitchingObserver2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
