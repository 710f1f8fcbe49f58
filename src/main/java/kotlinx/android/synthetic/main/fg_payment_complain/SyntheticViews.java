package kotlinx.android.synthetic.main.fg_payment_complain;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Finds a view of a fragment's layout the way the removed synthetic properties did: an unannotated
 * (platform-typed) result, null while the fragment has no view, so callers may use it with or
 * without a null check.
 */
final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
