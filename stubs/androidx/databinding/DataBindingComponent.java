// Stand-in for the data binding runtime (not served): the component type the bindings pass on.
package androidx.databinding;

public interface DataBindingComponent {
}
