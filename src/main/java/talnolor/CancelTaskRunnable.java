/*
 * Resumes the navigation session held by the card navigation map content, but only when a session
 * is present and its pendingResume flag is set; otherwise running it does nothing.
 */
package talnolor;

public final class CancelTaskRunnable implements Runnable {
    public final CardNavigationMapContent content;

    public CancelTaskRunnable(CardNavigationMapContent cardNavigationMapContent) {
        this.content = cardNavigationMapContent;
    }

    @Override
    public final void run() {
        NavigationManager navigationManager = this.content.navigationSession;
        if (navigationManager == null || !navigationManager.pendingResume) {
            return;
        }
        navigationManager.resumeNavigation();
    }
}
