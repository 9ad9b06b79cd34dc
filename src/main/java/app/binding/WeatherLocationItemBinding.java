/*
 * Binds the activity_weather_location_item layout: the root RelativeLayout plus five required
 * TextViewExt children. inflate hands the root to bind, which first takes the root itself as
 * itemLayout. bind then finds the text views by ID in order and returns a holder, or throws and
 * names the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WeatherLocationItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind assigns it from the root rather than
     * from a lookup.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextViewExt tvAddress;

    @NonNull
    public final TextViewExt tvMaxMin;

    @NonNull
    public final TextViewExt tvName;

    @NonNull
    public final TextViewExt tvStatus;

    @NonNull
    public final TextViewExt tvTemp;

    private WeatherLocationItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemLayout, @NonNull TextViewExt tvAddress,
            @NonNull TextViewExt tvMaxMin, @NonNull TextViewExt tvName, @NonNull TextViewExt tvStatus,
            @NonNull TextViewExt tvTemp) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvAddress = tvAddress;
        this.tvMaxMin = tvMaxMin;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTemp = tvTemp;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherLocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only affects the root's layout
        // parameters, and the root is added below when attachToParent is true, which then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_weather_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherLocationItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // findChildViewById searches only below the root and never returns the root itself, so
            // the root is cast directly. Because this cast comes first, a root that is not a
            // RelativeLayout fails with ClassCastException before any ID is checked.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            // From here on, id is set before each search, so a break leaves it on the failed
            // lookup. With tvName and tvTemp both missing, tvName is reported.
            id = R.id.tvAddress;
            TextViewExt tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvMaxMin;
            TextViewExt tvMaxMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxMin == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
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

            // The first two arguments are the same view, cast once for rootView and once earlier
            // for itemLayout.
            return new WeatherLocationItemBinding((RelativeLayout) rootView, itemLayout, tvAddress,
                    tvMaxMin, tvName, tvStatus, tvTemp);
        }
        // id names the lookup that ended the block; getResourceName supplies its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
