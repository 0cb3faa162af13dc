/*
 * One callback type whose index chooses which update to apply, using the new value and the stored
 * key. Index 0 rebuilds a container with one inflated price row per list entry. Index 1 copies a
 * fallback serializer's descriptor annotations onto a builder. Any other index colors or tints a
 * fragment's head view.
 */
package talnolor

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.WebContentUtils

public class ViewUpdater(public val index: Int, public val key: Any?) : Function1<Any?, Unit> {
  public override operator fun invoke(new: Any?) {
    when (index) {
      0 -> {
        val list = new as List<ItemDistance>?
        val container = key as ViewGroup
        // Old rows are cleared first, so a null list leaves the container empty and repeated calls
        // never stack up rows.
        container.removeAllViews()
        if (list != null) for (price in list) {
          val haf_view_dynamic_price = LayoutInflater.from(container.getContext()).inflate(R.layout.haf_view_dynamic_price, container, false)
          val dynamicPriceText = haf_view_dynamic_price.findViewById<TextView>(R.id.dynamic_price_text)
          if (dynamicPriceText != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a null or empty text hides the field;
            // HTML is set only when there is text.
            dynamicPriceText.setVisibility(if (!price.text.isNullOrEmpty()) 0 else 8)
            val text: String? = price.text
            val htmlText = if (text != null && !text.isEmpty()) text else null
            if (htmlText != null) {
              WebContentUtils.setHtmlText(dynamicPriceText, htmlText)
            }
          }
          val dynamicPriceValue = haf_view_dynamic_price.findViewById<TextView>(R.id.dynamic_price_value)
          if (dynamicPriceValue != null) {
            dynamicPriceValue.setVisibility(if (!price.value.isNullOrEmpty()) 0 else 8)
            val value: String? = price.value
            val htmlText = if (value != null && !value.isEmpty()) value else null
            if (htmlText != null) {
              WebContentUtils.setHtmlText(dynamicPriceValue, htmlText)
            }
          }
          container.addView(haf_view_dynamic_price)
        }
      }
      1 -> {
        val builder = new as SerialDescriptorBuilder
        val serializer = key as ContextualTypeSerializer
        val fallback = serializer.fallbackSerializer
        val descriptor = if (fallback != null) fallback.descriptor else null
        // Without a fallback serializer the builder gets an empty annotation list instead of null.
        val annotations = descriptor?.annotations ?: emptyList()
        builder.annotations = annotations
      }
      else -> {
        val color = new as Int?
        val fragment = key as NavigationHeadFragment
        val view = fragment.headView
        // A view without a background gets a plain color, which falls back to the navigation-head
        // color resource when the value is null.
        if (view?.getBackground() == null) {
          fragment.headView?.setBackgroundColor(if (color != null) (
              color) else ColorUtils.getColor(fragment.requireContext(), R.color.haf_navigation_head_complete))
        } else {
          val headView = fragment.headView
          if (headView != null) {
            val background = headView.getBackground()
            if (background != null) {
              // Shifting 0xFF into the top byte forces full alpha, so 0x00336699 becomes
              // 0xFF336699; a null color clears the filter.
              background.setColorFilter(if (color != null) PorterDuffColorFilter(0xFF shl 24 or color, PorterDuff.Mode.SRC_IN) else null)
            }
          }
        }
      }
    }
  }
}
