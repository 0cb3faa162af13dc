/*
 * When invoked, returns the "userdatahelper" preference store. It reads UserIdHelper.INSTANCE
 * first, which initializes that class, but the value is not used.
 */
package talnolor;

import de.talnolor.utils.userid.UserIdHelper;

public final class UserDataHelperProvider implements NoArgFunction {
    public UserDataHelperProvider() {
    }

    @Override
    public final Object invoke() {
        UserIdHelper helper = UserIdHelper.INSTANCE;
        return StorageUtils.getPrefs("userdatahelper");
    }
}
