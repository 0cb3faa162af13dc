/*
 * A fragment page that shows a logged response's headers and its body, as text or as an image,
 * from a ResponseViewModel shared with the activity. Views are looked up lazily from
 * requireView(), so they can only be touched once the view exists. Observers tied to the view
 * lifecycle drive the display. Tapping the header text copies it into the view model's
 * sharedDataItem.
 */
package talnolor

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.android.R

class LogDetailsResponseFragment : Fragment() {
    /**
     * Typed nullable, so the layout may lack this view; every use therefore goes through a safe
     * call.
     */
    private val actionText by lazy { requireView().findViewById<TextView?>(R.id.log_get_text) }
    private val loadingView by lazy { requireView().findViewById<View>(R.id.loading_progress) }
    private val contentView by lazy { requireView().findViewById<NestedScrollView>(R.id.details_content) }
    private val bodyText by lazy { requireView().findViewById<TextView>(R.id.text_log_response_body) }
    private val bodyImage by lazy { requireView().findViewById<ImageView>(R.id.image_log_response) }
    private val viewModelDelegate by activityViewModels<ResponseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_log_details_response_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The response's headers head the page; its body is decoded off the main thread, and the
        // progress view shows from the request's reading until its body is shown.
        viewModelDelegate.responseHeaders.observe(viewLifecycleOwner, this::updateActionText)
        viewModelDelegate.time.observe(viewLifecycleOwner) {
            // On each time update the progress view is re-checked: it shows only while the entry
            // has a response and the content is still hidden.
            loadingView.isVisible = viewModelDelegate.logEntry?.response != null && !contentView.isVisible
        }
        viewModelDelegate.text.observe(viewLifecycleOwner, this::updateContentView)
        viewModelDelegate.image.observe(viewLifecycleOwner, this::updateContentImage)

        actionText?.setOnClickListener {
            // The cast holds because this listener is set on the TextView itself, so the tapped
            // headers are what gets shared.
            viewModelDelegate.run { sharedDataItem.value = (it as TextView).text }
        }
    }

    private fun updateActionText(text: Spannable?) {
        actionText?.text = text
    }

    /** Shows the response's body as text; without one the content stays hidden. */
    private fun updateContentView(body: String?) {
        if (body == null) return
        loadingView.isVisible = false
        contentView.isVisible = true
        bodyText.text = body
    }

    /** Shows the response's body as an image (an image response). */
    private fun updateContentImage(image: Bitmap?) {
        if (image == null) return
        loadingView.isVisible = false
        contentView.isVisible = true
        bodyImage.setImageBitmap(image)
        // Only the image view is switched visible here; the text view keeps whatever visibility
        // the layout gives it.
        bodyImage.isVisible = true
    }
}
