/*
 * Binds the activity_weather_page layout to twenty-nine typed child views: one AdsNative, three
 * ImageViewExt icons, a ProgressBar, two RecyclerView lists, eight RelativeLayout containers and
 * fourteen TextViewExt fields. The FrameLayout root is held privately behind getRoot. inflate
 * builds the tree and hands it to bind. bind looks up every child id in a fixed order and calls
 * the private constructor only once all are found, so no field of a returned instance is null. A
 * missing child stops bind with a NullPointerException naming its id, and a child of the wrong
 * type stops it with a ClassCastException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WeatherPageBinding {
  /**
   * This is the layout root returned by getRoot. bind casts rootView to FrameLayout only after all
   * twenty-nine lookups, so a root of another type fails at that last step.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsNative adsView;

  /**
   * feelsLikeIcon, humIcon and pressIcon come from ids feelsLike_ivIcon, hum_ivIcon and
   * press_ivIcon, whose naming differs from the other ids. Renaming one in the layout needs the
   * matching change in bind, or the lookup reports it missing.
   */
  @NonNull
  public final ImageViewExt feelsLikeIcon;

  @NonNull
  public final ImageViewExt humIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageViewExt pressIcon;

  /**
   * dailyList and hourlyList are bound as bare RecyclerViews; bind sets neither an adapter nor a
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final RecyclerView hourlyList;

  /**
   * The eight RelativeLayout fields are found by rl-prefixed ids, from rlAir to rlWind. Each is
   * cast on lookup, so the views with those ids must stay RelativeLayouts in the layout.
   */
  @NonNull
  public final RelativeLayout airLayout;

  @NonNull
  public final RelativeLayout feelsLikeLayout;

  @NonNull
  public final RelativeLayout humLayout;

  @NonNull
  public final RelativeLayout pressLayout;

  @NonNull
  public final RelativeLayout rainLayout;

  @NonNull
  public final RelativeLayout sunLayout;

  @NonNull
  public final RelativeLayout visibilityLayout;

  @NonNull
  public final RelativeLayout windLayout;

  /**
   * The fourteen TextViewExt fields are fetched last, in alphabetical order of their tv-prefixed
   * ids from tvAir to tvWind. A missing text view is therefore reported only when every earlier
   * lookup has already succeeded.
   */
  @NonNull
  public final TextViewExt airText;

  @NonNull
  public final TextViewExt airMsgText;

  @NonNull
  public final TextViewExt feelsLikeText;

  @NonNull
  public final TextViewExt humText;

  @NonNull
  public final TextViewExt locationText;

  @NonNull
  public final TextViewExt maxMinText;

  @NonNull
  public final TextViewExt pressText;

  @NonNull
  public final TextViewExt rainText;

  @NonNull
  public final TextViewExt statusText;

  @NonNull
  public final TextViewExt sunriseText;

  @NonNull
  public final TextViewExt sunsetText;

  @NonNull
  public final TextViewExt tempText;

  @NonNull
  public final TextViewExt visibilityText;

  @NonNull
  public final TextViewExt windText;

  /**
   * This constructor is private; only bind calls it, with thirty non-null views, and it stores
   * each reference as given. The argument order must line up with the field assignments below,
   * because several adjacent parameters share a type and a swap would still compile.
   */
  private WeatherPageBinding(@NonNull FrameLayout rootView, @NonNull AdsNative adsView,
      @NonNull ImageViewExt feelsLikeIcon, @NonNull ImageViewExt humIcon,
      @NonNull ProgressBar progressBar, @NonNull ImageViewExt pressIcon,
      @NonNull RecyclerView dailyList, @NonNull RecyclerView hourlyList,
      @NonNull RelativeLayout airLayout, @NonNull RelativeLayout feelsLikeLayout,
      @NonNull RelativeLayout humLayout, @NonNull RelativeLayout pressLayout,
      @NonNull RelativeLayout rainLayout, @NonNull RelativeLayout sunLayout,
      @NonNull RelativeLayout visibilityLayout, @NonNull RelativeLayout windLayout,
      @NonNull TextViewExt airText, @NonNull TextViewExt airMsgText,
      @NonNull TextViewExt feelsLikeText, @NonNull TextViewExt humText,
      @NonNull TextViewExt locationText, @NonNull TextViewExt maxMinText,
      @NonNull TextViewExt pressText, @NonNull TextViewExt rainText,
      @NonNull TextViewExt statusText, @NonNull TextViewExt sunriseText,
      @NonNull TextViewExt sunsetText, @NonNull TextViewExt tempText,
      @NonNull TextViewExt visibilityText, @NonNull TextViewExt windText) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.feelsLikeIcon = feelsLikeIcon;
    this.humIcon = humIcon;
    this.progressBar = progressBar;
    this.pressIcon = pressIcon;
    this.dailyList = dailyList;
    this.hourlyList = hourlyList;
    this.airLayout = airLayout;
    this.feelsLikeLayout = feelsLikeLayout;
    this.humLayout = humLayout;
    this.pressLayout = pressLayout;
    this.rainLayout = rainLayout;
    this.sunLayout = sunLayout;
    this.visibilityLayout = visibilityLayout;
    this.windLayout = windLayout;
    this.airText = airText;
    this.airMsgText = airMsgText;
    this.feelsLikeText = feelsLikeText;
    this.humText = humText;
    this.locationText = locationText;
    this.maxMinText = maxMinText;
    this.pressText = pressText;
    this.rainText = rainText;
    this.statusText = statusText;
    this.sunriseText = sunriseText;
    this.sunsetText = sunsetText;
    this.tempText = tempText;
    this.visibilityText = visibilityText;
    this.windText = windText;
  }

  /**
   * Returns the same FrameLayout that bind was given, not a copy of it.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers must pass parent and attachToParent
   * explicitly; a null parent with false inflates the page without parent layout params.
   */
  @NonNull
  public static WeatherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated FrameLayout and not the
    // parent. When attachToParent is true, the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_weather_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name, from adsNative to tvWind, and id is set before
    // each one, so a break leaves id on the first missing view. If pb and tvTemp are both absent,
    // the exception names pb.
    missingId: {
      id = R.id.adsNative;
      AdsNative adsView = (AdsNative) ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.feelsLike_ivIcon;
      ImageViewExt feelsLikeIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeIcon == null) {
        break missingId;
      }

      id = R.id.hum_ivIcon;
      ImageViewExt humIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (humIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      // A view with the pb id that is not a ProgressBar throws ClassCastException here instead of
      // the missing-view NullPointerException. The same holds for every cast lookup in this block.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.press_ivIcon;
      ImageViewExt pressIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (pressIcon == null) {
        break missingId;
      }

      id = R.id.rcDaily;
      RecyclerView dailyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.rcHourly;
      RecyclerView hourlyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hourlyList == null) {
        break missingId;
      }

      id = R.id.rlAir;
      RelativeLayout airLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (airLayout == null) {
        break missingId;
      }

      id = R.id.rlFeelsLike;
      RelativeLayout feelsLikeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeLayout == null) {
        break missingId;
      }

      id = R.id.rlHum;
      RelativeLayout humLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (humLayout == null) {
        break missingId;
      }

      id = R.id.rlPress;
      RelativeLayout pressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pressLayout == null) {
        break missingId;
      }

      id = R.id.rlRain;
      RelativeLayout rainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rainLayout == null) {
        break missingId;
      }

      id = R.id.rlSun;
      RelativeLayout sunLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sunLayout == null) {
        break missingId;
      }

      id = R.id.rlVisibility;
      RelativeLayout visibilityLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (visibilityLayout == null) {
        break missingId;
      }

      id = R.id.rlWind;
      RelativeLayout windLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (windLayout == null) {
        break missingId;
      }

      id = R.id.tvAir;
      TextViewExt airText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (airText == null) {
        break missingId;
      }

      id = R.id.tvAirMsg;
      TextViewExt airMsgText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (airMsgText == null) {
        break missingId;
      }

      id = R.id.tvFeelsLike;
      TextViewExt feelsLikeText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeText == null) {
        break missingId;
      }

      id = R.id.tvHum;
      TextViewExt humText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (humText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextViewExt locationText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvMaxMin;
      TextViewExt maxMinText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (maxMinText == null) {
        break missingId;
      }

      id = R.id.tvPress;
      TextViewExt pressText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (pressText == null) {
        break missingId;
      }

      id = R.id.tvRain;
      TextViewExt rainText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (rainText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextViewExt statusText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvSunrise;
      TextViewExt sunriseText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (sunriseText == null) {
        break missingId;
      }

      id = R.id.tvSunset;
      TextViewExt sunsetText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (sunsetText == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextViewExt tempText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.tvVisibility;
      TextViewExt visibilityText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (visibilityText == null) {
        break missingId;
      }

      id = R.id.tvWind;
      TextViewExt windText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      // rootView is cast only here, so it must be a FrameLayout, and the arguments must follow the
      // constructor's parameter order.
      return new WeatherPageBinding((FrameLayout) rootView, adsView, feelsLikeIcon, humIcon,
          progressBar, pressIcon, dailyList, hourlyList, airLayout, feelsLikeLayout, humLayout,
          pressLayout, rainLayout, sunLayout, visibilityLayout, windLayout, airText, airMsgText,
          feelsLikeText, humText, locationText, maxMinText, pressText, rainText, statusText,
          sunriseText, sunsetText, tempText, visibilityText, windText);
    }
    // getResourceName converts the int id into its full "package:id/name" form, so the message
    // names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
