/*
 * Selection listener for a ProductSelectionView that keeps the option definition, the tooltip
 * manager and the request options UI it was built with.
 */
package talnolor;

import de.talnolor.tooltip.TooltipManager;
import de.talnolor.ui.view.ProductSelectionView;

public final class ProductSelectionListener implements ProductSelectionView.ViewSelectedListener {
    public final OptionUiDefinition first;
    public final TooltipManager tooltip;
    public final RequestOptionsUi third;

    public ProductSelectionListener(OptionUiDefinition optionUiDefinition, TooltipManager tooltipManager, RequestOptionsUi requestOptionsUi) {
        this.first = optionUiDefinition;
        this.tooltip = tooltipManager;
        this.third = requestOptionsUi;
    }
}
