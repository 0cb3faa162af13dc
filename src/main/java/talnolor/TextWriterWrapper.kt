package talnolor

import java.io.StringWriter

/**
 * Wraps a `StringWriter` and exposes its current contents through `toString()`.
 */
class TextWriterWrapper(val delegate: StringWriter) {

    /**
     * @return The current contents of the wrapped writer.
     */
    override fun toString(): String {
        // Gives what has been written so far; later writes show up in the next call.
        return delegate.toString()
    }
}
