/*
 * Gives typed access to the views of the activity_settings_others layout, which holds several
 * settings rows plus an action bar, a progress bar, an ads banner and icon-pack and icon-size
 * sections. The inflate overloads inflate that layout and pass its root to bind. bind resolves
 * each view by id in a fixed order, storing the id being tried first, and only when every lookup
 * succeeds passes them all with the root to the private constructor. The first view that is not
 * found ends the lookups, and bind throws a NullPointerException naming that view's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * The root has no field of its own besides the private rootView, so callers reach it only through
 * getRoot.
 */
public final class OtherSettingsBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound to activity_settings_font_size_cv; the field name and the id differ, so check the
     * pairing in bind before renaming either.
     */
    @NonNull
    public final CardView cardFontSize;

    /**
     * Bound to activity_settings_icon_size_tv, a different view from tvIconSize, which bind fills
     * from the id tvIconSize.
     */
    @NonNull
    public final TextViewExt tvIconSizeLabel;

    /**
     * Each of the settings named annoying, audio recorder, battery percent, time format and swipe
     * search bar has a pair of text fields, bound to ids ending in _tv and _tvExt. The same
     * settings also have matching card, checkbox and rl fields further down.
     */
    @NonNull
    public final TextViewExt tvAnnoying;

    @NonNull
    public final TextViewExt tvAnnoyingExt;

    @NonNull
    public final TextViewExt tvAudioRecorder;

    @NonNull
    public final TextViewExt tvAudioRecorderExt;

    @NonNull
    public final TextViewExt tvBatteryPercent;

    @NonNull
    public final TextViewExt tvBatteryPercentExt;

    @NonNull
    public final TextViewExt tvTimeFormat;

    @NonNull
    public final TextViewExt tvTimeFormatExt;

    @NonNull
    public final TextViewExt tvSwipeSearchBar;

    @NonNull
    public final TextViewExt tvSwipeSearchBarExt;

    @NonNull
    public final AdsBanner adsBanner;

    /**
     * The six cards are bound to cardView0 through cardView5. In order, these go to annoying,
     * audio recorder, battery percent, search bar, time format and the icon pack row.
     */
    @NonNull
    public final CardView cardAnnoying;

    @NonNull
    public final CardView cardAudioRecorder;

    @NonNull
    public final CardView cardBatteryPercent;

    /**
     * Bound to cardView3, while cardTimeFormat takes cardView4. This order differs from the text
     * fields, where time format is looked up before search bar.
     */
    @NonNull
    public final CardView cardSearchBar;

    @NonNull
    public final CardView cardTimeFormat;

    /**
     * Bound to cardView5 and distinct from cardIconPack, which bind fills from the id cvIconPack.
     */
    @NonNull
    public final CardView cardIconPackRow;

    /**
     * Each checkbox field is bound to an id that matches its field name exactly.
     */
    @NonNull
    public final AppCompatCheckBox cbAnnoying;

    @NonNull
    public final AppCompatCheckBox cbAudioRecorder;

    @NonNull
    public final AppCompatCheckBox cbBatteryPercent;

    @NonNull
    public final AppCompatCheckBox cbSearchBar;

    @NonNull
    public final AppCompatCheckBox cbTimeFormat;

    @NonNull
    public final CardView cardIconPack;

    /**
     * Bound to the id iconPackName.
     */
    @NonNull
    public final TextViewExt tvIconPackName;

    /**
     * The four layout fields are bound to ids with the prefix ll (llAll, llBack, llIconPack,
     * llIconSize) rather than layout.
     */
    @NonNull
    public final LinearLayout layoutAll;

    @NonNull
    public final LinearLayout layoutBack;

    @NonNull
    public final LinearLayout layoutIconPack;

    @NonNull
    public final LinearLayout layoutIconSize;

    /**
     * Bound to the short id pb.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Ids such as rlActionbar, rlContent, llBack, adsBanner and tvTitle also appear in the
     * app-lock binding. findChildViewById only searches below the given root, so the same id in
     * the two layouts resolves separately in each.
     */
    @NonNull
    public final RelativeLayout rlActionbar;

    @NonNull
    public final RelativeLayout rlAnnoying;

    @NonNull
    public final RelativeLayout rlAudioRecorder;

    @NonNull
    public final RelativeLayout rlBatteryPercent;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlSearchBar;

    @NonNull
    public final RelativeLayout rlTimeFormat;

    @NonNull
    public final TextViewExt tvIconSize;

    @NonNull
    public final TextViewExt tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded. Its parameter order matches the
     * argument list at the end of bind, so add a view in both places together.
     */
    private OtherSettingsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardFontSize,
            @NonNull TextViewExt tvIconSizeLabel, @NonNull TextViewExt tvAnnoying,
            @NonNull TextViewExt tvAnnoyingExt, @NonNull TextViewExt tvAudioRecorder,
            @NonNull TextViewExt tvAudioRecorderExt, @NonNull TextViewExt tvBatteryPercent,
            @NonNull TextViewExt tvBatteryPercentExt, @NonNull TextViewExt tvTimeFormat,
            @NonNull TextViewExt tvTimeFormatExt, @NonNull TextViewExt tvSwipeSearchBar,
            @NonNull TextViewExt tvSwipeSearchBarExt, @NonNull AdsBanner adsBanner,
            @NonNull CardView cardAnnoying, @NonNull CardView cardAudioRecorder,
            @NonNull CardView cardBatteryPercent, @NonNull CardView cardSearchBar,
            @NonNull CardView cardTimeFormat, @NonNull CardView cardIconPackRow,
            @NonNull AppCompatCheckBox cbAnnoying, @NonNull AppCompatCheckBox cbAudioRecorder,
            @NonNull AppCompatCheckBox cbBatteryPercent, @NonNull AppCompatCheckBox cbSearchBar,
            @NonNull AppCompatCheckBox cbTimeFormat, @NonNull CardView cardIconPack,
            @NonNull TextViewExt tvIconPackName, @NonNull LinearLayout layoutAll,
            @NonNull LinearLayout layoutBack, @NonNull LinearLayout layoutIconPack,
            @NonNull LinearLayout layoutIconSize, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlAnnoying,
            @NonNull RelativeLayout rlAudioRecorder, @NonNull RelativeLayout rlBatteryPercent,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlSearchBar,
            @NonNull RelativeLayout rlTimeFormat, @NonNull TextViewExt tvIconSize,
            @NonNull TextViewExt tvTitle) {
        this.rootView = rootView;
        this.cardFontSize = cardFontSize;
        this.tvIconSizeLabel = tvIconSizeLabel;
        this.tvAnnoying = tvAnnoying;
        this.tvAnnoyingExt = tvAnnoyingExt;
        this.tvAudioRecorder = tvAudioRecorder;
        this.tvAudioRecorderExt = tvAudioRecorderExt;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvBatteryPercentExt = tvBatteryPercentExt;
        this.tvTimeFormat = tvTimeFormat;
        this.tvTimeFormatExt = tvTimeFormatExt;
        this.tvSwipeSearchBar = tvSwipeSearchBar;
        this.tvSwipeSearchBarExt = tvSwipeSearchBarExt;
        this.adsBanner = adsBanner;
        this.cardAnnoying = cardAnnoying;
        this.cardAudioRecorder = cardAudioRecorder;
        this.cardBatteryPercent = cardBatteryPercent;
        this.cardSearchBar = cardSearchBar;
        this.cardTimeFormat = cardTimeFormat;
        this.cardIconPackRow = cardIconPackRow;
        this.cbAnnoying = cbAnnoying;
        this.cbAudioRecorder = cbAudioRecorder;
        this.cbBatteryPercent = cbBatteryPercent;
        this.cbSearchBar = cbSearchBar;
        this.cbTimeFormat = cbTimeFormat;
        this.cardIconPack = cardIconPack;
        this.tvIconPackName = tvIconPackName;
        this.layoutAll = layoutAll;
        this.layoutBack = layoutBack;
        this.layoutIconPack = layoutIconPack;
        this.layoutIconSize = layoutIconSize;
        this.progressBar = progressBar;
        this.rlActionbar = rlActionbar;
        this.rlAnnoying = rlAnnoying;
        this.rlAudioRecorder = rlAudioRecorder;
        this.rlBatteryPercent = rlBatteryPercent;
        this.rlContent = rlContent;
        this.rlSearchBar = rlSearchBar;
        this.rlTimeFormat = rlTimeFormat;
        this.tvIconSize = tvIconSize;
        this.tvTitle = tvTitle;
    }

    /**
     * The only way to reach the root view, since no public field refers to it.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and must be
     * added to a hierarchy by the caller.
     */
    @NonNull
    public static OtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater create layout parameters suited to it without attaching.
     * With attachToParent true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static OtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout root itself, not parent; that root is
        // what bind needs.
        View root = inflater.inflate(R.layout.activity_settings_others, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, not only one from inflate, provided it is a
     * RelativeLayout containing every id below.
     */
    @NonNull
    public static OtherSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early break it names the view that was missing.
        int id;
        // Any break leaves this labelled block and skips the return, reaching the throw after it.
        // Falling through to the return means every lookup succeeded.
        missingId: {
            id = R.id.activity_settings_font_size_cv;
            // The generic result is cast to the declared type at this assignment, so a view with
            // this id but of another class throws ClassCastException rather than breaking out.
            CardView cardFontSize = ViewBindings.findChildViewById(rootView, id);
            if (cardFontSize == null) {
                break missingId;
            }

            id = R.id.activity_settings_icon_size_tv;
            TextViewExt tvIconSizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIconSizeLabel == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_annoying_tv;
            TextViewExt tvAnnoying = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnoying == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_annoying_tvExt;
            TextViewExt tvAnnoyingExt = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnoyingExt == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_audio_recorder_tv;
            TextViewExt tvAudioRecorder = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRecorder == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_audio_recorder_tvExt;
            TextViewExt tvAudioRecorderExt = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRecorderExt == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_battery_percent_tv;
            TextViewExt tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercent == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_battery_percent_tvExt;
            TextViewExt tvBatteryPercentExt = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercentExt == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_time_format_tv;
            TextViewExt tvTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFormat == null) {
                break missingId;
            }

            id = R.id.activity_settings_others_time_format_tvExt;
            TextViewExt tvTimeFormatExt = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFormatExt == null) {
                break missingId;
            }

            id = R.id.activity_settings_swipe_search_bar_tv;
            TextViewExt tvSwipeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeSearchBar == null) {
                break missingId;
            }

            id = R.id.activity_settings_swipe_search_bar_tvExt;
            TextViewExt tvSwipeSearchBarExt = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeSearchBarExt == null) {
                break missingId;
            }

            id = R.id.adsBanner;
            AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            // cardView0 feeds cardAnnoying; the numbered ids give no hint of their row, so the
            // pairing is defined only here.
            id = R.id.cardView0;
            CardView cardAnnoying = ViewBindings.findChildViewById(rootView, id);
            if (cardAnnoying == null) {
                break missingId;
            }

            id = R.id.cardView1;
            CardView cardAudioRecorder = ViewBindings.findChildViewById(rootView, id);
            if (cardAudioRecorder == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (cardBatteryPercent == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (cardSearchBar == null) {
                break missingId;
            }

            id = R.id.cardView4;
            CardView cardTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (cardTimeFormat == null) {
                break missingId;
            }

            id = R.id.cardView5;
            CardView cardIconPackRow = ViewBindings.findChildViewById(rootView, id);
            if (cardIconPackRow == null) {
                break missingId;
            }

            id = R.id.cbAnnoying;
            AppCompatCheckBox cbAnnoying = ViewBindings.findChildViewById(rootView, id);
            if (cbAnnoying == null) {
                break missingId;
            }

            id = R.id.cbAudioRecorder;
            AppCompatCheckBox cbAudioRecorder = ViewBindings.findChildViewById(rootView, id);
            if (cbAudioRecorder == null) {
                break missingId;
            }

            id = R.id.cbBatteryPercent;
            AppCompatCheckBox cbBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (cbBatteryPercent == null) {
                break missingId;
            }

            id = R.id.cbSearchBar;
            AppCompatCheckBox cbSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (cbSearchBar == null) {
                break missingId;
            }

            id = R.id.cbTimeFormat;
            AppCompatCheckBox cbTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (cbTimeFormat == null) {
                break missingId;
            }

            id = R.id.cvIconPack;
            CardView cardIconPack = ViewBindings.findChildViewById(rootView, id);
            if (cardIconPack == null) {
                break missingId;
            }

            id = R.id.iconPackName;
            TextViewExt tvIconPackName = ViewBindings.findChildViewById(rootView, id);
            if (tvIconPackName == null) {
                break missingId;
            }

            id = R.id.llAll;
            LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutAll == null) {
                break missingId;
            }

            // Stored as layoutBack although the id is llBack.
            id = R.id.llBack;
            LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }

            id = R.id.llIconPack;
            LinearLayout layoutIconPack = ViewBindings.findChildViewById(rootView, id);
            if (layoutIconPack == null) {
                break missingId;
            }

            id = R.id.llIconSize;
            LinearLayout layoutIconSize = ViewBindings.findChildViewById(rootView, id);
            if (layoutIconSize == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.rlAnnoying;
            RelativeLayout rlAnnoying = ViewBindings.findChildViewById(rootView, id);
            if (rlAnnoying == null) {
                break missingId;
            }

            id = R.id.rlAudioRecorder;
            RelativeLayout rlAudioRecorder = ViewBindings.findChildViewById(rootView, id);
            if (rlAudioRecorder == null) {
                break missingId;
            }

            id = R.id.rlBatteryPercent;
            RelativeLayout rlBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryPercent == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlSearchBar;
            RelativeLayout rlSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchBar == null) {
                break missingId;
            }

            id = R.id.rlTimeFormat;
            RelativeLayout rlTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeFormat == null) {
                break missingId;
            }

            id = R.id.tvIconSize;
            TextViewExt tvIconSize = ViewBindings.findChildViewById(rootView, id);
            if (tvIconSize == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Unlike the app-lock binding, this is the only cast of the root. A root that is not a
            // RelativeLayout passes every lookup and then fails here with ClassCastException.
            return new OtherSettingsBinding((RelativeLayout) rootView, cardFontSize, tvIconSizeLabel,
                    tvAnnoying, tvAnnoyingExt, tvAudioRecorder, tvAudioRecorderExt,
                    tvBatteryPercent, tvBatteryPercentExt, tvTimeFormat, tvTimeFormatExt,
                    tvSwipeSearchBar, tvSwipeSearchBarExt, adsBanner, cardAnnoying, cardAudioRecorder,
                    cardBatteryPercent, cardSearchBar, cardTimeFormat, cardIconPackRow, cbAnnoying,
                    cbAudioRecorder, cbBatteryPercent, cbSearchBar, cbTimeFormat, cardIconPack,
                    tvIconPackName, layoutAll, layoutBack, layoutIconPack, layoutIconSize,
                    progressBar, rlActionbar, rlAnnoying, rlAudioRecorder, rlBatteryPercent,
                    rlContent, rlSearchBar, rlTimeFormat, tvIconSize, tvTitle);
        }
        // For example, if cbAnnoying is the first view not found, id still holds R.id.cbAnnoying.
        // The message then ends in ":id/cbAnnoying", and no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
