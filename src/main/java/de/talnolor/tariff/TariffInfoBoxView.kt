/*
 * Vertical card that inflates the tariff box layout and writes a TariffInfoBoxData's title and
 * product category into it. Child views are looked up lazily, on first access after inflation.
 * setTariffInfoBox needs the view tree's lifecycle owner. When the owner is found, it launches the
 * bind in that owner's lifecycleScope. When it is not, it stores the data, and onAttachedToWindow
 * replays it. The static setupListAdapter separately binds the data's messages into a list and
 * hides the list when it is empty.
 */
package de.talnolor.tariff

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import talnolor.FareItemClickListener
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TariffInfoBoxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Holds the data passed before a lifecycle owner was available. A later call before attachment
     * overwrites it, so only the latest data is applied.
     */
    private var pendingTariffInfoBox: TariffInfoBoxData? = null

    /**
     * Each supplier runs findViewById only when its value is first read, which is after init has
     * inflated the layout.
     */
    val titleSupplier = lazy { findViewById<TextView>(R.id.text_tariff_box_title) }
    val subtitleSupplier = lazy { findViewById<TextView>(R.id.text_tariff_box_subtitle) }
    val iconSupplier = lazy { findViewById<ImageView>(R.id.image_tariff_box_icon) }
    val stateSupplier = lazy { findViewById<View>(R.id.view_tariff_box_state) }
    val detailSupplier = lazy { findViewById<View>(R.id.view_tariff_box_detail) }
    val priceLayoutSupplier = lazy { findViewById<View>(R.id.layout_tariff_box_price) }
    val switchAction = lazy { findViewById<View>(R.id.view_tariff_box_switch) }
    val imageProvider = lazy { findViewById<View>(R.id.view_tariff_box_image) }
    val extraSupplier = lazy { findViewById<View>(R.id.view_tariff_box_extra) }
    private val delegateSupplier = lazy { findViewById<View>(R.id.view_tariff_box_delegate) }

    init {
        orientation = VERTICAL

        // Inflating with this as the root adds the layout's children directly into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.haf_view_tariff_info_box, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the deferred data through setTariffInfoBox, then clears the pending slot.
        pendingTariffInfoBox?.let {
            setTariffInfoBox(it)
        }
        pendingTariffInfoBox = null
    }

    fun setTariffInfoBox(tariffInfoBox: TariffInfoBoxData) {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        val lifecycleScope = lifecycleOwner?.lifecycleScope
        if (lifecycleScope != null) {
            // The coroutine belongs to the owner's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                loadTariffInfoBox(tariffInfoBox)
            }
        } else {
            // not attached yet, applied in onAttachedToWindow
            pendingTariffInfoBox = tariffInfoBox
        }
    }

    private suspend fun loadTariffInfoBox(tariffInfoBox: TariffInfoBoxData) {
        // Main.immediate runs the view updates without re-dispatching when already on the main
        // thread.
        withContext(Dispatchers.Main.immediate) {
            val content = tariffInfoBox
            titleSupplier.value.setText(content.title)
            subtitleSupplier.value.setText(content.productCategory)
        }
    }

    companion object {
        @JvmStatic
        fun setupListAdapter(box: TariffInfoBoxView, recyclerView: CustomListView, containerName: String, tariffInfo: TariffInfoBoxData) {
            val context = recyclerView.context
            // The container may be missing; the adapter receives whatever the cache returns for
            // this name.
            val iconMessageContainer = MessageIconCache.getInstance(context).findContainer(containerName)

            recyclerView.setAdapter(MessageListAdapter(recyclerView.context, iconMessageContainer, tariffInfo.messages))
            recyclerView.setOnItemClickListener(FareItemClickListener(recyclerView.context))
            // The list is shown only when the adapter has at least one item; zero messages makes
            // it GONE.
            recyclerView.visibility = if (recyclerView.adapter.getItemCount() > 0) View.VISIBLE else View.GONE
        }
    }
}
