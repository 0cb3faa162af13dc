/*
 * Forwards each click to the callback currently held in the shared reference, passing the captured
 * image view, not the clicked view.
 */
package talnolor

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ImageClickListener(
    private val listenerRef: Ref.ObjectRef<Function1<ImageView, Unit>?>,
    private val imageView: ImageView?
) : View.OnClickListener {

    override fun onClick(view: View) {
        listenerRef.element!!.invoke(imageView!!)
    }
}
