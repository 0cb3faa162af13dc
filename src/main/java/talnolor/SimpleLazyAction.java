/*
 * Zero-argument action with two behaviours chosen by kind. Kind 0 shows a fixed toast on the
 * target context and returns the unit value. Any other kind returns the notice icon ImageView
 * found in the target NoticeView.
 */
package talnolor;

import android.content.Context;
import android.widget.ImageView;

import de.talnolor.app.notice.NoticeView;

public final class SimpleLazyAction implements Func0 {
    public final int kind;
    public final Object target;

    public SimpleLazyAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ToastHelper.show((Context) target, "ConnectionSummary clicked!");
                return UnitValue.INSTANCE;
            default: {
                int i = NoticeView.defaultFlags;
                NoticeView noticeView = (NoticeView) target;
                int i2 = de.talnolor.style.R.id.icon_notice;
                // findViewById returns null when the notice view has no child with this id.
                return (ImageView) noticeView.findViewById(i2);
            }
        }
    }
}
