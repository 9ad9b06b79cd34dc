package com.renviren;

/**
 * Size of the downscaled capture for a view: the view size divided by the scale factor, rounded
 * up so no dimension is zero.
 */
class BitmapSizer {
    private final float scaleFactor;

    BitmapSizer(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    boolean isZeroSized(int width, int height) {
        return width / scaleFactor < 1 || height / scaleFactor < 1;
    }

    Size scale(int width, int height) {
        return new Size((int) Math.ceil(width / scaleFactor), (int) Math.ceil(height / scaleFactor));
    }

    static class Size {
        final int width;
        final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
