package talnolor;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.Unit;

public final class AuthConfigHolder {
    /**
     * Built once, when the class loads, from BasicAuthPlugin.
     */
    public static final ClientPlugin<Unit> authPlugin = CreatePluginUtilsKt.createClientPlugin("BasicAuthPlugin", new BasicAuthPlugin());
}
