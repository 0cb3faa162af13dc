/*
 * Watches search request parameters and shows the first direction's name in the text view, with a
 * localized content description. It also switches the direction view between visible and gone
 * depending on whether any directions exist. A null value changes nothing, and a null view is
 * simply skipped.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

import java.util.List;

public final class DirectionTextObserver implements Observer2 {
    public final TextView textView;
    public final DirectionViewBinder binder;
    public final View directionView;

    public DirectionTextObserver(TextView textView, DirectionViewBinder binder, View directionView) {
        this.textView = textView;
        this.binder = binder;
        this.directionView = directionView;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchRequestParams searchRequestParams = (SearchRequestParams) obj;
        if (searchRequestParams != null) {
            TextView textView = this.textView;
            List<Location> directions = searchRequestParams.directions;
            if (textView != null) {
                // Only the first entry in directions is displayed. Any later entries are ignored.
                if (!directions.isEmpty()) {
                    textView.setText(directions.get(0).name);
                    textView.setContentDescription(this.binder.context.getString(R.string.haf_descr_direction_text, directions.get(0).name));
                } else {
                    textView.setText((CharSequence) null);
                    textView.setContentDescription(null);
                }
            }
            View view = this.directionView;
            if (view != null) {
                if (!directions.isEmpty()) {
                    // 0 is View.VISIBLE and 8 is View.GONE. When the view is hidden, the text
                    // view's content description is cleared as well.
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                    if (textView != null) {
                        textView.setContentDescription(null);
                    }
                }
            }
        }
    }
}
