/*
 * Maps a theme plus resource id to a weakly held ImageVector together with its configuration
 * flags. Key and ImageVectorEntry compare by value, so lookups work with newly built keys.
 */
package talnolor

import androidx.compose.ui.graphics.vector.ImageVector
import android.content.res.Resources
import java.lang.ref.WeakReference

class ImageVectorCache {
    /**
     * Two keys match only when both the theme (by equals) and the id match. The hash mixes both;
     * for id 7 it is 31 * theme.hashCode() + 7.
     */
    class Key(val theme: Resources.Theme, val id: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false

            return theme == other.theme && id == other.id
        }

        override fun hashCode(): Int {
            var result = theme.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }
    }

    /**
     * Two entries are equal only when both the image and configFlags are equal.
     */
    class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false

            if (imageVector != other.imageVector) return false
            if (configFlags != other.configFlags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageVector.hashCode()
            result = 31 * result + configFlags.hashCode()
            return result
        }

        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }
    }

    /**
     * Values are weak references, so the garbage collector can clear an entry while its key stays
     * in the map. A present key whose get() returns null must therefore be treated as a miss.
     */
    val imageVectorCache = HashMap<Key, WeakReference<ImageVectorEntry>>()
}
