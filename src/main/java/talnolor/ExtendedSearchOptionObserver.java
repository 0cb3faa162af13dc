/*
 * Observer for the extended-search-options flag of a StationTableRequestFragment. It sets the
 * options button's activated state and switches its content description between the checked and
 * unchecked text. It also adjusts swipe on the option description view.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.ui.view.OptionDescriptionView;

public final class ExtendedSearchOptionObserver implements Observer2 {
    public final StationTableRequestFragment owner;

    public ExtendedSearchOptionObserver(StationTableRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean isExtendedOptionsOnly = (Boolean) obj;
        StationTableRequestFragment owner = this.owner;
        boolean swipeAllowed = true;
        boolean isChecked;
        // A null value counts as false.
        if (isExtendedOptionsOnly != null) {
            if (isExtendedOptionsOnly) {
                isChecked = true;
            } else {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        owner.optionsButton.setActivated(isChecked);
        owner.optionsButton.setContentDescription(isChecked ? owner.getString(R.string.haf_descr_options_extended_search_options_checked)
                : owner.getString(R.string.haf_descr_options_extended_search_options));
        OptionDescriptionView optionDescription = owner.optionDescription;
        if (optionDescription != null) {
            // Swipe is enabled only when the flag is true and the REQUEST_OPTION_SWIPE_TO_DELETE
            // setting, which defaults to false, is on; otherwise it is switched off.
            optionDescription.setSwipeEnabled(!isChecked || !AppSettings.instance.getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false) ? false : swipeAllowed);
        }
    }
}
