package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import de.talnolor.android.R

/**
 * An onboarding host: its pages one after the other, each left through the next button once the
 * page's input is complete; after the last one, onOnboardingComplete.
 */
abstract class OnboardingScreen : TalnolorFragment() {
    private var pages: List<OnboardingPage> = emptyList()
    private var current = 0
    private var container: FrameLayout? = null

    /** The pages, made when the host is attached, so that they can register for activity results. */
    abstract fun createPages(): List<OnboardingPage>

    abstract fun onOnboardingComplete()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pages = createPages()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pageContainer = FrameLayout(context)
        container = pageContainer
        val next = Button(context).apply {
            setText(R.string.haf_kids_onboarding_next)
            setOnClickListener { pages[current].requestComplete { showNext() } }
        }
        showPage(pageContainer)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pageContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(next)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container = null
    }

    private fun showPage(pageContainer: FrameLayout) {
        pageContainer.removeAllViews()
        pageContainer.addView(pages[current].onCreateView(pageContainer))
    }

    private fun showNext() {
        if (current < pages.lastIndex) {
            current++
            container?.let(::showPage)
        } else {
            onOnboardingComplete()
        }
    }

    /** The permission results the pages asked for go to the page shown. */
    override fun onPermissionsResult(map: Map<String, Boolean>) {
        (pages.getOrNull(current) as? PermissionResultReceiver)?.onPermissionsResult(map)
    }
}

/** The avatar page's name for the onboarding host. */
typealias OnboardingOwner = OnboardingScreen

/** A page's view model, which tells the host whether the page's input can be kept. */
interface SaveStateProvider {
    fun canSave(): LiveData<Boolean>
}

typealias OnboardingStepViewModel = SaveStateProvider

typealias OnboardingPageViewModel = SaveStateProvider

/** Told by a page once its input is complete and kept, so the host moves on. */
fun interface OnboardingSuccessListener {
    fun onSuccess()
}

/** The avatar page's form of the call to move on. */
typealias PageLeaveCallback = Runnable

/** The pages' names for a receiver of the host's permission results. */
typealias PermissionsResultCallback = PermissionResultReceiver

typealias PermissionsResultListener = PermissionResultReceiver

/** One page of the onboarding host. */
abstract class OnboardingPage(screen: OnboardingScreen) {
    val fragment: OnboardingScreen = screen

    abstract fun onCreateView(container: ViewGroup): View

    abstract val onboardingViewModel: OnboardingStepViewModel

    /** Asked when the user moves on: the page calls onSuccess once its input is complete and kept. */
    abstract fun requestComplete(onSuccess: OnboardingSuccessListener)
}

/** The avatar page's form of an onboarding page, under its own names. */
abstract class BaseOnboardingPage(owner: OnboardingOwner) : OnboardingPage(owner) {
    abstract fun createView(container: ViewGroup): View

    abstract fun getViewModel(): OnboardingPageViewModel

    abstract fun onPageLeave(callback: PageLeaveCallback)

    final override fun onCreateView(container: ViewGroup): View = createView(container)

    final override val onboardingViewModel: OnboardingStepViewModel get() = getViewModel()

    final override fun requestComplete(onSuccess: OnboardingSuccessListener) = onPageLeave { onSuccess.onSuccess() }
}
