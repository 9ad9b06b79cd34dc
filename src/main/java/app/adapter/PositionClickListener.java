/*
 * Reports a tapped row by adapter position only. The receiver looks up the item itself.
 */
package app.adapter;

public interface PositionClickListener {
    void onClick(int position);
}
