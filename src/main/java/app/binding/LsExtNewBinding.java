/*
 * Wraps a layout made of three indexed item blocks (index 0, 1 and 2), each with a container,
 * header, content area, theme background, icon, title, time, message text and a nested options
 * binding, plus a bottom frame, a content container and a number text. bind looks up thirty-four
 * ids in a fixed order, builds a nested ThemeOptionsBinding for each of the three menu views as
 * soon as that view is found, and throws on the first missing id. The root is only cast to
 * RelativeLayout when the binding is built, after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class LsExtNewBinding {
    /**
     * Private root returned by getRoot; bind fills it from the view passed in, cast to
     * RelativeLayout only at construction time.
     */
    private final RelativeLayout rootView;
    public final FrameLayout flBottom;
    public final RelativeLayout flContent;
    /**
     * bind requires ivIcon0 to ivIcon2, but small icons only for indexes 1 and 2; there is no
     * lookup for a small icon at index 0.
     */
    public final ImageViewExt ivIcon0;
    public final ImageViewExt ivIcon1;
    public final ImageViewExt ivIcon2;
    public final ImageViewExt ivIconSmall1;
    public final ImageViewExt ivIconSmall2;
    public final RelativeLayout rl0;
    /**
     * Unlike the view fields, each menu field holds a nested binding, created by
     * ThemeOptionsBinding.bind from the view carrying that menu id, so its child views are reached
     * through it rather than through this class.
     */
    public final ThemeOptionsBinding rl0Menu;
    public final RelativeLayout rl1;
    public final ThemeOptionsBinding rl1Menu;
    public final RelativeLayout rl2;
    public final ThemeOptionsBinding rl2Menu;
    public final RelativeLayout rlContent0;
    public final RelativeLayout rlContent1;
    public final RelativeLayout rlContent2;
    public final RelativeLayout rlHeader0;
    public final RelativeLayout rlHeader1;
    public final RelativeLayout rlHeader2;
    /**
     * Typed as ThemeBackground, so bind casts the found views to that class and a layout using
     * another class under these ids fails with ClassCastException.
     */
    public final ThemeBackground themeBgItem0;
    public final ThemeBackground themeBgItem1;
    public final ThemeBackground themeBgItem2;
    public final TextViewExt tvMsg0;
    public final TextViewExt tvMsg1;
    /**
     * tvMsg11 and tvMsg22 are extra message texts for indexes 1 and 2 only; bind has no matching
     * lookup for index 0.
     */
    public final TextViewExt tvMsg11;
    public final TextViewExt tvMsg2;
    public final TextViewExt tvMsg22;
    /**
     * The only text field without an index suffix; bind requires it like all the others.
     */
    public final TextViewExt tvNumber;
    public final TextViewExt tvTime0;
    public final TextViewExt tvTime1;
    public final TextViewExt tvTime2;
    public final TextViewExt tvTitle0;
    public final TextViewExt tvTitle1;
    public final TextViewExt tvTitle2;

    /**
     * Only bind calls this, with thirty-five arguments that match the fields by position. Many
     * neighbouring parameters share a type, such as the nine RelativeLayout containers, so
     * swapping two arguments in the call would still compile and silently assign the wrong views.
     */
    private LsExtNewBinding(RelativeLayout rootView, FrameLayout flBottom, RelativeLayout flContent, ImageViewExt ivIcon0, ImageViewExt ivIcon1, ImageViewExt ivIcon2, ImageViewExt ivIconSmall1, ImageViewExt ivIconSmall2, RelativeLayout rl0, ThemeOptionsBinding rl0Menu, RelativeLayout rl1, ThemeOptionsBinding rl1Menu, RelativeLayout rl2, ThemeOptionsBinding rl2Menu, RelativeLayout rlContent0, RelativeLayout rlContent1, RelativeLayout rlContent2, RelativeLayout rlHeader0, RelativeLayout rlHeader1, RelativeLayout rlHeader2, ThemeBackground themeBgItem0, ThemeBackground themeBgItem1, ThemeBackground themeBgItem2, TextViewExt tvMsg0, TextViewExt tvMsg1, TextViewExt tvMsg11, TextViewExt tvMsg2, TextViewExt tvMsg22, TextViewExt tvNumber, TextViewExt tvTime0, TextViewExt tvTime1, TextViewExt tvTime2, TextViewExt tvTitle0, TextViewExt tvTitle1, TextViewExt tvTitle2) {
        this.rootView = rootView;
        this.flBottom = flBottom;
        this.flContent = flContent;
        this.ivIcon0 = ivIcon0;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIconSmall1 = ivIconSmall1;
        this.ivIconSmall2 = ivIconSmall2;
        this.rl0 = rl0;
        this.rl0Menu = rl0Menu;
        this.rl1 = rl1;
        this.rl1Menu = rl1Menu;
        this.rl2 = rl2;
        this.rl2Menu = rl2Menu;
        this.rlContent0 = rlContent0;
        this.rlContent1 = rlContent1;
        this.rlContent2 = rlContent2;
        this.rlHeader0 = rlHeader0;
        this.rlHeader1 = rlHeader1;
        this.rlHeader2 = rlHeader2;
        this.themeBgItem0 = themeBgItem0;
        this.themeBgItem1 = themeBgItem1;
        this.themeBgItem2 = themeBgItem2;
        this.tvMsg0 = tvMsg0;
        this.tvMsg1 = tvMsg1;
        this.tvMsg11 = tvMsg11;
        this.tvMsg2 = tvMsg2;
        this.tvMsg22 = tvMsg22;
        this.tvNumber = tvNumber;
        this.tvTime0 = tvTime0;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTitle0 = tvTitle0;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    /**
     * A non-null parent is used only to give the root its layout params during inflation; when
     * attachToParent is true the root is added with addView, which needs a non-null parent.
     */
    public static LsExtNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.view_ls_ext_new, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Builds the layout with no parent, so it stays detached and gets no parent-derived layout
     * params.
     */
    public static LsExtNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lookups run in the order of the fields, each nested inside the success of the previous one,
     * so exactly one id can be reported per failure. Unlike the other bindings here, the root is
     * not cast up front; a root of the wrong type is only detected after all thirty-four lookups
     * succeed.
     */
    public static LsExtNewBinding bind(View view) {
        int missingId;
        // First lookup; if flBottom is absent nothing else is searched and the exception names
        // flBottom.
        FrameLayout flBottom = (FrameLayout) ViewFinder.findChildViewById(view, R.id.flBottom);
        if (flBottom == null) {
            missingId = R.id.flBottom;
        } else {
            RelativeLayout flContent = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.flContent);
            if (flContent == null) {
                missingId = R.id.flContent;
            } else {
                ImageViewExt ivIcon0 = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIcon0);
                if (ivIcon0 == null) {
                    missingId = R.id.ivIcon0;
                } else {
                    ImageViewExt ivIcon1 = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIcon1);
                    if (ivIcon1 == null) {
                        missingId = R.id.ivIcon1;
                    } else {
                        ImageViewExt ivIcon2 = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIcon2);
                        if (ivIcon2 == null) {
                            missingId = R.id.ivIcon2;
                        } else {
                            ImageViewExt ivIconSmall1 = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIconSmall1);
                            if (ivIconSmall1 == null) {
                                missingId = R.id.ivIconSmall1;
                            } else {
                                ImageViewExt ivIconSmall2 = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivIconSmall2);
                                if (ivIconSmall2 == null) {
                                    missingId = R.id.ivIconSmall2;
                                } else {
                                    RelativeLayout rl0 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl0);
                                    if (rl0 == null) {
                                        missingId = R.id.rl0;
                                    } else {
                                        // The menu view is fetched untyped, because it is only
                                        // handed on to the nested binding and never stored as a
                                        // view.
                                        View rl0MenuView = ViewFinder.findChildViewById(view, R.id.rl0Menu);
                                        if (rl0MenuView == null) {
                                            missingId = R.id.rl0Menu;
                                        } else {
                                            // The nested binding is built right away, before rl1
                                            // is searched. Any exception it raises escapes from
                                            // here, before the remaining ids are checked and
                                            // instead of the missing-view message below. If rl1 is
                                            // then missing, this nested binding has already been
                                            // built and is simply dropped when the exception is
                                            // thrown.
                                            ThemeOptionsBinding rl0Menu = ThemeOptionsBinding.bind(rl0MenuView);
                                            RelativeLayout rl1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl1);
                                            if (rl1 == null) {
                                                missingId = R.id.rl1;
                                            } else {
                                                // Same pattern as for index 0: the menu view must be
                                                // found before its nested binding is created.
                                                View rl1MenuView = ViewFinder.findChildViewById(view, R.id.rl1Menu);
                                                if (rl1MenuView == null) {
                                                    missingId = R.id.rl1Menu;
                                                } else {
                                                    // Built before rl2 is searched, so a failure inside
                                                    // this nested bind stops the method before any
                                                    // index-2 lookup.
                                                    ThemeOptionsBinding rl1Menu = ThemeOptionsBinding.bind(rl1MenuView);
                                                    RelativeLayout rl2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl2);
                                                    if (rl2 == null) {
                                                        missingId = R.id.rl2;
                                                    } else {
                                                        // Last of the three menu lookups; its nested binding
                                                        // is built before the content, header and background
                                                        // views of all three indexes are searched.
                                                        View rl2MenuView = ViewFinder.findChildViewById(view, R.id.rl2Menu);
                                                        if (rl2MenuView == null) {
                                                            missingId = R.id.rl2Menu;
                                                        } else {
                                                            // After this, the three nested bindings exist, and
                                                            // the remaining lookups only fetch and cast plain
                                                            // views.
                                                            ThemeOptionsBinding rl2Menu = ThemeOptionsBinding.bind(rl2MenuView);
                                                            // The content containers, headers and backgrounds
                                                            // are searched by kind, all three indexes of one
                                                            // kind before the next kind, not item by item.
                                                            RelativeLayout rlContent0 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlContent0);
                                                            if (rlContent0 == null) {
                                                                missingId = R.id.rlContent0;
                                                            } else {
                                                                RelativeLayout rlContent1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlContent1);
                                                                if (rlContent1 == null) {
                                                                    missingId = R.id.rlContent1;
                                                                } else {
                                                                    RelativeLayout rlContent2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlContent2);
                                                                    if (rlContent2 == null) {
                                                                        missingId = R.id.rlContent2;
                                                                    } else {
                                                                        RelativeLayout rlHeader0 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlHeader0);
                                                                        if (rlHeader0 == null) {
                                                                            missingId = R.id.rlHeader0;
                                                                        } else {
                                                                            RelativeLayout rlHeader1 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlHeader1);
                                                                            if (rlHeader1 == null) {
                                                                                missingId = R.id.rlHeader1;
                                                                            } else {
                                                                                RelativeLayout rlHeader2 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlHeader2);
                                                                                if (rlHeader2 == null) {
                                                                                    missingId = R.id.rlHeader2;
                                                                                } else {
                                                                                    // These casts are to ThemeBackground, so a view
                                                                                    // found under these ids but of another class throws
                                                                                    // ClassCastException, not the missing-view
                                                                                    // exception.
                                                                                    ThemeBackground themeBgItem0 = (ThemeBackground) ViewFinder.findChildViewById(view, R.id.themeBgItem0);
                                                                                    if (themeBgItem0 == null) {
                                                                                        missingId = R.id.themeBgItem0;
                                                                                    } else {
                                                                                        ThemeBackground themeBgItem1 = (ThemeBackground) ViewFinder.findChildViewById(view, R.id.themeBgItem1);
                                                                                        if (themeBgItem1 == null) {
                                                                                            missingId = R.id.themeBgItem1;
                                                                                        } else {
                                                                                            ThemeBackground themeBgItem2 = (ThemeBackground) ViewFinder.findChildViewById(view, R.id.themeBgItem2);
                                                                                            if (themeBgItem2 == null) {
                                                                                                missingId = R.id.themeBgItem2;
                                                                                            } else {
                                                                                                // The message texts are searched in the order
                                                                                                // tvMsg0, tvMsg1, tvMsg11, tvMsg2, tvMsg22, which
                                                                                                // matches the constructor's parameter order.
                                                                                                TextViewExt tvMsg0 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg0);
                                                                                                if (tvMsg0 == null) {
                                                                                                    missingId = R.id.tvMsg0;
                                                                                                } else {
                                                                                                    TextViewExt tvMsg1 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg1);
                                                                                                    if (tvMsg1 == null) {
                                                                                                        missingId = R.id.tvMsg1;
                                                                                                    } else {
                                                                                                        // Needed even though index 0 has no counterpart; a
                                                                                                        // layout without tvMsg11 fails here with tvMsg11
                                                                                                        // named.
                                                                                                        TextViewExt tvMsg11 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg11);
                                                                                                        if (tvMsg11 == null) {
                                                                                                            missingId = R.id.tvMsg11;
                                                                                                        } else {
                                                                                                            TextViewExt tvMsg2 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg2);
                                                                                                            if (tvMsg2 == null) {
                                                                                                                missingId = R.id.tvMsg2;
                                                                                                            } else {
                                                                                                                TextViewExt tvMsg22 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvMsg22);
                                                                                                                if (tvMsg22 == null) {
                                                                                                                    missingId = R.id.tvMsg22;
                                                                                                                } else {
                                                                                                                    // Looked up between the message texts and the time
                                                                                                                    // texts; a layout lacking tvNumber reports it before
                                                                                                                    // any time or title id is checked.
                                                                                                                    TextViewExt tvNumber = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvNumber);
                                                                                                                    if (tvNumber == null) {
                                                                                                                        missingId = R.id.tvNumber;
                                                                                                                    } else {
                                                                                                                        // The time texts and then the title texts are
                                                                                                                        // searched by index 0, 1, 2; a missing tvTime1 is
                                                                                                                        // reported even when tvTime2 and all titles are
                                                                                                                        // missing too, since only the first missing id is
                                                                                                                        // reported.
                                                                                                                        TextViewExt tvTime0 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTime0);
                                                                                                                        if (tvTime0 == null) {
                                                                                                                            missingId = R.id.tvTime0;
                                                                                                                        } else {
                                                                                                                            TextViewExt tvTime1 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTime1);
                                                                                                                            if (tvTime1 == null) {
                                                                                                                                missingId = R.id.tvTime1;
                                                                                                                            } else {
                                                                                                                                TextViewExt tvTime2 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTime2);
                                                                                                                                if (tvTime2 == null) {
                                                                                                                                    missingId = R.id.tvTime2;
                                                                                                                                } else {
                                                                                                                                    TextViewExt tvTitle0 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle0);
                                                                                                                                    if (tvTitle0 == null) {
                                                                                                                                        missingId = R.id.tvTitle0;
                                                                                                                                    } else {
                                                                                                                                        TextViewExt tvTitle1 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle1);
                                                                                                                                        if (tvTitle1 == null) {
                                                                                                                                            missingId = R.id.tvTitle1;
                                                                                                                                        } else {
                                                                                                                                            // Last lookup; only a non-null result here leads to
                                                                                                                                            // construction.
                                                                                                                                            TextViewExt tvTitle2 = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvTitle2);
                                                                                                                                            if (tvTitle2 != null) {
                                                                                                                                                // The root cast happens only here, so a root that is
                                                                                                                                                // not a RelativeLayout raises ClassCastException at
                                                                                                                                                // this point, after all lookups and nested bindings
                                                                                                                                                // succeeded.
                                                                                                                                                return new LsExtNewBinding((RelativeLayout) view, flBottom, flContent, ivIcon0, ivIcon1, ivIcon2, ivIconSmall1, ivIconSmall2, rl0, rl0Menu, rl1, rl1Menu, rl2, rl2Menu, rlContent0, rlContent1, rlContent2, rlHeader0, rlHeader1, rlHeader2, themeBgItem0, themeBgItem1, themeBgItem2, tvMsg0, tvMsg1, tvMsg11, tvMsg2, tvMsg22, tvNumber, tvTime0, tvTime1, tvTime2, tvTitle0, tvTitle1, tvTitle2);
                                                                                                                                            }
                                                                                                                                            // The only case that falls through from the
                                                                                                                                            // innermost branch: every other id was found but
                                                                                                                                            // tvTitle2 was not.
                                                                                                                                            missingId = R.id.tvTitle2;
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
                }
            }
        }
        // Every failed lookup ends here; for example, with the first eight ids and rl0Menu present
        // but rl1 absent, missingId holds rl1 and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
