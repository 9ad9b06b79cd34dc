/*
 * Plain container that inflates a fixed demo layout and stretches it to fill itself; it has no
 * behaviour beyond holding that layout.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.ViewSettingsTransformerDemo1Binding;

public class PlaceholderView extends FrameLayout {
    private ViewSettingsTransformerDemo1Binding binding;

    public PlaceholderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.binding = ViewSettingsTransformerDemo1Binding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Both -1 values are MATCH_PARENT, so the inflated layout fills this view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(this.binding.getRoot(), layoutParams);
    }
}
