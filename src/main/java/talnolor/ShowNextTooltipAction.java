/*
 * Whenever it is invoked with a view, asks the fragment's tooltip manager, fetched at call time,
 * to show its next tooltip.
 */
package talnolor;

import android.view.View;

import de.talnolor.tooltip.TooltipManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once the fragment's view is laid out: shows the next queued tooltip.
 */
public final class ShowNextTooltipAction implements Function1<View, Unit> {
    public final int kind;
    public final TalnolorFragment fragment;

    public ShowNextTooltipAction(int kind, TalnolorFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        TooltipManager tooltips = fragment.getTooltipBuilder();
        // The fragment may have no tooltip manager; then nothing is shown, and the callback still
        // returns Unit.
        if (tooltips != null) {
            tooltips.showNextTooltip();
        }
        return Unit.INSTANCE;
    }
}
