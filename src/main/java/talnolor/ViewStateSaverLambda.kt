/*
 * Calls saveHierarchyState on the holder's I, passing a new SparseArray on each call, and returns
 * that array holding the saved Parcelable states.
 */
package talnolor

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import kotlin.jvm.internal.Lambda

class ViewStateSaverLambda(val viewFactoryHolder: ViewFactoryHolder<View>) : Lambda<Any?>(0),
    Function0<Any?> {

    override fun invoke(): Any? {
        val array = SparseArray<Parcelable>()
        viewFactoryHolder.I.saveHierarchyState(array)
        return array
    }

}
