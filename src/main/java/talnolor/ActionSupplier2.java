/*
 * Zero-argument callback whose action depends on an integer kind. Kind 0 shows a "Button clicked"
 * toast on the target Context. Any other kind builds a ListAdapter for the target overview screen
 * and returns it.
 */
package talnolor;

import android.content.Context;

public final class ActionSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionSupplier2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PropertyPanelKt.showToast((Context) this.target, "Button clicked");
                return Unit.INSTANCE;
            // Every kind other than 0 ends up here, so the target must then be a
            // KidsAppOverviewScreen or the cast fails.
            default:
                KidsAppOverviewScreen kidsAppOverviewScreen = (KidsAppOverviewScreen) this.target;
                ListAdapter listAdapter = new ListAdapter(new ContextResourceProvider(kidsAppOverviewScreen.requireContext()));
                listAdapter.highlight = new ItemHighlighter(kidsAppOverviewScreen);
                return listAdapter;
        }
    }
}
