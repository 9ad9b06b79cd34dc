/*
 * Callback contract through which a caller hands an implementer one View.
 */
package app.launcher;

import android.view.View;

public interface LastItemListener {
    void setLastItem(View view);

}
