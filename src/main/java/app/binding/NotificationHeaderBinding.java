/*
 * Wraps the notification header layout, whose root is itself the NHeader, so bind needs no child
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.widget.NHeader;
import com.launcher.launcher2022.R;

public final class NotificationHeaderBinding {
    private final NHeader rootView;
    /**
     * Same object as rootView; both fields are set from the one cast view.
     */
    public final NHeader header;

    private NotificationHeaderBinding(NHeader nHeader, NHeader nHeader2) {
        rootView = nHeader;
        header = nHeader2;
    }

    public static NotificationHeaderBinding bind(View view) {
        // A null view throws NullPointerException with message rootView; a non-null view that is
        // not an NHeader throws ClassCastException.
        if (view != null) {
            NHeader header2 = (NHeader) view;
            return new NotificationHeaderBinding(header2, header2);
        }
        throw new NullPointerException("rootView");
    }

    public static NotificationHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                    boolean z) {
        // Inflated unattached so bind receives the NHeader rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.notification_item_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NHeader getRoot() {
        return rootView;
    }
}
