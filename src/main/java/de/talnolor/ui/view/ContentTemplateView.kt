/*
 * Base class for views that fill a set of content modules from a Location and may show an
 * external-content button with a divider. Subclasses override modules, divider and externalButton.
 * bindLocation binds every module and reports whether anything ended up shown.
 */
package de.talnolor.ui.view

import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.ViewUtils
import talnolor.CallbackClickListener
import talnolor.ContentModule
import talnolor.Location
import talnolor.TariffHandler

abstract class ContentTemplateView constructor(context: FragmentActivity, attributeSet: AttributeSet?) :
        FrameLayout(context, attributeSet) {

    open val modules: List<ContentModule> = emptyList()
    open val divider: View? = null
    open val externalButton: Button? = null

    init {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun bindLocation(location: Location, tariffHandler: TariffHandler): Boolean {
        // map binds every module before any checks the results, because any alone would stop at
        // the first true. For results [false, true, false], all three modules bind and
        // contentAvailable is true.
        val contentAvailable = modules.map { it.bindLocation(location) }.any { it }
        // When no link is created, the button and divider keep their previous state.
        tariffHandler.createExternalLink(location.extCont, null, location)?.also { buttonMessage ->
            val externalLinkText = buttonMessage.externalLink.text
            externalButton?.apply {
                text = externalLinkText
                setOnClickListener(CallbackClickListener(buttonMessage))
                ViewUtils.setVisible(this, !externalLinkText.isNullOrEmpty())
            }
            // hide the divider if the external link has no text
            ViewUtils.setVisible(divider, !externalLinkText.isNullOrEmpty())
        }
        return contentAvailable || externalButton?.let {
            it.visibility == View.VISIBLE
        } ?: false
    }
}
