/*
 * Tap-to-dismiss overlay with a looping pulse. After construction, a posted task grows the
 * background to full size and starts the loop. pulseBig slowly enlarges the icon backdrop; then,
 * while this view is visible, flashRing bursts a ring outward as pulseSmall shrinks the backdrop
 * back and hands control to pulseBig again. A tap stops the loop, shrinks the background to
 * nothing and then sends "ACION_REMOVE_ALL_EXT" to OverlayService.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.service.OverlayService;

import app.binding.FloatingViewCcBinding;

public class PulseAnimationView extends FrameLayout {
    private FloatingViewCcBinding binding;

    public PulseAnimationView(Context context) {
        super(context);
        initView();
    }

    private void flashRing() {
        // The ring grows to 2x and fades to 0.4 over 400 ms, running alongside pulseSmall.
        this.binding.viewBgIcon0.animate().setDuration(400L).scaleX(2.0f).scaleY(2.0f).alpha(0.4f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Reset to its resting scale and full alpha, then hidden until the next flash
                // shows it again.
                PulseAnimationView.this.binding.viewBgIcon0.setScaleX(1.1f);
                PulseAnimationView.this.binding.viewBgIcon0.setScaleY(1.1f);
                PulseAnimationView.this.binding.viewBgIcon0.setAlpha(1.0f);
                PulseAnimationView.this.binding.viewBgIcon0.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                PulseAnimationView.this.binding.viewBgIcon0.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    private void pulseBig() {
        // 600 ms up to 1.1x; together with pulseSmall's 400 ms back to 1.0x, one cycle takes 1000
        // ms.
        this.binding.viewBgIcon1.animate().setDuration(600L).scaleX(1.1f).scaleY(1.1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The pulse loop stops once the view is hidden.
                if (PulseAnimationView.this.getVisibility() == 0) {
                    PulseAnimationView.this.flashRing();
                    PulseAnimationView.this.pulseSmall();
                }
            }
        }).start();
    }

    private void pulseSmall() {
        // A view's animate() returns the same animator each time, so setListener replaces the
        // previous listener; this listener is what links pulseSmall back to pulseBig.
        this.binding.viewBgIcon1.animate().setDuration(400L).scaleX(1.0f).scaleY(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                PulseAnimationView.this.pulseBig();
            }
        }).start();
    }

    private void initView() {
        FloatingViewCcBinding inflate = FloatingViewCcBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are cleared before cancel because cancelling still fires
                // onAnimationEnd, which would otherwise restart the loop.
                PulseAnimationView.this.binding.viewBgIcon0.animate().setListener(null).cancel();
                PulseAnimationView.this.binding.viewBgIcon1.animate().setListener(null).cancel();
                // The background shrinks to zero scale, and the removal request is sent only after
                // that animation ends.
                PulseAnimationView.this.binding.viewBg.animate().scaleX(0.0f).scaleY(0.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        OverlayService.startServiceExt(PulseAnimationView.this.getContext(), "ACION_REMOVE_ALL_EXT");
                    }
                }).start();
            }
        });
        // Posted so the intro runs from the message queue rather than inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                // setListener(null) clears any listener left on the animator that viewBg reuses
                // across animate() calls.
                PulseAnimationView.this.binding.viewBg.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
                PulseAnimationView.this.pulseBig();
            }
        });
    }
}
