/*
 * Reports whether the calling user is unlocked, using the UserManager system service.
 */
package talnolor;

import android.content.Context;
import android.os.UserManager;

public final class UserStateUtil {
    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager.isUserUnlocked();
    }
}
