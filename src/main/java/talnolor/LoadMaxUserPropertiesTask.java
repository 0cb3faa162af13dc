/*
 * Asks the owner's router for the max user properties of the named app and hands them to the
 * listener. On failure the listener gets null instead, so it is answered on both paths.
 */
package talnolor;

public final class LoadMaxUserPropertiesTask extends AnalyticsExecutor.BackPressCallback {
  public final String appName;
  public final ResultListener listener;
  public final AnalyticsExecutor owner;

  public LoadMaxUserPropertiesTask(AnalyticsExecutor owner, String appName, ResultListener listener) {
    owner.super(true);
    this.appName = appName;
    this.listener = listener;
    this.owner = owner;
  }

  @Override
  public final void run() {
    ActivityRouter router = owner.router;
    Preconditions.checkNotNull(router);
    router.getMaxUserProperties(appName, listener);
  }

  @Override
  public final void onFailure() {
    listener.onResult(null);
  }
}
