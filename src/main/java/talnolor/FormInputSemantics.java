/*
 * Defines the preview semantics for the form input component. A single shared instance registers
 * each previewable property at class initialization and keeps the returned keys in static fields.
 * Text, boolean and multi-choice properties are added through helpers inherited from the base, and
 * the two nested value classes describe which borders are drawn and which corners are rounded for
 * the multi-choice options. The title and the secondary preview content are fixed.
 */
package talnolor;

import kotlin.Pair;

public final class FormInputSemantics extends FormInputBase {
    /**
     * Set first in the static block, before any key, because every key is created by calling a
     * helper on this instance.
     */
    public static final FormInputSemantics instance;
    /**
     * Each key field holds the handle returned when its property was registered in the static
     * block; any static access triggers that block, so the keys are set before they can be read.
     */
    public static final PreviewProperty<String> labelKey;
    public static final PreviewProperty<String> inputKey;
    /**
     * Compile-time constant returned by getTitle.
     */
    public static final String name = "FormInput";
    public static final PreviewProperty<Boolean> hasStartIconKey;
    public static final PreviewProperty<Boolean> hasEndIconKey;
    public static final PreviewProperty<BorderVisibility> borderVisibilityKey;
    public static final PreviewProperty<BorderRadius> borderRadiusKey;
    public static final PreviewProperty<Boolean> disabledKey;
    public static final PreviewProperty<String> messageTextKey;
    public static final PreviewProperty<Boolean> errorKey;
    public static final PreviewProperty<Boolean> hasErrorIconKey;
    public static final PreviewProperty<Boolean> isButtonKey;
    public static final PreviewProperty<Boolean> isMessageboxClickableKey;
    public static final PreviewProperty<Boolean> isSingleLineKey;

    /**
     * Per-corner rounding flags. The constructor order is startTop, startBottom, endTop,
     * endBottom, so (true, false, true, false) rounds only the two top corners.
     */
    public static final class BorderRadius {
        public final boolean endBottom;
        public final boolean endTop;
        public final boolean startBottom;
        public final boolean startTop;

        public BorderRadius(boolean z, boolean z2, boolean z3, boolean z4) {
            this.startTop = z;
            this.startBottom = z2;
            this.endTop = z3;
            this.endBottom = z4;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BorderRadius)) {
                return false;
            }
            BorderRadius borderRadius = (BorderRadius) obj;
            // Equality compares all four flags, the same fields hashCode uses.
            return this.startTop == borderRadius.startTop && this.startBottom == borderRadius.startBottom && this.endTop == borderRadius.endTop && this.endBottom == borderRadius.endBottom;
        }

        @Override
        public final int hashCode() {
            // Starts from startTop's hash times 31, folds in startBottom and then endTop with
            // multiplier 31, and adds endBottom's hash last, so equal instances hash equally.
            return Boolean.hashCode(this.endBottom) + BooleanHashUtils.accumulate(BooleanHashUtils.accumulate(Boolean.hashCode(this.startTop) * 31, 31, this.startBottom), 31, this.endTop);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BorderRadius(startTop=");
            sb.append(this.startTop);
            sb.append(", startBottom=");
            sb.append(this.startBottom);
            sb.append(", endTop=");
            sb.append(this.endTop);
            sb.append(", endBottom=");
            return StringBuilderHelper.appendLast(sb, this.endBottom, ")");
        }
    }

    /**
     * Per-side border flags. The constructor order is start, end, top, bottom, so (false, false,
     * true, true) shows only the top and bottom borders.
     */
    public static final class BorderVisibility {
        public final boolean bottom;
        public final boolean end;
        public final boolean start;
        public final boolean top;

        public BorderVisibility(boolean z, boolean z2, boolean z3, boolean z4) {
            this.start = z;
            this.end = z2;
            this.top = z3;
            this.bottom = z4;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BorderVisibility)) {
                return false;
            }
            BorderVisibility borderVisibility = (BorderVisibility) obj;
            return this.start == borderVisibility.start && this.end == borderVisibility.end && this.top == borderVisibility.top && this.bottom == borderVisibility.bottom;
        }

        @Override
        public final int hashCode() {
            // Same scheme as BorderRadius: start's hash times 31, then end and top folded in, then
            // bottom's hash added.
            return Boolean.hashCode(this.bottom) + BooleanHashUtils.accumulate(BooleanHashUtils.accumulate(Boolean.hashCode(this.start) * 31, 31, this.end), 31, this.top);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BorderVisibility(start=");
            sb.append(this.start);
            sb.append(", end=");
            sb.append(this.end);
            sb.append(", top=");
            sb.append(this.top);
            sb.append(", bottom=");
            return StringBuilderHelper.appendLast(sb, this.bottom, ")");
        }
    }

    @Override
    public final String getTitle() {
        return name;
    }

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        // The secondary preview always comes from the shared
        // FormInputPreviewComposables.previewContent.
        return FormInputPreviewComposables.previewContent;
    }

    static {
        FormInputSemantics formInputSemantics = new FormInputSemantics();
        instance = formInputSemantics;
        // label and input are optional text items registered with the flag true; messageText below
        // uses the nullable text helper instead.
        labelKey = formInputSemantics.addOptionalTextItem("label", true);
        inputKey = formInputSemantics.addOptionalTextItem("input", true);
        hasStartIconKey = formInputSemantics.addBooleanItem("hasStartIcon");
        hasEndIconKey = formInputSemantics.addBooleanItem("hasEndIcon");
        // Each pair links a display label to the BorderVisibility it selects. There are eleven
        // choices, running from all sides shown to each single side hidden; for example, "Start
        // invisible" is (false, true, true, true).
        borderVisibilityKey = formInputSemantics.addPropertyItem("borderVisibility", ArrayListFactory2.listOf(new Pair("All Borders visible", new BorderVisibility(true, true, true, true)), new Pair("No Borders visible", new BorderVisibility(false, false, false, false)), new Pair("Top and Bottom visible", new BorderVisibility(false, false, true, true)), new Pair("Start visible", new BorderVisibility(true, false, false, false)), new Pair("Top visible", new BorderVisibility(false, false, true, false)), new Pair("End visible", new BorderVisibility(false, true, false, false)), new Pair("Bottom visible", new BorderVisibility(false, false, false, true)), new Pair("Start invisible", new BorderVisibility(false, true, true, true)), new Pair("Top invisible", new BorderVisibility(true, true, false, true)), new Pair("End invisible", new BorderVisibility(true, false, true, true)), new Pair("Bottom invisible", new BorderVisibility(true, true, true, false))));
        // Same pattern for corners: eleven labelled BorderRadius choices. For example, "Start-Top
        // not rounded" is (false, true, true, true), which leaves the other three corners rounded.
        borderRadiusKey = formInputSemantics.addPropertyItem("borderRadius", ArrayListFactory2.listOf(new Pair("Rounded Corners", new BorderRadius(true, true, true, true)), new Pair("Not Rounded Corners", new BorderRadius(false, false, false, false)), new Pair("Top Corners rounded", new BorderRadius(true, false, true, false)), new Pair("Start-Top rounded", new BorderRadius(true, false, false, false)), new Pair("End-Top rounded", new BorderRadius(false, false, true, false)), new Pair("Start-Bottom rounded", new BorderRadius(false, true, false, false)), new Pair("End-Bottom rounded", new BorderRadius(false, false, false, true)), new Pair("Start-Top not rounded", new BorderRadius(false, true, true, true)), new Pair("End-Top not rounded", new BorderRadius(true, true, false, true)), new Pair("Start-Bottom not rounded", new BorderRadius(true, false, true, true)), new Pair("End-Bottom not rounded", new BorderRadius(true, true, true, false))));
        // disabled, error, hasErrorIcon, isButton, isMessageboxClickable and isSingleLine are
        // plain boolean toggles registered after the two choice lists.
        disabledKey = formInputSemantics.addBooleanItem("disabled");
        messageTextKey = formInputSemantics.addNullableTextItem("messageText");
        errorKey = formInputSemantics.addBooleanItem("error");
        hasErrorIconKey = formInputSemantics.addBooleanItem("hasErrorIcon");
        isButtonKey = formInputSemantics.addBooleanItem("isButton");
        isMessageboxClickableKey = formInputSemantics.addBooleanItem("isMessageboxClickable");
        isSingleLineKey = formInputSemantics.addBooleanItem("isSingleLine");
    }
}
