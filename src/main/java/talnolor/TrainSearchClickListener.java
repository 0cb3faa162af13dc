/*
 * On click, opens a search input screen seeded with the text of the stop field.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

public final class TrainSearchClickListener implements View.OnClickListener {
    public final TrainSearchScreen fragment;
    public final TextView stopField;

    public TrainSearchClickListener(TrainSearchScreen screen, TextView textView) {
        this.fragment = screen;
        this.stopField = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        CharSequence text = this.stopField.getText();
        if (text != null) {
            str = text.toString();
        } else {
            str = null;
        }
        // Null text from the field becomes "", so the request query is never null.
        if (str == null) {
            str = "";
        }
        TrainSearchScreen fragment = this.fragment;
        SearchInputRequest request = new SearchInputRequest();
        request.setEnabled(true);
        request.query = str;
        SearchInputScreen inputScreen = new SearchInputScreen();
        // The request goes into the screen's arguments under the key "trainsearchRequest".
        ScreenArguments.putRequest(inputScreen, request, "trainsearchRequest", null);
        inputScreen.setTitle(fragment.getString(R.string.haf_trainsearch_hint_stop_short));
        // The screen is shown through the fragment's navigator, with 7 passed as the second
        // argument.
        ScreenNavigator.of(fragment).show(inputScreen, 7);
    }
}
