/*
 * Overlay that asks the user to make this app the default launcher. The title is a string resource
 * in which the placeholder "xxxxxx" is swapped for the app name. The ok button asks LauncherHelper
 * for the current state and, from the callback's result, calls requestDefaultLauncher with true or
 * false. Tapping the backdrop container or the close button sends "ACION_REMOVE_ALL_EXT" to
 * OverlayService instead.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.binding.FloatingViewRequestDefaultBinding;
import app.launcher.LauncherHelper;

public class DefaultLauncherView extends FrameLayout {
    private FloatingViewRequestDefaultBinding binding;

    public DefaultLauncherView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        FloatingViewRequestDefaultBinding inflate = FloatingViewRequestDefaultBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        // Every occurrence of the placeholder is replaced, so a title "Set xxxxxx as default" with
        // app name X becomes "Set X as default".
        this.binding.title.setText(getContext().getString(R.string.dialog_request_default_title).replace("xxxxxx", getContext().getString(R.string.app_name)));
        this.binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherHelper.checkDefaultLauncher(DefaultLauncherView.this.getContext(), new LauncherHelper.LauncherCallback() {
                    @Override
                    public void onResult(int result) {
                        // Result 1 requests with true and result 2 with false; any other result
                        // leaves the overlay as it is.
                        if (result == 1) {
                            LauncherHelper.requestDefaultLauncher(DefaultLauncherView.this.getContext(), true);
                        } else if (result == 2) {
                            LauncherHelper.requestDefaultLauncher(DefaultLauncherView.this.getContext(), false);
                        }
                    }
                });
            }
        });
        // A tap on the container outside the content box dismisses through the service, while the
        // content's empty listener below stops taps inside it.
        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayService.startServiceExt(DefaultLauncherView.this.getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
        // Swallows taps so they do not reach the container behind it.
        this.binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayService.startServiceExt(DefaultLauncherView.this.getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }
}
