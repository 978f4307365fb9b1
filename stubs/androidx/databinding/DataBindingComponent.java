// Stand-in for the androidx data binding runtime: the component passed to binders (no adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
