/*
 * Singleton form input named LoadingBar. It has a float progress property and a string text
 * property, and a shared composable lambda renders it.
 */
package talnolor;

public final class LoadingBarComponent extends FormInputBase {
    public static final LoadingBarComponent INSTANCE;
    public static final String name;
    public static final PropertyKey<Float> progressKey;
    public static final PropertyKey<String> textKey;

    @Override
    public final String getName() {
        return name;
    }

    static {
        // The instance is built first because both property keys are created through its
        // floatProperty and stringProperty methods.
        LoadingBarComponent loadingBarComponent = new LoadingBarComponent();
        INSTANCE = loadingBarComponent;
        progressKey = loadingBarComponent.floatProperty("progress");
        textKey = loadingBarComponent.stringProperty("text");
        name = "LoadingBar";
    }

    @Override
    public final Function2<Composer, Integer, Unit> getContent() {
        return ComposableLambdas.loadingBar;
    }
}
