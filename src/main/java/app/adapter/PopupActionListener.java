/*
 * One callback per row; the implementer decides what each row does.
 */
package app.adapter;

/**
 * Rows of the item popup.
 */
public interface PopupActionListener {
    void onShortcut();

    void onEdit();

    void onShare();

    void onInfo();

    void onEditHome();

    void onUninstall();

    void onImage();

    void onHideApp();

    void onAddToHome();

    void onRemoveFromHome();

    void onResize();
}
