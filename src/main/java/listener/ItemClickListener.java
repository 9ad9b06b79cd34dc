package listener;

import android.view.View;

/**
 * Taps on a selectable media grid.
 */
public interface ItemClickListener {
    void onItemClick(int position, View view);

    void onSelectionChanged();
}
