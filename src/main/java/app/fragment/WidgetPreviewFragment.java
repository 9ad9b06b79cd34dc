/*
 * Shows a preview image and label for a widget taken either from a system AppWidgetProviderInfo or
 * from a WidgetConfig.WidgetType. Each setter redraws at once if the view exists. Otherwise
 * onCreateView applies the stored values after inflating. When both sources are set, the
 * WidgetType is drawn last and so wins.
 */
package app.fragment;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.WidgetPreviewBinding;

import app.launcher.WidgetConfig;

public class WidgetPreviewFragment extends Fragment {
    private WidgetPreviewBinding binding;

    private WidgetConfig.WidgetType widgetItem;
    private AppWidgetProviderInfo widgetInfo;
    private FrameLayout container;

    private void updatePreview() {
        // Returns early when there is nothing to show, no view yet or no context, so the setters
        // can be called at any time.
        if (widgetInfo == null && widgetItem == null) return;
        if (binding == null) return;
        if (getContext() == null) return;
        if (widgetInfo != null) {
            // The preview is requested at xxxhigh density for a sharp image. If the provider has
            // no preview, its icon is shown instead.
            Drawable drawable = widgetInfo.loadPreviewImage(getContext(), DisplayMetrics.DENSITY_XXXHIGH);
            if (drawable != null) {
                binding.ivPreview.setImageDrawable(drawable);
            } else {
                binding.ivPreview.setImageDrawable(widgetInfo.loadIcon(getContext(), DisplayMetrics.DENSITY_XXXHIGH));
            }
            binding.tvLabel.setText(widgetInfo.loadLabel(getContext().getPackageManager()));
        }
        if (widgetItem != null) {
            binding.ivPreview.setImageResource(widgetItem.getPreviewRes());
            binding.tvLabel.setText(widgetItem.getDetailRes());
        }

    }

    private void refresh() {
        updatePreview();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        // The cached root is detached from the previous wrapper before being added to a new one,
        // because a view can have only one parent.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        container = new FrameLayout(getActivity());
        if (binding == null) {
            binding = WidgetPreviewBinding.inflate(inflater, container1, false);
            // This applies any widget that was set before the view existed, when updatePreview had
            // returned early.
            refresh();
        }
        container.addView(binding.getRoot());
        return container;
    }

    public void setWidgetInfo(AppWidgetProviderInfo widgetInfo) {
        this.widgetInfo = widgetInfo;
        updatePreview();
    }

    public void setWidgetItem(WidgetConfig.WidgetType widgetItem) {
        this.widgetItem = widgetItem;
        updatePreview();
    }
}
