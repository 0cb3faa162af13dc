/*
 * Declares a push service interface that adds nothing to IInterface.
 */
package talnolor;

import android.os.IInterface;

public interface IPushService extends IInterface {
}
