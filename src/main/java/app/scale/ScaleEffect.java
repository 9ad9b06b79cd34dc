/*
 * Contract for a zoom effect that accumulates factors and reports its amount.
 */
package app.scale;

public interface ScaleEffect {
    void apply(float factor);

    float getScale();

    int getType();
}
