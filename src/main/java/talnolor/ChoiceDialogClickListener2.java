/*
 * Builds an AlertDialog for one tariff filter on every click, from the items array, the filter's
 * title from TariffFilterTexts and the index that the binder's selection holds for that filter.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

public final class ChoiceDialogClickListener2 implements View.OnClickListener {
    public final /* synthetic */ TariffFilterBinder binder;
    public final /* synthetic */ TariffFilter filter;
    public final /* synthetic */ TextView textView;
    public final /* synthetic */ CharSequence[] items;

    public ChoiceDialogClickListener2(TariffFilterBinder binder, TariffFilter tariffFilter, TextView textView, CharSequence[] charSequenceArr) {
        this.binder = binder;
        this.filter = tariffFilter;
        this.textView = textView;
        this.items = charSequenceArr;
    }

    @Override
    public final void onClick(View view) {
        // The index is read on each click rather than at construction, so the dialog starts from
        // the selection as it stands now.
        int selectedIndex = this.binder.selection.getSelectedIndex(this.filter);
        // One listener goes into the params and to both the OK and the cancel button, so every
        // answer from this dialog reaches it.
        TariffFilterBinder.SelectionListener listener = this.binder.new SelectionListener(this.filter, this.textView, this.items);
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.a.d = TariffFilterTexts.getTitle(view.getContext(), this.filter);
        AlertController.AlertParams params = builder.a;
        CharSequence[] charSequenceArr = this.items;
        params.q = charSequenceArr;
        params.s = listener;
        params.y = selectedIndex;
        builder.a.x = true;
        builder.e(R.string.haf_ok, listener);
        builder.c(R.string.haf_cancel, listener);
        builder.i();
    }
}
