/*
 * Replaces a request's field text with the given AnnotatedText and always returns true. With an
 * input session, delete-all and commit edits go through the edit processor and the session.
 * Without one, onValueChange gets a value with the cursor at the end.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class RequestLambda(val request: ConnectionRequest, val callback: RequestCallback) : Lambda<Boolean>(1), Function1<AnnotatedText, Boolean> {
    override operator fun invoke(it: AnnotatedText): Boolean {
        (request.inputSession?.let { csv ->
            listOf<EditOperation>(DeleteAllEdit(), CommitTextEdit(it, 1)).let {
                request.editProcessor.applyEdits(it).also {
                    csv.updateState(null, it)
                    request.onValueChange.invoke(it)
                }
            }
        }) ?: run {
            // The cursor goes to the end of the text; for example, "abc" gives the range (3, 3).
            it.text
                .length
                .let { length ->
                    request.onValueChange
                    .invoke(EditorValue(4, textRange(length, length), it.text))
                }
        }
        return true
    }
}
