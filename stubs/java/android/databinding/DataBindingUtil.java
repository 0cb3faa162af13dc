// Stand-in for the data binding runtime (android.databinding, com.android.databinding:library).
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/**
 * Inflates and binds layouts. A layout's binding is the class that the data binding compiler names
 * after it, de.talnolor.android.databinding.[LayoutName]BindingImpl (or ...Binding), built with
 * (DataBindingComponent, View root).
 */
public class DataBindingUtil {
    private static final String BINDING_PACKAGE = "de.talnolor.android.databinding.";
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // With attachToParent, inflate returns the parent; the layout's root is its last child.
        View root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout root");
        }
        // The layout is found here by resource name from the tag's text, with the suffix after the
        // last underscore dropped. The library looks the tag up in its generated mapper instead.
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        String className = BINDING_PACKAGE + bindingName(root.getResources().getResourceEntryName(layoutId));
        Class<?> type;
        try {
            // The binding is found by class name and built by reflection, where the library asks
            // its generated mapper.
            type = Class.forName(className + "Impl");
        } catch (ClassNotFoundException e) {
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e2) {
                throw new IllegalArgumentException("No binding for layout " + className, e2);
            }
        }
        try {
            Constructor<?> constructor = type.getConstructor(DataBindingComponent.class, View.class);
            return (T) constructor.newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /** haf_view_stop_line_simple → HafViewStopLineSimpleBinding */
    static String bindingName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
