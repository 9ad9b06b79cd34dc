/*
 * Receives the position of a tapped CustomActionAdapter row.
 */
package app.adapter;

public interface CustomActionClickListener {
    void onClick(int index);
}
