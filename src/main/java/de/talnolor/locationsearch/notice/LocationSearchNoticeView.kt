/*
 * Shows a notice card with an icon, HTML text, an optional action button and a close button,
 * filled from a NoticeData. The init block inflates the layout into this view before setNotice can
 * touch the child views. setNotice can be called any number of times, and each call overwrites
 * only the parts that the notice sets.
 */
package de.talnolor.locationsearch.notice

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

import haf.ActionButtonLookup
import haf.CloseButtonLookup
import haf.ContentLookup
import haf.DividerLookup
import haf.IconLookup
import haf.LazyUtils
import haf.NoticeData
import haf.NoticeLookup

class LocationSearchNoticeView(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * This is public so callers can reach the action button directly. Like the private views
     * below, it is delegated to LazyUtils.lazy with a lookup bound to this view.
     */
    val actionButton: TextView by LazyUtils.lazy(ActionButtonLookup(this))

    private val content: ConstraintLayout by LazyUtils.lazy(ContentLookup(this))
    private val iconView: ImageView by LazyUtils.lazy(IconLookup(this))
    private val noticeView: TextView by LazyUtils.lazy(NoticeLookup(this))
    private val divider: View by LazyUtils.lazy(DividerLookup(this))
    private val closeButton: ImageButton by LazyUtils.lazy(CloseButtonLookup(this))

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_locationsearch_notice, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.getColor(de.talnolor.R.color.haf_bg_main))
    }

    fun setNotice(notice: NoticeData?) {
        // A null notice leaves the view unchanged.
        notice?.run {
            // zero means "no resource set", the current content is kept then
            if (notice.iconRes != 0) iconView.setImageResource(notice.iconRes)
            if (notice.text != 0) noticeView.text = Html.fromHtml(context.getString(notice.text))
            if (notice.actionText != 0) actionButton.text = context.getString(notice.actionText)
            // The divider is hidden as INVISIBLE rather than gone, so it keeps its space in the
            // layout when there is no action button.
            ViewUtils.setVisible(divider, notice.showActionButton, View.INVISIBLE)
            ViewUtils.setVisible(actionButton, notice.showActionButton)

            // Both listeners are replaced on every call, so a previous notice's actions do not
            // stay attached.
            actionButton.setOnClickListener(notice.actionButtonAction)
            closeButton.setOnClickListener(notice.closeAction)

            val withMargins = notice.withMargins
            // The dimension is in pixels and toInt truncates it, so 24.75 becomes 24. Start, end
            // and bottom always get this margin; the top gets it only when withMargins is set.
            val margin = context.resources.getDimension(de.talnolor.R.dimen.haf_large).toInt()
            val layoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                margin, if (withMargins) margin else 0, margin, margin
            )
            content.layoutParams = layoutParams
        }
    }
}
