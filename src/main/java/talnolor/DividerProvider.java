/*
 * Supplies the notice divider view on demand by looking it up by id inside the held NoticeView.
 */
package talnolor;

import de.talnolor.app.notice.NoticeView;

public final class DividerProvider implements Producer {
    public final NoticeView noticeView;

    public DividerProvider(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final Object invoke() {
        int flags = NoticeView.defaultFlags;
        int dividerId = de.talnolor.style.R.id.divider_notice;
        // The lookup runs on each invoke, and findViewById returns null when no such child exists.
        return this.noticeView.findViewById(dividerId);
    }
}
