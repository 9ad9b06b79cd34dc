/*
 * Help banner shown in the overlay. It inflates a help layout below a top margin, shows the app
 * name in quotes in its step text, and sends "ACION_REMOVE_ALL_EXT" to OverlayService when tapped
 * anywhere.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import util.DimensionUtils;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.binding.FloatingViewHelpBinding;

public class HeaderView extends FrameLayout {
    private FloatingViewHelpBinding binding;

    public HeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.binding = FloatingViewHelpBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Margins of 12dp at the sides and 36dp at the top, converted to pixels for this display;
        // the bottom margin stays 0.
        layoutParams.setMargins(DimensionUtils.dpToPx(getContext(), 12), DimensionUtils.dpToPx(getContext(), 36), DimensionUtils.dpToPx(getContext(), 12), 0);
        addView(this.binding.getRoot(), layoutParams);
        // For an app name X the text reads "X", with the quote marks included.
        this.binding.tvStep1Ext.setText("\"" + getContext().getString(R.string.app_name) + "\"");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayService.startServiceExt(HeaderView.this.getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }
}
