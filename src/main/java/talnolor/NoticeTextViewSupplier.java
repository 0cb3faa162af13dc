/*
 * Supplier that looks up the clickable action TextView inside the given NoticeView on each invoke;
 * the cast fails if the found view is not a TextView.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.app.notice.NoticeView;

public final class NoticeTextViewSupplier implements Function0 {
    public final NoticeView noticeView;

    public NoticeTextViewSupplier(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final Object invoke() {
        int i = NoticeView.defaultFlags;
        return (TextView) this.noticeView.findViewById(de.talnolor.style.R.id.text_clickable_action);
    }
}
