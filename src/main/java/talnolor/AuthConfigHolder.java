package talnolor;

import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.api.CreatePluginUtilsKt$createClientPlugin$1;

public final class AuthConfigHolder {
    /**
     * Built once, when the class loads, from AuthConfigPluginBody.
     */
    public static final CreatePluginUtilsKt$createClientPlugin$1 authPlugin = CreatePluginUtilsKt.a(new AuthConfigPluginBody());
}
