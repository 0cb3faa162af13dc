/*
 * Keeps one list of navigation operations per NavigationStack and displays the current stack's
 * list, combined with a root operation built once from containerBuilder, through
 * ScreenTransactionHelper. Public calls such as changeView, showScreen, showStack and goBackTo
 * edit these lists inside executeAndRefresh. executeAndRefresh posts at most one refresh to the
 * handler for each batch of changes. That refresh decides whether the back callback is enabled,
 * hands the combined operations to the transaction helper and notifies the listeners. Dialogs live
 * apart under the fragment tag "dialog": back dismisses them first, and destroying one
 * re-evaluates back handling.
 */
package de.talnolor.app.screennavigation

import android.os.Handler
import androidx.activity.OnBackPressedCallback
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.utils.AppUtils
import haf.ContainerConfig
import haf.NavigationListener
import haf.NavigationOperation
import haf.NavigationScopeHost
import haf.NavigationStack
import haf.Screen
import haf.ScreenNavigator
import haf.ScreenTransactionHelper
import haf.ShowStackInterceptor

class ScreenNavigation(
        private val activity: FragmentActivity,
        private val containerConfig: Map<ScreenNavigator.Container, ContainerConfig>,
        private val showStackInterceptors: List<ShowStackInterceptor>,
        private val navigationListener: List<NavigationListener>,
        containerBuilder: NavigationOperation.() -> Unit,
) : ScreenNavigator {
    private val fragmentManager = activity.supportFragmentManager
    /**
     * A stack gets an entry only in showStack, so changeView records nothing while the current
     * stack has no entry.
     */
    private val stacks = mutableMapOf<NavigationStack, OperationStack>()
    private val handler = Handler()
    private var rootOperation = NavigationOperation(null, containerConfig.keys).also(containerBuilder)
    private val transactionHelper = ScreenTransactionHelper(fragmentManager, containerConfig)
    private var mainStack: NavigationStack? = null
    private var currentStack: NavigationStack? = null
    /**
     * True while a refresh is posted but has not yet run, so several changes made in one pass
     * cause a single refresh.
     */
    private var updatePosted: Boolean = false
    /**
     * Starts disabled; refresh and the dialog paths keep its state equal to canHandleBack, so back
     * presses reach goBack only when there is something to undo.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        @MainThread
        override fun handleOnBackPressed() {
            goBack()
        }
    }
    private val hosts = listOf<NavigationScopeHost>(
            FragmentResultManager,
            ViewModelProvider(activity).get(ScopedViewModelHost::class.java)
    )

    init {
        activity.onBackPressedDispatcher.addCallback(backCallback)
    }

    @MainThread
    override fun changeView(operationName: String?, action: NavigationOperation.() -> Unit) {
        executeAndRefresh {
            // The refresh is posted even when the current stack has no entry and the new operation
            // is not stored.
            NavigationOperation(operationName, containerConfig.keys).also(action).also {
                stacks[currentStack]?.operations?.add(it)
            }
        }
    }

    override fun getCurrentScreen(report: Boolean): Screen? {
        // Unless reporting, a dialog that is showing takes precedence over the visible screen of
        // the main container.
        return if (!report) fragmentManager.findFragmentByTag("dialog") as? Screen
                ?: getVisibleScreen(ScreenNavigator.Container.MAIN)
        else getVisibleScreen(ScreenNavigator.Container.MAIN)
    }

    override fun goBack() {
        goBackTo(null, false)
    }

    @MainThread
    override fun goBackTo(target: String?, inclusive: Boolean) {
        // An open dialog is dismissed synchronously and no operation is popped; the stack is
        // edited only when no dialog is found.
        fragmentManager.findFragmentByTag("dialog")?.let {
            (it as? DialogFragment)?.dismiss()
            fragmentManager.executePendingTransactions()
            backCallback.isEnabled = canHandleBack()
        } ?: executeAndRefresh {
            stacks[currentStack]?.also { stack ->
                val numId = if (inclusive) 1 else 0
                // Example with operations [A, B, C, D]: target B keeps index 1 and removes C and
                // D, inclusive removes B too, a null target removes only D, and an unknown target
                // gives a negative index and removes nothing.
                if (stack.operations.size > 1) {
                    // index of the last operation that stays on the stack
                    val index = target?.let { name ->
                        stack.operations.indexOfLast { it.name == name } - numId
                    } ?: (stack.operations.size - 2)
                    if (index >= 0) {
                        val times = (stack.operations.size - (index + 1))
                        for (i in 0 until times) {
                            stack.operations.removeLast()
                        }
                    }
                } else if (target == null && currentStack != mainStack) {
                    // With a single operation and no target, back leaves a secondary stack by
                    // switching to the main stack instead of emptying it.
                    mainStack?.let(::showStack)
                }
            }
        }
    }

    override fun getCurrentStack(): NavigationStack? = currentStack

    override fun getMainStack(): NavigationStack? = mainStack

    override fun showDialog(dialog: Screen) {
        dialog.show(fragmentManager, "dialog")
        // Enabled at once so the next back press reaches goBackTo and dismisses the dialog;
        // ON_DESTROY recomputes it afterwards.
        backCallback.isEnabled = true
        dialog.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                backCallback.isEnabled = canHandleBack()
            }
        })
    }

    override fun setMainStack(stack: NavigationStack?) {
        mainStack = stack
    }

    override fun showScreenInStack(next: Screen, stack: NavigationStack?, stackClearingFlags: Int) {
        stack?.let(::showStack)
        showScreen(next, stackClearingFlags)
    }

    override fun showScreen(next: Screen, stackClearingFlags: Int) {
        // A flag value of 12 clears the current stack's operations before the new screen is added
        // as its only entry.
        if (stackClearingFlags == 12) {
            executeAndRefresh {
                stacks[currentStack]?.operations?.clear()
            }
        }
        // On tablet layouts a screen that asks for it is shown as a dialog and is never added to
        // any stack.
        if (AppUtils.isTabletLayout && next.showsDialogOnTablets()) {
            showDialog(next)
        } else {
            changeView(null) {
                add(ShowScreenOperation(next))
            }
        }
    }

    override fun showStack(stack: NavigationStack) {
        // The fold short-circuits: once an interceptor returns true, later ones are not called and
        // the current stack stays unchanged.
        if (showStackInterceptors.fold(false) { handled, interceptor -> handled || interceptor.intercept(activity, this, stack) }) {
            return
        }
        executeAndRefresh {
            val oldStack = currentStack
            currentStack = stack
            // Only an unknown or empty stack is populated; a stack that still has operations is
            // resumed as it was left.
            if (stacks[currentStack]?.operations.isNullOrEmpty()) {
                stacks[currentStack] = OperationStack()
                stack.populate(activity, this)
                // populating may leave the stack empty, fall back to the previous one
                if (stacks[currentStack]?.operations.isNullOrEmpty()) {
                    currentStack = oldStack ?: mainStack
                }
            }
        }
    }

    private fun <ReturnType> executeAndRefresh(block: () -> ReturnType): ReturnType {
        return block().also {
            if (!updatePosted) {
                updatePosted = true
                // Posting defers the fragment update until the current handler work finishes, so
                // it sees the final state of every change made before it.
                handler.post(::refresh)
            }
        }
    }

    @MainThread
    private fun refresh() {
        // Cleared first so that changes made by listeners during this refresh post a new refresh
        // instead of being lost.
        updatePosted = false
        backCallback.isEnabled = canHandleBack()
        transactionHelper.refresh(
                rootOperation.combineWith(stacks[currentStack]?.operations ?: emptyList()),
        )
        notifyListeners()
    }

    @MainThread
    fun canHandleBack(): Boolean {
        // Example: on the main stack with one operation and no dialog this returns false; on any
        // other stack it returns true.
        val stack = stacks[currentStack].takeIf { currentStack == mainStack }
        return currentStack != mainStack || (stack?.operations?.size ?: 0) > 1 || fragmentManager.findFragmentByTag("dialog") != null
    }

    @MainThread
    fun notifyListeners() {
        navigationListener.forEach { it.onNavigationChanged() }
    }

    fun getVisibleScreen(container: ScreenNavigator.Container): Screen? =
            containerConfig[container]?.let { fragmentManager.findFragmentById(it.getContainerId()) as? Screen }
                    .takeIf { it?.isVisible ?: false }

    /**
     * Returns 0 when the current stack is null or has no entry yet.
     */
    fun getStackSize(): Int = stacks[currentStack]?.operations?.size ?: 0

    class OperationStack {
        val operations = mutableListOf<NavigationOperation>()
    }
}
