/*
 * Floating notification card whose image, title and message are set through setContent. Tapping
 * outside the card closes all overlays via OverlayService and drops any pending shareIntent.
 * Tapping the card also closes them, starts that intent when something can handle it, and hides
 * the service's control centre.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import util.Logger;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.binding.FloatingViewNotificationBinding;

public class NotificationView extends FrameLayout {

    /**
     * Static, so one pending intent is shared by all instances; both click paths reset it to null,
     * so it fires at most once.
     */
    public static Intent shareIntent;
    private FloatingViewNotificationBinding binding;

    public NotificationView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = FloatingViewNotificationBinding.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -2));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                shareIntent = null;
            }
        });

        binding.getRoot().findViewById(R.id.floating_view_notification_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                        if (shareIntent != null) {
                            if (shareIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(shareIntent);
                            }
                            shareIntent = null;
                        }

                        // The service or its control centre may be absent; either null ends the
                        // handler after the overlays have already been asked to close.
                        if (OverlayService.overlayService == null) return;
                        if (OverlayService.overlayService.controlCenter == null) return;
                        OverlayService.overlayService.controlCenter.setShown(false);
                    }
                });
    }

    public void setContent(int imageRes, String title, String message) {
        // A failure while filling the card is logged rather than thrown, so callers see no
        // exception.
        try {
            binding.image.setImageResource(imageRes);
            binding.title.setText(title);
            binding.message.setText(message);
        } catch (Exception e) {
            Logger.logException("setContent", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Re-applies Home.fullScreen on every focus change, gained or lost, and ignores any
        // exception.
        try {
            Home.fullScreen(this);
        } catch (Exception ignored) {
        }
    }
}
