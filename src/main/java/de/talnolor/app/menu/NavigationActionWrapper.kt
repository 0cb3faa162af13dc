package de.talnolor.app.menu

import android.app.Activity

import androidx.annotation.CallSuper

import de.talnolor.app.menu.navigationactions.MoreScreenAction

/**
 * This class is used to wrap actions. Tag, title, icon and key are taken from the wrapped action, [execute] delegates to it by default
 */
abstract class NavigationActionWrapper(private val wrapped: NavigationAction) : MoreScreenAction {
    /**
     * Copied once at construction, so later changes in the wrapped action are not seen here.
     */
    override val tag: String = wrapped.tag

    override val title: Int = wrapped.title

    override val icon: Int = wrapped.icon

    /**
     * Never shows a badge, even when the wrapped action does.
     */
    override val hasBadge: Boolean
        get() = false

    override val key: String? = wrapped.key

    /**
     * Subclasses overriding execute must call super, or the wrapped action never runs.
     */
    @CallSuper
    override fun execute(activity: Activity) = wrapped.execute(activity)
}
