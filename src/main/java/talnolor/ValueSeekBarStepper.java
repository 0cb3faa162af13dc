/*
 * Maps seek bar steps to an integer request option: each step change made by the user shows the
 * item's tooltip and stores scale times step plus offset under the option's key.
 */
package talnolor;

import de.talnolor.utils.SeekBarStepper;

public final class ValueSeekBarStepper extends SeekBarStepper {
    public final RequestOptionsUi<TalnolorRequestParams> container;
    public final SingleOption item;
    public final int offset;
    public final int scale;
    public final IntRequestOption option;

    public ValueSeekBarStepper(RequestOptionsUi<TalnolorRequestParams> requestOptionsUi, SingleOption singleOption, int offset, int scale, IntRequestOption intRequestOption) {
        super(1, 0);
        this.container = requestOptionsUi;
        this.item = singleOption;
        this.offset = offset;
        this.scale = scale;
        this.option = intRequestOption;
    }

    @Override
    public final void onStepChanged(int i, boolean fromUser) {
        if (fromUser) {
            this.container.showTooltip(this.item);
            // E.g. offset 5 and scale 10 turn step 3 into 35; changes not made by the user are
            // ignored.
            this.container.setOption((this.scale * i) + this.offset, this.option.getKey());
        }
    }
}
