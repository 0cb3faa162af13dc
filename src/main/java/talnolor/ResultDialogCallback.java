/*
 * Ends the favorite connection request either way: the dialog is dismissed and the fragment's
 * pendingRequest is cleared. Failure shows the throwable's message in a toast, while success
 * builds a result screen from the fragment's requestParams and shows it through the fragment's
 * FragmentNavigator.
 */
package talnolor;

import de.talnolor.utils.JavaResultCallback;
import de.talnolor.utils.UiUtils;

public final class ResultDialogCallback implements JavaResultCallback {

    public final FavoriteConnectionFragment fragment;
    public final androidx.appcompat.app.d dialog;

    public ResultDialogCallback(FavoriteConnectionFragment fragment, androidx.appcompat.app.d dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Throwable th) {
        dialog.dismiss();
        fragment.pendingRequest = null;
        UiUtils.showToast(fragment.requireContext(), th.getMessage(), 1);
    }

    @Override
    public final void onSuccess(Object obj) {
        dialog.dismiss();
        fragment.pendingRequest = null;
        BaseFragment resultScreen = ResultScreenFactory.create(fragment.requestParams, false);
        FragmentNavigator.from(fragment).show(resultScreen, 7);
    }
}
