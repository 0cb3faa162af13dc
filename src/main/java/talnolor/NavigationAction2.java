/*
 * Action that reads the fragment's navigator on every run and navigates with new
 * SearchInputParams, null and 0.
 */
package talnolor;

public final class NavigationAction2 implements SimpleAction {
   public final LiveNavigationMapScreen fragment;

   public NavigationAction2(LiveNavigationMapScreen fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void perform() {
      ((Navigator) this.fragment.navigator.getValue()).navigate(new SearchInputParams(), null, 0);
   }
}
