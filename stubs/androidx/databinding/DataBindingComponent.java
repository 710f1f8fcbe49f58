// Stand-in for androidx.databinding:databinding-runtime (not served here). The app's binding adapters are all
// static, so the component carries no instance adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
