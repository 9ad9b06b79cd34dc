/*
 * RelativeLayout that inflates a demo layout resource and adds it so that it fills the whole view.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.launcher.launcher2022.R;

public class TransformerDemoView extends RelativeLayout {
    public TransformerDemoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the match-parent params are supplied here.
        addView(View.inflate(getContext(), R.layout.view_settings_transformer_demo0, null), new RelativeLayout.LayoutParams(-1, -1));
    }
}
