/*
 * Serves a target object in two roles: restoring a selected position from a result Bundle, and
 * testing an activity against a split placeholder rule, casting target to the type each role
 * needs.
 */
package talnolor

import android.app.Activity
import android.os.Bundle
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.SplitPlaceholderRule
import androidx.window.extensions.core.util.function.Predicate

@Suppress("unused_parameter")
class SplitPlaceholderSelector(val target: Any) : BundleRestorer, Predicate<Any> {


    override fun restore(result: Bundle, requestKey: String) {
        // A missing key or a negative position leaves the selection unchanged.
        var r = result.getInt("RESULT_SELECTED_POSITION", -1)
        val it: Int?
        it = if (r < 0) {
            null
        } else {
            r
        }

        if (it != null) {
            target as AvatarImageEditor
            target.avatarViewModel.select(target.appSettings.items[it] as AvatarItem)
        }
    }


    override fun test(activity: Any?) = EmbeddingAdapter.d(target as SplitPlaceholderRule, activity as Activity)
}
