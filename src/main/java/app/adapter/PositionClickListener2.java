/*
 * Single callback that receives a clicked position as an int.
 */
package app.adapter;

public interface PositionClickListener2 {
    void onClick(int position);
}
