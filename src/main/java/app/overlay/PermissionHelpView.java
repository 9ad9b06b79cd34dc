/*
 * Temporary full-screen help overlay added straight to the WindowManager. show attaches it only
 * when the app may draw overlays, and schedules dismiss five seconds later. A tap anywhere
 * dismisses it sooner. dismiss hides the view and detaches it from the window manager.
 */
package app.overlay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import util.Logger;

import app.binding.ViewPermissionHelpBinding;

public class PermissionHelpView extends FrameLayout {

    private ViewPermissionHelpBinding binding;

    public PermissionHelpView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ViewPermissionHelpBinding.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        // Hidden first, so the view disappears even if removeView fails.
        setVisibility(View.GONE);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            try {
                // Exceptions are swallowed, so a second dismiss, from a tap and then the timer,
                // ends quietly once the view is no longer attached.
                windowManager.removeView(this);
            } catch (Exception ignored) {
            }
        }
    }

    public void show() {
        // Without overlay permission, show does nothing and no timer is set.
        if (Settings.canDrawOverlays(getContext())) {
            try {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    // Only the window type argument differs between Android O and later and older
                    // releases; the other arguments are the same in both branches.
                    windowManager.addView(this,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                                    new WindowManager.LayoutParams(-1,
                                            -1,
                                            2038,
                                            256,
                                            -3) :
                                    new WindowManager.LayoutParams(-1,
                                            -1,
                                            2002,
                                            256,
                                            -3));
                    // Dismissing early does not remove this runnable, so dismiss still runs at the
                    // five-second mark.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                Logger.logException("show permission help", e);
            }
        }
    }
}
