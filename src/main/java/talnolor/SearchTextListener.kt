/*
 * A function reference that takes edited search text and applies it to the SearchViewModel held as
 * its receiver. It copies the text into three view-model holders. When the text no longer matches
 * the current selection's name, it dispatches a text-edited event.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class SearchTextListener(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<String, Unit> {
    override fun invoke(p0: String) {
        (this.receiver as SearchViewModel).let { viewMod ->
            viewMod.searchText.value = p0
            viewMod.queryInput.update(p0)
            viewMod.currentText = p0
            val state = viewMod.selection.value
            // A null selection always counts as different, so any text sends the event.
            if (p0 != state?.name) {
                EventDispatcher.instance.dispatch(SearchTextEditedEvent())
            }
        }
    }
}
