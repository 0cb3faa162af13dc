/*
 * Empty abstract class whose only content is a lint suppression annotation.
 */
package talnolor;

import android.annotation.SuppressLint;

@SuppressLint("AddedAbstractMethod")
public abstract class AddedAbstractMethodMarker {
}
