/*
 * Forwards scale factors to one zoom effect and notifies a listener after each. The first factor
 * after construction or reset only picks the effect: up above 1, down below 1.
 */
package app.scale;

public class ScaleController {
    private ScaleEffect current;
    private Listener listener;

    public interface Listener {
        void onChanged(ScaleEffect effect);
    }

    public ScaleController(Listener listener) {
        this.listener = listener;
    }

    private ScaleEffect createEffect(float scale) {
        if (scale > 1.0f) {
            return new ScaleUp();
        }
        if (scale < 1.0f) {
            return new ScaleDown();
        }
        // A factor of exactly 1 picks nothing new, so apply stays without an effect.
        return this.current;
    }

    private boolean hasEffect() {
        return (this.current != null);
    }

    public void apply(float scale) {
        if (hasEffect()) {
            this.current.apply(scale);
            this.listener.onChanged(this.current);
            return;
        }
        this.current = createEffect(scale);
    }

    public void reset() {
        this.current = null;
    }
}
