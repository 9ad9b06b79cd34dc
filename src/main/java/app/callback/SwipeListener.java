package app.callback;

/**
 * Gestures of the home pages. Axis: 0 undecided, 1 horizontal, 2 vertical.
 */
public interface SwipeListener {
    default void onSwipeEnd(int axis, boolean swiped) {
    }

    default void onTap() {
    }

    default void onSwipeUp() {
    }

    default void onSwipeHorizontal(float dx) {
    }

    default void onSwipeVertical(float dy) {
    }
}
