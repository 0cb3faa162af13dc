/*
 * target is cast per callback: insets go to a SkippingOffsetLinearLayout, completion goes to
 * opd.a, and refresh goes to LoyaltyCampaignsFragment. Each callback fails with ClassCastException
 * if target has another type.
 */
package talnolor

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsFragment

import de.talnolor.widget.SkippingOffsetLinearLayout

class InsetsAndRefreshListener(val target: Any) : SwipeRefreshLayout.OnRefreshListener, ha9, wa9 {
    override fun a(view: View, windowInsets: cnd): cnd {
        val insets = windowInsets.a.f(7)
        val layout = target as SkippingOffsetLinearLayout
        layout.insetsRect.set(insets.a, insets.b, insets.c, insets.d)
        // Drawing stays off when the insets equal kn6.e or no inset drawable is set.
        layout.setWillNotDraw(insets == kn6.e || layout.insetDrawable == null)
        layout.postInvalidateOnAnimation()
        // Returns cnd.b rather than the incoming insets.
        return cnd.b
    }

    override fun onComplete(task: cdc) {
        (target as opd.a).b.c(null)
    }

    override fun onRefresh() {
        LoyaltyCampaignsFragment.i(target as LoyaltyCampaignsFragment)
    }
}
