/*
 * Listener for push updates; both status queries default to false, so implementers override only
 * those they need.
 */
package talnolor;

public interface PushListener extends JourneyListenerBase
{
    public abstract void onPushEvent(SemanticsConfiguration pushUpdate);
    
    default boolean isPaused() {
        return false;
    }
    
    default boolean isAutoRefreshEnabled() {
        return false;
    }
}
