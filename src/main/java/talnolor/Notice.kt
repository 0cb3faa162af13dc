/*
 * Holds the content and button settings of one notice shown with a View, keeping resource ids and
 * optional literal texts side by side. A secondary constructor wraps a plain lambda into the
 * action button's click listener. Equality and hashing rest only on noticeType.
 */
package talnolor

import android.view.View

/**
 * Only isFirstEntry and the two click listeners are mutable, so they can be set after
 * construction; by default the close button shows and the action button does not.
 */
class Notice(
    val noticeType: NoticeType = NoticeType.UNDEFINED,
    val iconRes: Int = 0,
    val noticeRes: Int = 0,
    val actionButtonTextRes: Int = 0,
    val showActionButton: Boolean = false,
    var isFirstEntry: Boolean = false,
    var onActionButtonClickListener: View.OnClickListener? = null,
    var onCloseButtonClickListener: View.OnClickListener? = null,
    val showCloseButton: Boolean = true,
    val noticeText: String? = null,
    val actionButtonText: String? = null
) {

    /** The ticket overview's form: the action button runs [onActionButtonClicked]. */
    constructor(
        iconRes: Int = 0,
        noticeRes: Int = 0,
        actionButtonTextRes: Int = 0,
        showActionButton: Boolean = false,
        isFirstEntry: Boolean = false,
        onActionButtonClicked: () -> Unit,
        noticeText: String? = null,
        actionButtonText: String? = null
    ) : this(
        iconRes = iconRes,
        noticeRes = noticeRes,
        actionButtonTextRes = actionButtonTextRes,
        showActionButton = showActionButton,
        isFirstEntry = isFirstEntry,
        onActionButtonClickListener = View.OnClickListener { onActionButtonClicked() },
        noticeText = noticeText,
        actionButtonText = actionButtonText
    )

    /** The notice's type, under the name the search screen reads. */
    val type: NoticeType get() = noticeType

    override fun equals(other: Any?): Boolean {
        // Any two notices of the same noticeType count as equal even when their texts, resources
        // or listeners differ, so two default-built UNDEFINED notices are equal.
        if(other  !=  null && other is Notice) {
            return other.noticeType == this.noticeType
        }
        // Reached only for null or a non-Notice, where Any's identity check returns false.
        return super.equals(other)
    }

    // Only the type takes part in the hash, as only the type takes part in equals.
    override fun hashCode(): Int {
        return noticeType.hashCode()
    }

    /**
     * Spelled out by hand because a plain class, unlike a data class, gets no generated toString.
     */
    override fun toString(): String {
        return "Notice(noticeType=$noticeType, iconRes=$iconRes, noticeRes=$noticeRes, " +
            "actionButtonTextRes=$actionButtonTextRes, showActionButton=$showActionButton, " +
            "isFirstEntry=$isFirstEntry, onActionButtonClickListener=$onActionButtonClickListener, " +
            "onCloseButtonClickListener=$onCloseButtonClickListener, showCloseButton=$showCloseButton, " +
            "noticeText=$noticeText, actionButtonText=$actionButtonText)"
    }
}
