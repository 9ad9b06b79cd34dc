/*
 * Step-by-step instruction card whose lines setUp fills for one of three guide types; a tap
 * anywhere asks OverlayService to remove the overlays.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.binding.FloatingViewHelpBinding2;

public class StepGuideView extends FrameLayout {
    private FloatingViewHelpBinding2 binding;

    public StepGuideView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = FloatingViewHelpBinding2.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -2));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }

    /**
     * Every "xxxxxx" in the chosen strings becomes the app name. Type 1 rewrites only step 2; type
     * 2 rewrites steps 1 and 2 and hides step 3; type 3 rewrites all three. Any other value leaves
     * the inflated text untouched.
     */
    public void setUp(int type) {
        if (type == 1) {
            // Steps 1 and 3 keep their inflated text for type 1.
            binding.tvStep2.setText(
                    getContext().getString(R.string.request_default_1_step2)
                            .replace("xxxxxx", getContext().getString(R.string.app_name))
            );
        } else if (type == 2) {
            binding.tvStep1.setText(
                    getContext().getString(R.string.request_default_2_step1)
                            .replace("xxxxxx", getContext().getString(R.string.app_name))
            );
            binding.tvStep2.setText(
                    getContext().getString(R.string.request_default_2_step2)
            );

            // Nothing here makes step 3 visible again, so setUp(3) after setUp(2) on the same view
            // leaves it hidden.
            binding.tvStep3.setVisibility(GONE);
        } else if (type == 3) {
            binding.tvStep1.setText(
                    getContext().getString(R.string.accessibility_enable_step1)
                            .replace("xxxxxx", getContext().getString(R.string.app_name))
            );
            binding.tvStep2.setText(
                    getContext().getString(R.string.accessibility_enable_step2)
                            .replace("xxxxxx", getContext().getString(R.string.app_name))
            );
            binding.tvStep3.setText(
                    getContext().getString(R.string.accessibility_enable_step3)
            );
        }
    }
}
