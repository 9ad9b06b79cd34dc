/*
 * Callback that gets the adapter position of a tapped app row.
 */
package app.adapter;

public interface AppClickListener {
    void onClick(int position);
}
