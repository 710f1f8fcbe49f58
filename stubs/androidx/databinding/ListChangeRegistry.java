// Stand-in for androidx.databinding:databinding-runtime (not served here): the callback list of an
// ObservableList (used by ObservableArrayList and by bindingcollectionadapter's lists).
package androidx.databinding;

import androidx.annotation.NonNull;

/**
 * Each notify call sends a kind code and a new Range to every callback, and the notifier turns the
 * pair into the matching OnListChangedCallback method; kind 0, or any unknown kind, gives
 * onChanged.
 */
public class ListChangeRegistry extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList,
        ListChangeRegistry.Range> {
    private static final int CHANGED = 0;
    private static final int ITEMS_CHANGED = 1;
    private static final int INSERTED = 2;
    private static final int MOVED = 3;
    private static final int REMOVED = 4;

    /** Positions of one change: start, target (moves only) and item count. */
    static final class Range {
        final int start;
        final int to;
        final int count;

        Range(int start, int to, int count) {
            this.start = start;
            this.to = to;
            this.count = count;
        }
    }

    private static final NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, Range> NOTIFIER =
            new NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, Range>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender,
                        int kind, Range r) {
                    switch (kind) {
                        case ITEMS_CHANGED:
                            callback.onItemRangeChanged(sender, r.start, r.count);
                            break;
                        case INSERTED:
                            callback.onItemRangeInserted(sender, r.start, r.count);
                            break;
                        case MOVED:
                            callback.onItemRangeMoved(sender, r.start, r.to, r.count);
                            break;
                        case REMOVED:
                            callback.onItemRangeRemoved(sender, r.start, r.count);
                            break;
                        default:
                            callback.onChanged(sender);
                            break;
                    }
                }
            };

    public ListChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChanged(@NonNull ObservableList list) {
        notifyCallbacks(list, CHANGED, null);
    }

    public void notifyChanged(@NonNull ObservableList list, int start, int count) {
        notifyCallbacks(list, ITEMS_CHANGED, new Range(start, 0, count));
    }

    public void notifyInserted(@NonNull ObservableList list, int start, int count) {
        notifyCallbacks(list, INSERTED, new Range(start, 0, count));
    }

    public void notifyMoved(@NonNull ObservableList list, int from, int to, int count) {
        notifyCallbacks(list, MOVED, new Range(from, to, count));
    }

    public void notifyRemoved(@NonNull ObservableList list, int start, int count) {
        notifyCallbacks(list, REMOVED, new Range(start, 0, count));
    }
}
