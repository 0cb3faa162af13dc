/*
 * One-argument function whose variant picks the behaviour: 0 shows a ShortcutDialogFragment from a
 * ConnectionOverviewScreen, any other value reads a subtitle from an OrderInfo.
 */
package talnolor;

public final class SwitchFunction3 implements Function1 {
    public final int variant;
    public final Object target;

    public SwitchFunction3(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0: {
                ShortcutDialogFragment fragment = (ShortcutDialogFragment) p0;
                ConnectionOverviewScreen screen = (ConnectionOverviewScreen) this.target;
                // Shows the fragment through the screen's navigation with the fixed argument 7;
                // target must be a ConnectionOverviewScreen or the cast throws.
                ScreenNavigation.from(screen).show(fragment, 7);
                return Unit.INSTANCE;
            }
            default: {
                // Null info yields an empty string.
                OrderInfo info = (OrderInfo) p0;
                String subtitle = null;
                if (info != null) {
                    Object first = CollectionUtils.firstOrNull(info.order.entries);
                    LabelEntry entry;
                    // Only a LabelEntry as first entry counts; an empty list or another type
                    // leaves entry null and so an empty result.
                    if (first instanceof LabelEntry) {
                        entry = (LabelEntry) first;
                    } else {
                        entry = null;
                    }
                    PayloadHolder payload;
                    CaptionData data;
                    if (entry != null && (payload = entry.payload) != null) {
                        // The payload value must be CaptionData, or this cast throws
                        // ClassCastException.
                        data = (CaptionData) payload.value;
                    } else {
                        data = null;
                    }
                    if (data != null) {
                        SubtitleText subtitleText = data.subtitle;
                        if (subtitleText != null) {
                            subtitle = subtitleText.text;
                        }
                    }
                }
                // A missing info, entry, payload, data or subtitle each ends as "", so this branch
                // never returns null.
                return subtitle == null ? "" : subtitle;
            }
        }
    }
}
