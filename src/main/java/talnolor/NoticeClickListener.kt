package talnolor

import android.view.View
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.notice.NoticeView

/** Starts the notice coroutine in the fragment's view lifecycle scope when clicked. */
class NoticeClickListener(
    val fragment: NoticeFragment,
    val noticeView: NoticeView
) :
    View.OnClickListener {

    /**
     * The coroutine is tied to the view lifecycle, so it is cancelled when the fragment's view is
     * destroyed.
     */
    override fun onClick(view: View?) {
        CoroutineLauncher.launch(fragment.viewLifecycleOwner.lifecycleScope) {
            ShowNoticeBlock(noticeView, fragment).invoke()
        }
    }
}
