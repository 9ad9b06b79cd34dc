/*
 * Click callbacks raised by AccessibilityDialogView's no, disable and yes buttons.
 */
package app.overlay;

public interface DialogTextListener {
    void onPrimaryClick();

    void onSecondaryClick();

    void onTertiaryClick();
}
