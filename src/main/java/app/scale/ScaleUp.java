/*
 * Grow effect that multiplies factors into a running scale kept between 1 and 2 and reports the
 * growth above 1.
 */
package app.scale;

/**
 * @discription 放大效果处理类
 */
public class ScaleUp implements ScaleEffect {

    private float scale = 1.0f;

    public ScaleUp() {
    }

    @Override
    public void apply(float factor) {
        scale = scale * factor;
        if (scale > 2.0f)
            scale = 2.0f;
        if (scale < 1.0f)
            scale = 1.0f;
    }

    @Override
    public float getScale() {
        // Example: a scale of 1.5 times factor 2 gives 3, clamped to 2, reported as 1.
        return scale - 1.0f;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return "{" +
                " scale: up," +
                " scale: " + scale +
                " }";
    }
}
