package ads.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for an ad row in a list: a full-width frame that receives one native ad view. The row
 * is built in code, as it holds nothing but the frame.
 */
public final class AdContainerBinding {
    @NonNull
    public final FrameLayout container;

    private AdContainerBinding(@NonNull FrameLayout container) {
        this.container = container;
    }

    @NonNull
    public FrameLayout getRoot() {
        return container;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        FrameLayout container = new FrameLayout(inflater.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(container);
        }
        return new AdContainerBinding(container);
    }
}
