// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface that view-binding classes
// (permissionx's, BRVAH's binders, and ViewDataBinding) implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
