// Stand-in for the data binding runtime (android.databinding, com.android.databinding:library),
// which no registry here serves: the app's generated binding classes build on it.
package android.databinding;

/** The component that binding adapters could be looked up on; the app's bindings use none. */
public interface DataBindingComponent {
}
