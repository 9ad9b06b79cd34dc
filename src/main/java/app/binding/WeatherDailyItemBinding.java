/*
 * Binds the views of the activity_weather_daily_item layout: an icon, its container and four text
 * views. inflate creates the layout and bind resolves each view by id, throwing a
 * NullPointerException that names the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WeatherDailyItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt ivIcon;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final TextViewExt tvDate;

    @NonNull
    public final TextViewExt tvPop;

    @NonNull
    public final TextViewExt tvStatus;

    @NonNull
    public final TextViewExt tvTemp;

    private WeatherDailyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivIcon,
            @NonNull LinearLayout llIcon, @NonNull TextViewExt tvDate, @NonNull TextViewExt tvPop,
            @NonNull TextViewExt tvStatus, @NonNull TextViewExt tvTemp) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llIcon = llIcon;
        this.tvDate = tvDate;
        this.tvPop = tvPop;
        this.tvStatus = tvStatus;
        this.tvTemp = tvTemp;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers always pass a parent argument, which may be
     * null when attachToParent is false.
     */
    @NonNull
    public static WeatherDailyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root, not parent, comes back for bind; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_weather_daily_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order; a found view of the wrong class throws ClassCastException at its
     * assignment, while a missing one ends the block.
     */
    @NonNull
    public static WeatherDailyItemBinding bind(@NonNull View rootView) {
        // Holds the id tried last, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llIcon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewExt tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPop;
            TextViewExt tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextViewExt tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextViewExt tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new WeatherDailyItemBinding((RelativeLayout) rootView, ivIcon, llIcon, tvDate,
                    tvPop, tvStatus, tvTemp);
        }
        // If tvPop is missing, id still equals R.id.tvPop, so the message ends in ":id/tvPop" and
        // tvStatus and tvTemp are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
