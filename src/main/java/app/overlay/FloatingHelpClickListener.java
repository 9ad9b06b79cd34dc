/*
 * Tap handler for FloatingHelpView that stops the pulse and shrinks the background before
 * FloatingHelpDismissListener runs.
 */
package app.overlay;

import android.view.View;

class FloatingHelpClickListener implements View.OnClickListener {
    final FloatingHelpView helpView;

    FloatingHelpClickListener(FloatingHelpView floatingHelpView) {
        helpView = floatingHelpView;
    }

    @Override
    public void onClick(View v) {
        // Listeners are cleared before cancel so that the pulse loop's end callbacks cannot
        // restart it.
        helpView.binding.viewBgIcon0.animate().setListener(null).cancel();
        helpView.binding.viewBgIcon1.animate().setListener(null).cancel();
        helpView.binding.viewBg.animate().scaleX(0.0f).scaleY(0.0f).setListener(new FloatingHelpDismissListener(this)).start();
    }
}
