/*
 * Completion handler that, whether it gets a throwable or null, removes the captured frame
 * callback from the shared choreographer.
 */
package talnolor

import android.view.Choreographer

class FrameCallbackRemover(uiImageView: Choreographer.FrameCallback) :
    Function1<Throwable?, Unit> {
    private val `$frameCallback`: Choreographer.FrameCallback = uiImageView
    override fun invoke(th: Throwable?) {
        ChoreographerHolder.choreographer.removeFrameCallback(`$frameCallback`)
    }
}
