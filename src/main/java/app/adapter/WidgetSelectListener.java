package app.adapter;

/**
 * Listener held by a widget category page.
 */
public interface WidgetSelectListener {
}
