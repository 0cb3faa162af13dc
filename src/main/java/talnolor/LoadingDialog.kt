/*
 * Shows an AlertDialog whose content is an inflated loading layout. It keeps that layout's message
 * TextView so setLoadingMessage can change the text after construction.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R

open class LoadingDialog(context: Context) : AlertDialog(context) {

    val messageView: TextView

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null)
        messageView = dialogView.findViewById(R.id.message)
        setView(dialogView)
    }

    fun setLoadingMessage(message: CharSequence) {
        messageView.text = message
    }
}
