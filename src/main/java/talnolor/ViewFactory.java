/*
 * Keeps a deprecated LegacyApi created at class load. createHost builds an ApiClient for a context
 * from ApiClient.API with no options.
 */
package talnolor;

import android.content.Context;

public final class ViewFactory {
    @Deprecated
    public static final LegacyApi defaultConfig;

    static {
        ApiDefinition config = ApiClient.API;
        defaultConfig = new LegacyApi();
    }

    public static ApiClient createHost(Context context) {
        ApiDefinition.Options.NoOptions noOptions = ApiDefinition.Options.NONE;
        ApiBase.Settings settings = ((ApiBase.Settings) null).defaults;
        ApiDefinition config = ApiClient.API;
        return new ApiClient(context, null, config, noOptions, settings);
    }
}
