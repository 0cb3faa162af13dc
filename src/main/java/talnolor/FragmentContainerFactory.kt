/*
 * Lambda that ignores its argument and creates a FragmentContainerView with the stored container
 * id. It stores the view in the shared ObjectRef, so the code holding that ref can reach the view,
 * and returns the same view.
 */
package talnolor

import android.content.Context
import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FragmentContainerFactory(
	containerRef: Ref.ObjectRef<FragmentContainerView>,
	context:Context,
	containerId:Int
) : Lambda<Any>(1), OneArgFunction {

	override fun invoke(p1: Any?): Any? {
		val container = FragmentContainerView(context)
		container.id = containerId
		// Every call creates a new view and replaces whatever the ref held before.
		this.container.element = container
		return this.container.element as Any
	}

	val context = context
	val container = containerRef
	val containerId = containerId
}
