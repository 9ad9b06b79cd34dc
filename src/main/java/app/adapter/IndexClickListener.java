/*
 * Callback with one int, which ThemeListAdapter fills with a theme id.
 */
package app.adapter;

public interface IndexClickListener {
    void onClick(int i);
}
