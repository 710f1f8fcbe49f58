// Stand-in for androidx.databinding:databinding-runtime (not served here): lets a listener (e.g.
// bindingcollectionadapter's RecyclerView adapter) hold back or follow a binding's rebind.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Return false to cancel this rebind. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
