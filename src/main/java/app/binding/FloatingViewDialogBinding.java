/*
 * Gives direct fields for the seven children of the floating dialog layout: a checkbox, a card
 * container and five text views. inflate builds the tree without attaching it, optionally adds it
 * to a parent, and always passes it to bind. bind checks the children one at a time, stops at the
 * first absent id and throws with its resource name. The RelativeLayout root is kept private and
 * handed out by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * All seven public fields are set once in the private constructor and never reassigned.
 */
public final class FloatingViewDialogBinding {
    private final RelativeLayout rootView;
    public final CheckBox accept;
    public final CardView content;
    /**
     * Fields map to ids by position: accept is cbAccept, content cvContent, disable tvDisable,
     * message tvMsg, no tvNo, title tvTitle, yes tvYes.
     */
    public final TextViewExt disable;
    public final TextViewExt message;
    public final TextViewExt no;
    public final TextViewExt title;
    public final TextViewExt yes;

    private FloatingViewDialogBinding(RelativeLayout relativeLayout, CheckBox checkBox,
                                      CardView cardView, TextViewExt textViewExt,
                                      TextViewExt textViewExt2, TextViewExt textViewExt3,
                                      TextViewExt textViewExt4, TextViewExt textViewExt5) {
        rootView = relativeLayout;
        accept = checkBox;
        content = cardView;
        disable = textViewExt;
        message = textViewExt2;
        no = textViewExt3;
        title = textViewExt4;
        yes = textViewExt5;
    }

    /**
     * Lookups run in the order cbAccept, cvContent, tvDisable, tvMsg, tvNo, tvTitle, tvYes, and
     * each runs only when all earlier ones succeeded; with both cbAccept and tvNo missing, the
     * message names cbAccept.
     */
    public static FloatingViewDialogBinding bind(View view) {
        int i = R.id.cbAccept;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbAccept);
        if (checkBox != null) {
            i = R.id.cvContent;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cvContent);
            if (cardView != null) {
                i = R.id.tvDisable;
                TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvDisable);
                if (textViewExt != null) {
                    i = R.id.tvMsg;
                    TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvMsg);
                    if (textViewExt2 != null) {
                        i = R.id.tvNo;
                        TextViewExt textViewExt3 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvNo);
                        if (textViewExt3 != null) {
                            i = R.id.tvTitle;
                            TextViewExt textViewExt4 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (textViewExt4 != null) {
                                i = R.id.tvYes;
                                TextViewExt textViewExt5 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvYes);
                                if (textViewExt5 != null) {
                                    // The root cast happens last, so a root that is not a
                                    // RelativeLayout throws ClassCastException only after all
                                    // seven children are found.
                                    return new FloatingViewDialogBinding((RelativeLayout) view, checkBox,
                                            cardView, textViewExt, textViewExt2, textViewExt3,
                                            textViewExt4, textViewExt5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FloatingViewDialogBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating against no parent with attachment off.
        return inflate(layoutInflater, null, false);
    }

    public static FloatingViewDialogBinding inflate(LayoutInflater layoutInflater,
                                                    ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params; attaching is done below, so bind always
        // receives the inflated view itself rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.floating_view_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
