/*
 * Shrink effect that multiplies factors into a running scale capped at 1 and reports how far it
 * has shrunk.
 */
package app.scale;

/**
 * @discription 收缩效果处理类
 */
public class ScaleDown implements ScaleEffect {
    private float scale = 1.0f;

    public ScaleDown() {
    }

    @Override
    public void apply(float factor) {
        scale = scale * factor;
        if (scale > 1.0f) {
            scale = 1.0f;
        }
    }

    @Override
    public float getScale() {
        // Example: factors 0.8 then 1.5 give 0.8, reported as 0.2, then 1.2 capped to 1, reported
        // as 0.
        return 1.0f - scale;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" +
                " scale: down," +
                " scale: " + scale +
                " }";
    }
}
