/*
 * Line view model for a connection section. On each update it copies the section's line style to
 * the upper and lower lines and gives all three backgrounds the provider's line color.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyledLineResourceProvider

class SectionLineItem(val section: ConSection, val resourceProvider: StyledLineResourceProvider) :
    LineStyleViewModel() {
    public override fun update() {
        val lineStyle = this.section.getStyle().lineStyle;
        upperLineStyle.setValue(lineStyle);
        lowerLineStyle.setValue(lineStyle);
        val color = resourceProvider.getLineBackgroundColor();
        upperBackgroundColor.setValue(color);
        lowerBackgroundColor.setValue(color);
        centerBackgroundColor.setValue(color);
        this.setMarkerType(PerlView.MarkerType.NONE);
        return;
    }

    public override fun getViewType(): Int {
        // The view type is 6 whatever section is held.
        return 0x6;
    }
}
