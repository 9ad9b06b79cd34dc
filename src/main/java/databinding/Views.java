package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookup shared by the hand-written binding classes: a required child by id.
 */
public final class Views {
    private Views() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
