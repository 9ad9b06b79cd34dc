/*
 * Binds the help-disable settings screen, which holds an action bar with a back area, a title, six
 * step text views and a go text view. Both inflate overloads end in bind, which resolves the ten
 * children in a fixed nested order and throws naming the first absent id. getRoot hands out the
 * RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Instances exist only after all ten children were found, so no field needs a null check.
 */
public final class SettingsHelpDisableBinding {
    private final RelativeLayout rootView;
    /**
     * Holds the child with id activity_settings_help_disable_tvGo, the only id here that uses the
     * layout's name as a prefix.
     */
    public final TextViewExt goText;
    public final LinearLayout backLayout;
    public final RelativeLayout actionBar;
    /**
     * step1 to step6 hold tvStep1 to tvStep6 in matching order; the constructor takes them as
     * consecutive arguments of one type, so reordering the parameters would swap steps without any
     * error.
     */
    public final TextViewExt step1;
    public final TextViewExt step2;
    public final TextViewExt step3;
    public final TextViewExt step4;
    public final TextViewExt step5;
    public final TextViewExt step6;
    public final TextViewExt title;

    private SettingsHelpDisableBinding(RelativeLayout relativeLayout, TextViewExt textViewExt, LinearLayout linearLayout, RelativeLayout relativeLayout2, TextViewExt textViewExt2, TextViewExt textViewExt3, TextViewExt textViewExt4, TextViewExt textViewExt5, TextViewExt textViewExt6, TextViewExt textViewExt7, TextViewExt textViewExt8) {
        rootView = relativeLayout;
        goText = textViewExt;
        backLayout = linearLayout;
        actionBar = relativeLayout2;
        step1 = textViewExt2;
        step2 = textViewExt3;
        step3 = textViewExt4;
        step4 = textViewExt5;
        step5 = textViewExt6;
        step6 = textViewExt7;
        title = textViewExt8;
    }

    /**
     * Checks the go text, back area and action bar, then the six steps in ascending order, and the
     * title last; each check is nested inside the previous one.
     */
    public static SettingsHelpDisableBinding bind(View view) {
        // Holds the id of the lookup in progress; when tvStep1 through tvStep3 exist but tvStep4
        // does not, it is tvStep4 at the throw.
        int i = R.id.activity_settings_help_disable_tvGo;
        TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.activity_settings_help_disable_tvGo);
        if (textViewExt != null) {
            i = R.id.llBack;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBack);
            if (linearLayout != null) {
                i = R.id.rlActionbar;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlActionbar);
                if (relativeLayout != null) {
                    i = R.id.tvStep1;
                    TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep1);
                    if (textViewExt2 != null) {
                        i = R.id.tvStep2;
                        TextViewExt textViewExt3 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep2);
                        if (textViewExt3 != null) {
                            i = R.id.tvStep3;
                            TextViewExt textViewExt4 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep3);
                            if (textViewExt4 != null) {
                                i = R.id.tvStep4;
                                TextViewExt textViewExt5 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep4);
                                if (textViewExt5 != null) {
                                    i = R.id.tvStep5;
                                    TextViewExt textViewExt6 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep5);
                                    if (textViewExt6 != null) {
                                        i = R.id.tvStep6;
                                        TextViewExt textViewExt7 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvStep6);
                                        if (textViewExt7 != null) {
                                            i = R.id.tvTitle;
                                            TextViewExt textViewExt8 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                            if (textViewExt8 != null) {
                                                // The root is cast to RelativeLayout only here,
                                                // after every child lookup has succeeded.
                                                return new SettingsHelpDisableBinding((RelativeLayout) view, textViewExt,
                                                        linearLayout, relativeLayout, textViewExt2, textViewExt3, textViewExt4, textViewExt5, textViewExt6, textViewExt7, textViewExt8);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the stored id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsHelpDisableBinding inflate(LayoutInflater layoutInflater) {
        // Shortcut that inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static SettingsHelpDisableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates the activity_settings_help_disable_ls layout unattached, so the returned view
        // is the layout root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.activity_settings_help_disable_ls, viewGroup,
                false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
