package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyKey

// Merging keeps the parent's value
val TestTagsAsResourceId = SemanticsPropertyKey<Boolean>("TestTagsAsResourceId", false) { parentValue, _ ->
    parentValue
}
