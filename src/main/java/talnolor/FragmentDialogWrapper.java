/*
 * FragmentException subtype that passes the fragment and message straight to its parent.
 */
package talnolor;

import androidx.fragment.app.Fragment;

public final class FragmentDialogWrapper extends FragmentException {

  public FragmentDialogWrapper(Fragment fragment, String message) {
    super(fragment, message);
  }
}
