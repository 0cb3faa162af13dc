/*
 * Builds a consent dialog from a fixed layout. It fills a header, two description bodies, a
 * privacy-policy link and agree and decline buttons from resource ids given to the constructor.
 * All text is resolved through the owning BaseActivity before being set on the views. Both buttons
 * receive listener objects built from onConsentChanged, this dialog and the value 1.
 */
package talnolor

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

class TrackingConsentDialog(
    private val context: BaseActivity,
    private val headerTextRes: Int,
    private val descBody1TextRes: Int,
    private val agreeTextRes: Int,
    private val onConsentChanged: (Boolean) -> Unit,
    private val policyLinkTextRes: Int,
    private val descBody2TextRes: Int,
    private val declineTextRes: Int,
    theme: Int,
) : Dialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither the back key nor a tap outside closes the dialog, so the only ways to answer are
        // the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.haf_dialog_tracking_consent)
        val header = findViewById<TextView>(R.id.haf_tracking_optin_header)
        ViewUtils.setTextAndVisibility(header,context.getString(headerTextRes))
        val descBody1 = findViewById<TextView>(R.id.haf_tracking_optin_desc_body_1)
        // getText, unlike getString, keeps styled spans from the resource, and the link movement
        // method set next lets taps on those links work.
        ViewUtils.setTextAndVisibility(descBody1,context.getText(descBody1TextRes))
        descBody1.movementMethod = ClickableLinkMovementMethod.getInstance()
        val agreeButton = findViewById<Button>(R.id.button_tracking_optin_agree)
        ViewUtils.setTextAndVisibility(agreeButton,context.getString(agreeTextRes))
        agreeButton.setOnClickListener(ConsentButtonListener(onConsentChanged,this,1))
        val policyLink1 = findViewById<TextView>(R.id.text_tracking_optin_privacy_policy_link_1)
        // The policy text also uses getText with link handling, so any link spans in it can be
        // tapped.
        ViewUtils.setTextAndVisibility(policyLink1,context.getText(policyLinkTextRes))
        policyLink1.movementMethod = ClickableLinkMovementMethod.getInstance()
        val descBody2 = findViewById<TextView>(R.id.haf_tracking_optin_desc_body_2)
        ViewUtils.setTextAndVisibility(descBody2,context.getText(descBody2TextRes))
        descBody2.movementMethod = ClickableLinkMovementMethod.getInstance()
        val declineButton = findViewById<Button>(R.id.button_tracking_optin_decline)
        ViewUtils.setTextAndVisibility(declineButton,context.getString(declineTextRes))
        // The decline listener is a different class from the agree listener and takes the same
        // arguments in a different order.
        declineButton.setOnClickListener(ClickDispatcher(1,onConsentChanged,this))
    }
}
