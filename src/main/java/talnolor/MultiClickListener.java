/*
 * Click listener shared by two kinds of target, chosen by the type code given at construction.
 * Type 0 treats the target as a FavoriteLocationDialog and, when its presenter exists, launches
 * AskAndCancelFavoriteAction in the presenter view model's coroutine scope. Any other type treats
 * the target as a ProductLineView and shows a partial-search dialog with an optional time picker
 * and earlier/later choices.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import de.talnolor.android.R;
import de.talnolor.ui.view.ProductLineView;
import de.talnolor.utils.ViewUtils;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The type must match the target's class: 0 needs a FavoriteLocationDialog and any other value
     * a ProductLineView, or onClick throws ClassCastException.
     */
    public MultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FavoriteLocationDialogHelper helper = ((FavoriteLocationDialog) this.target).presenter;
                // If the presenter is null, the click does nothing.
                if (helper != null) {
                    CoroutineLauncher.c(ViewModelCoroutineScopes.a(helper.viewModel), null, null, new AskAndCancelFavoriteAction(helper, null), 3);
                    return;
                }
                return;
            default:
                int zeroFlag = ProductLineView.ZERO_FLAG;
                ProductLineView productLineView = (ProductLineView) this.target;
                View dialogContents = LayoutInflater.from(productLineView.getContext()).inflate(R.layout.haf_dialog_partialsearch, null);
                // The time picker stays hidden unless the PARTIAL_SEARCH_TIMECHOOSER setting is
                // true, and it defaults to false.
                boolean showTimeChooser = AppSettings.INSTANCE.getBoolean("PARTIAL_SEARCH_TIMECHOOSER", false);
                if (showTimeChooser) {
                    NumberPicker picker = (NumberPicker) dialogContents.findViewById(R.id.picker_ps_time);
                    picker.setMinValue(0);
                    // The picker ranges over 0..maxIndex and displays labels, so NumberPicker
                    // needs labels to hold at least maxIndex + 1 entries; with maxIndex 3, that
                    // means four labels.
                    picker.setMaxValue(productLineView.previewHelper.maxIndex);
                    picker.setWrapSelectorWheel(false);
                    picker.setDisplayedValues(productLineView.previewHelper.labels);
                    picker.setValue(productLineView.previewHelper.selectedIndex);
                    picker.setVisibility(0);
                }
                View earlierButton = dialogContents.findViewById(R.id.radio_ps_earlier);
                ViewUtils.setVisible(earlierButton, productLineView.hasPartialSearchData(true));
                View laterButton = dialogContents.findViewById(R.id.radio_ps_later);
                ViewUtils.setVisible(laterButton, productLineView.hasPartialSearchData(false));
                // When there is no later data, only "earlier" can apply, so it is preselected.
                // hasPartialSearchData(false) is called again here instead of reusing the earlier
                // result.
                if (!productLineView.hasPartialSearchData(false)) {
                    ((RadioButton) dialogContents.findViewById(R.id.radio_ps_earlier)).setChecked(true);
                }
                androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(productLineView.getContext());
                builder.g(R.string.haf_partialsearch_button);
                builder.h(dialogContents);
                builder.c(R.string.haf_cancel, null);
                // OK hands the view and the inflated contents to PartialSearchConfirmListener.
                // Cancel has a null listener, so it only closes the dialog.
                builder.e(R.string.haf_ok, new PartialSearchConfirmListener(productLineView, dialogContents));
                builder.i();
                return;
        }
    }
}
