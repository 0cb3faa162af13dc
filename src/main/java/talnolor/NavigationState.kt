/*
 * Maps each NavigationStack onto a named FragmentManager back stack that shows fragments in one
 * container. Snapshot holds the active and main stack, the stacks that already have back-stack
 * entries, and whether the main stack's first screen was added without an entry. It is restored
 * from the activity's saved-state registry on construction and written back through BundleSaver.
 * push replaces the container's fragment and names a stack's first entry with its tag. setActive
 * saves the current stack under that tag and either restores the target or lets it populate
 * itself. Listeners are only told of changes when commit is called.
 */
package talnolor

import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NavigationState(
    private val activity: NavigationHostActivity,
    private val containerId: Int,
    private val showStackInterceptors: List<ShowStackInterceptor>,
    val navigationListener: List<NavigationListener>,
) : TalnolorViewNavigation {
    internal val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * The registry hands out restored state once, so this must run at construction; with no saved
     * bundle or no JsonParcel under STATE_BUNDLE_KEY, navigation starts from an empty Snapshot.
     */
    internal val state = activity.savedStateRegistry.consumeRestoredStateForKey(STATE_KEY)?.let {
        val parcel =
            BundleCompat.getParcelable(it, STATE_BUNDLE_KEY, JsonParcel::class.java)
        parcel?.unwrap(Snapshot.serializer())
    } ?: Snapshot()

    /** The state that is saved with the activity (see [BundleSaver]). */
    val snapshot: Snapshot
        get() = state

    /** The active stack and the root (main) stack, as the activity reads them. */
    val stacks: Stacks
        get() = Stacks(state.currentStack, state.mainStack)

    class Stacks(@JvmField val activeStack: NavigationStack?, @JvmField val rootStack: NavigationStack?)

    init {
        // True only with exactly one back-stack entry on a non-main stack; it is evaluated once
        // here, to set the callback's initial enabled flag.
        fun canGoBack(): Boolean {
            return fragmentManager.backStackEntryCount == 1 && state.currentStack != state.mainStack
        }
        activity.savedStateRegistry.registerSavedStateProvider(
            STATE_KEY,
            BundleSaver(this)
        )
        val callback =
            activity.onBackPressedDispatcher.addCallback(activity, canGoBack()) {
                pop()
            }
        // The back-pressed callback and this object go to FragmentTransitionCallback on every
        // back-stack change.
        fragmentManager.addOnBackStackChangedListener(FragmentTransitionCallback(callback, this))
    }

    override fun pop() {
        // Popping one screen goes through setState, so popping the last entry of a secondary stack
        // switches to the main stack instead.
        setState(1)
    }

    fun stackSize(): Int = size()

    /**
     * The main stack's first screen has no back-stack entry, so it is added back in: on the main
     * stack with that screen added and 2 entries, the size is 3.
     */
    override fun size(): Int {
        val backStackEntryCount = fragmentManager.backStackEntryCount
        return if (state.currentStack == state.mainStack && state.initialScreenAdded) {
            backStackEntryCount + 1
        } else backStackEntryCount
    }

    override fun peekTab(): NavigationStack? {
        return state.currentStack
    }

    /**
     * The active stack is popped by its tag, inclusive, and then once more; inactive stacks only
     * have saved back stacks, which clearBackStack discards. The snapshot is then reset so the
     * next setActive picks a new main stack.
     */
    override fun clear() {
        val state = state
        for (stack in state.existingStacks) {
            if (stack == state.currentStack) {
                fragmentManager.popBackStack(stack.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentManager.popBackStack()
            } else {
                fragmentManager.clearBackStack(stack.tag)
            }
        }
        state.existingStacks.clear()
        state.currentStack = null
        state.mainStack = null
        state.initialScreenAdded = false
    }

    override fun currentTabState(): TalnolorFragment? {
        val it = fragmentManager.findFragmentById(containerId) ?: return null

        return (it as? TalnolorFragment)
    }

    override fun isEmpty(): Boolean {
        return fragmentManager.isStateSaved()
    }

    /*
     * Returns the main stack, or null if none has been set.
     */
    override fun topTab(): NavigationStack? {
        return state.mainStack
    }

    override fun commit() {
        navigationListener.forEach {
            it.onStackChanged()
        }
    }

    override fun setState(count: Int) {
        val fragmentManager = fragmentManager
        // Pending transactions run first so backStackEntryCount reflects earlier pushes and pops.
        fragmentManager.executePendingTransactions()
        val state = state
        // On a secondary stack, popping as many entries as it holds or more would empty it, so the
        // main stack is shown instead. For example, count 1 with 1 entry switches to main.
        if (state.currentStack != state.mainStack && fragmentManager.backStackEntryCount <= count) {
            val main = state.mainStack
            if (main != null) remove(main)
            return
        }
        for (i in 0 until count) {
            fragmentManager.popBackStack(null, 0)
        }
    }

    override fun flush() {
        val state = state
        val current = state.currentStack ?: return
        val fragmentManager = fragmentManager
        // The main stack is popped including its tagged entry and forgotten. Other stacks pop down
        // to their tagged first entry, which stays.
        if (current == state.mainStack) {
            fragmentManager.popBackStack(current.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            state.existingStacks.remove(current)
        } else {
            fragmentManager.popBackStack(current.tag, 0)
        }
    }

    override fun push(next: TalnolorFragment, target: NavigationStack?, mode: Int) {
        val state = state
        // Switching to a different target goes through remove, so show-stack interceptors can
        // still take over before the fragment is added.
        val stack = target ?: state.currentStack ?: throw IllegalStateException("showView before stack is set")
        if (stack != state.currentStack) {
            remove(stack)
        }
        val existingStacks = state.existingStacks
        val fragmentManager = fragmentManager
        // Mode 12 first empties the target stack, so the new fragment becomes its first screen; on
        // the main stack it is again added without a back-stack entry.
        if (mode == 12) {
            fragmentManager.popBackStack(stack.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            existingStacks.remove(stack)
            if (stack == state.mainStack) {
                state.initialScreenAdded = false
            }
        }
        fragmentManager.commit {
            if (!state.initialScreenAdded && stack == state.mainStack) {
                // The main stack's first screen is not put on the back stack.
                runOnCommit(ListenerNotifier(this@NavigationState))
                state.initialScreenAdded = true
            } else {
                setReorderingAllowed(true)
                // Only a stack's first entry carries its tag, which popBackStack, saveBackStack
                // and restoreBackStack use to find the whole stack.
                val backStackName = if (!existingStacks.contains(stack)) {
                    stack.tag
                } else {
                    null
                }
                addToBackStack(backStackName)
                existingStacks.add(stack)
            }
            replace(containerId, next)
        }
    }

    override fun insert(next: TalnolorFragment, mode: Int) {
        push(next, null, mode)
    }

    override fun setActive(target: NavigationStack, skipInterceptors: Boolean) {
        val activity = activity
        // If any interceptor matches, it handles the request and navigation state is left
        // untouched, unless skipInterceptors is set.
        if (!skipInterceptors && showStackInterceptors.any { it.matches(activity, this, target) }) {
            return
        }
        val state = state
        // The first stack ever shown becomes the main stack.
        if (state.mainStack == null) state.mainStack = target
        val current = state.currentStack
        if (target != current) {
            val fragmentManager = fragmentManager
            current?.let {
                fragmentManager.saveBackStack(it.tag)
            }
            state.currentStack = target
            // A stack with saved entries is restored; otherwise it fills itself through populate.
            // The main stack is skipped if its initial screen is already present.
            if (state.existingStacks.contains(target)) {
                fragmentManager.restoreBackStack(target.tag)
            } else {
                if (target == state.mainStack && state.initialScreenAdded) {
                    // The main stack's initial screen has already been added.
                } else {
                    target.populate(activity, this)
                }
            }
        } else flush()
    }

    override fun remove(stack: NavigationStack) {
        setActive(stack, false)
    }

    /**
     * Serialized into the activity's saved state; existingStacks lists stacks whose back stack has
     * a tagged entry, whether it is shown or saved.
     */
    @Serializable
    @SerialName("de.talnolor.app.screennavigation.BackstackScreenNavigation.SaveableState")
    class Snapshot(
        var currentStack: NavigationStack? = null,
        var mainStack: NavigationStack? = null,
        var initialScreenAdded: Boolean = false,
        val existingStacks: MutableSet<NavigationStack> = mutableSetOf()
    )

    companion object {
        private const val STATE_BUNDLE_KEY = "state"
        private const val STATE_KEY = "de.talnolor.state.SCREEN_NAV"
    }
}
