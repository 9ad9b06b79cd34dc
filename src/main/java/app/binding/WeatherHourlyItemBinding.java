/*
 * Holds typed references to the four children of the activity_weather_hourly_item layout and to
 * its LinearLayout root. The single inflate method takes a parent and an attach flag, builds the
 * tree unattached and passes it to bind. bind resolves the icon and three text views in order. It
 * constructs an instance only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WeatherHourlyItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt icon;

  @NonNull
  public final TextViewExt pop;

  @NonNull
  public final TextViewExt temp;

  @NonNull
  public final TextViewExt time;

  private WeatherHourlyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt icon,
      @NonNull TextViewExt pop, @NonNull TextViewExt temp, @NonNull TextViewExt time) {
    this.rootView = rootView;
    this.icon = icon;
    this.pop = pop;
    this.temp = temp;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation. It must be non-null when attachToParent is
    // true, because it then receives addView.
    View root = inflater.inflate(R.layout.activity_weather_hourly_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHourlyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, pop, temp, time. If both tvTemp and tvTime are missing, the exception
      // names tvTemp.
      id = R.id.ivIcon;
      ImageViewExt icon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvPop;
      TextViewExt pop = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextViewExt temp = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewExt time = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found.
      return new WeatherHourlyItemBinding((LinearLayout) rootView, icon, pop, temp, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
