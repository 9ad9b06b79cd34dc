/*
 * Callback that gets the adapter position of a tapped row.
 */
package app.adapter;

public interface ItemClickListener {
    void onClick(int position);
}
