/*
 * Function that sets a button's summary text to the label for a given report mode.
 */
package talnolor;

import de.talnolor.ui.view.ComplexButton;

public final class DescriptionBinding implements Function1 {
    public final ComplexButton complexButton;
    public final CombinedMapSettingsScreen descriptionProvider;

    public DescriptionBinding(ComplexButton complexButton, CombinedMapSettingsScreen settingsScreen) {
        this.complexButton = complexButton;
        this.descriptionProvider = settingsScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        ReportMode reportMode = (ReportMode) obj;
        // A null mode clears the summary with null instead of asking the settings screen for a
        // label, so the screen is never asked to label null.
        complexButton.setSummaryText(reportMode != null ?
                descriptionProvider.getTrainPosModeLabel(reportMode) : null);
        return Unit.INSTANCE;
    }
}
