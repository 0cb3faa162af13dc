/*
 * Supplies the content template base class with the views of its own layout. It inflates that
 * layout into itself and gathers four content modules, the external-content button and the
 * divider. The overridden getters then hand these back to the base class.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.fragment.app.FragmentActivity

import de.talnolor.common.R

import talnolor.ArrayListFactory2
import talnolor.ContentModule

class ContentTemplateBookeeView(
        context: FragmentActivity
) : ContentTemplateView(context, null) {
    val contentModules: List<ContentModule>
    val externalContentButton: Button
    val dividerView: View

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.haf_view_content_template_bookee, this, true)
        // The list keeps this argument order (charge level, pricing, address, image), which is the
        // order getModules returns.
        contentModules = ArrayListFactory2.listOf(
            findViewById<ContentModule>(R.id.content_module_charge_level),
            findViewById<ContentModule>(R.id.content_module_pricing),
            findViewById<ContentModule>(R.id.content_module_address),
            findViewById<ContentModule>(R.id.content_module_image)
        )
        externalContentButton = findViewById(R.id.button_external_content)
        dividerView = findViewById(R.id.divider)
    }

    override fun getModules(): List<ContentModule> {
        return contentModules
    }

    override fun getDivider(): View {
        return dividerView
    }

    override fun getExternalButton(): Button {
        return externalContentButton
    }
}
