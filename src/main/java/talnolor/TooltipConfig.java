package talnolor;

/**
 * The array resources of the tooltips: keys, with texts and dismissal limits at the same indices,
 * and the drawer items to highlight.
 */
public final class TooltipConfig {
    public final int keyArray;
    public final int textArray;
    public final int limitArray;
    public final int highlightArray;

    public TooltipConfig(int keyArray, int textArray, int limitArray, int highlightArray) {
        this.keyArray = keyArray;
        this.textArray = textArray;
        this.limitArray = limitArray;
        this.highlightArray = highlightArray;
    }
}
