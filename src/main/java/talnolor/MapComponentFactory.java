/*
 * Creates map components by reflection and keeps a lazily built singleton whose mapStyle comes
 * from the MAP_STYLE config entry. createComponent loads the named class, calls its no-argument
 * constructor, configures the result with the given MapConfiguration and returns it. Any checked
 * reflection failure is wrapped in a RuntimeException.
 */
package talnolor;

import android.util.Log;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.data.MapConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

/**
 * Fabrik für Kartenkomponenten; hält den in der Konfiguration eingestellten Kartenstil.
 */
public final class MapComponentFactory {

    public MapProvider mapStyle;

    public static MapComponentFactory instance;

    /**
     * Creates a new instance of a MapComponent
     *
     * @param mapConf a map configuration
     * @param className name of the component class
     * @return a new component
     */
    public static MapComponent createComponent(MapConfiguration mapConf, String className) {
        try {
            // className must name a MapComponent class that has a no-argument constructor; a class
            // of another type fails at the cast with an uncaught ClassCastException.
            Class<?> componentClass = Class.forName(className);
            MapComponent component = (MapComponent) componentClass
                    .getDeclaredConstructor()
                    .newInstance();

            component.configure(mapConf);
            return component;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException |
                 InvocationTargetException e) {
            throw new RuntimeException("Could not create MapComponent!", e);
        }
    }

    public static MapComponentFactory getInstance() {
        if (instance == null) {
            MapComponentFactory factory = new MapComponentFactory();
            try {
                // The default is GOOGLE and the value is upper-cased with Locale.ROOT, so for
                // example "google" looks up the key "GOOGLE" in codeToProvider.
                String id = MainConfig.instance.config.get("MAP_STYLE", "GOOGLE").toUpperCase(Locale.ROOT);
                MapProvider result = (MapProvider) MapProvider.codeToProvider.get(id);
                if (result == null) {
                    throw new IllegalArgumentException(id);
                }
                factory.mapStyle = result;
            } catch (Exception e) {
                Log.w("MAPS", "Error in MapStyle: " + e.getMessage());
            }
            instance = factory;
        }
        return instance;
    }
}
