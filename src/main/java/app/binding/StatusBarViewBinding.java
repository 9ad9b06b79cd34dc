/*
 * Binds the view_status_bar layout, a RelativeLayout root holding status icons, a recorder widget
 * and two text views, to typed final fields. bind looks up eight children by id in order and
 * throws on the first missing one; containerLayout is not looked up but is the root view itself.
 * Both inflate overloads inflate the layout detached, optionally add it to parent, then delegate
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.StatusBarRecorder;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class StatusBarViewBinding {
    private final RelativeLayout rootView;

    public final ImageViewExt airPlaneIcon;

    public final ImageViewExt batteryIcon;

    /**
     * Refers to the same object as rootView, giving callers a public handle to the root container
     * alongside the private field behind getRoot.
     */
    public final RelativeLayout containerLayout;

    public final ImageViewExt locationIcon;

    public final TextViewExt mobileDataText;

    public final StatusBarRecorder recorder;

    public final ImageViewExt signalIcon;

    public final TextViewExt timeText;

    public final ImageViewExt wifiIcon;

    private StatusBarViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt airPlaneIcon, @NonNull ImageViewExt batteryIcon,
            @NonNull ImageViewExt locationIcon, @NonNull ImageViewExt signalIcon,
            @NonNull ImageViewExt wifiIcon, @NonNull StatusBarRecorder recorder,
            @NonNull RelativeLayout containerLayout, @NonNull TextViewExt mobileDataText,
            @NonNull TextViewExt timeText) {
        this.rootView = rootView;
        this.airPlaneIcon = airPlaneIcon;
        this.batteryIcon = batteryIcon;
        this.locationIcon = locationIcon;
        this.signalIcon = signalIcon;
        this.wifiIcon = wifiIcon;
        this.recorder = recorder;
        this.containerLayout = containerLayout;
        this.mobileDataText = mobileDataText;
        this.timeText = timeText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root is never attached and its XML layout parameters are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root rather than parent;
        // attachment happens below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_status_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBarViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path below can report the id of the first child,
        // in lookup order, that findChildViewById did not return.
        int id;
        missingId: {
            id = R.id.ivAirPlane;
            ImageViewExt airPlaneIcon = ViewBindings.findChildViewById(rootView, id);
            if (airPlaneIcon == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageViewExt batteryIcon = ViewBindings.findChildViewById(rootView, id);
            if (batteryIcon == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            ImageViewExt locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            ImageViewExt signalIcon = ViewBindings.findChildViewById(rootView, id);
            if (signalIcon == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageViewExt wifiIcon = ViewBindings.findChildViewById(rootView, id);
            if (wifiIcon == null) {
                break missingId;
            }

            id = R.id.recorder;
            StatusBarRecorder recorder = ViewBindings.findChildViewById(rootView, id);
            if (recorder == null) {
                break missingId;
            }

            // The root needs no lookup, so id is left unchanged here and the container can never
            // be reported missing; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tvMobileData;
            TextViewExt mobileDataText = ViewBindings.findChildViewById(rootView, id);
            if (mobileDataText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextViewExt timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new StatusBarViewBinding((RelativeLayout) rootView, airPlaneIcon, batteryIcon,
                    locationIcon, signalIcon, wifiIcon, recorder, containerLayout, mobileDataText,
                    timeText);
        }
        // getResourceName converts the numeric id into its package:type/entry name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
