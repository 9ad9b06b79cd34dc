/*
 * Detail screen for one font style passed in the intent extra "style": it previews the style's
 * faces, shows whether it is the font in use and lets the user switch to it. Choosing the font
 * writes its name to Prefs, sets the restart flag and offers to relaunch the home screen at once.
 * The style field is set once in onCreate and every later method reads it, so the screen finishes
 * before binding when the style is missing.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.SettingsFontsDetailBinding;

import com.ralrefen.openlauncher.activity.Home;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import util.DimensionUtils;
import util.Prefs;

public class SettingsFontsDetail extends SettingsActivityBase {

    private SettingsFontsDetailBinding binding;
    private BaseTypeface.STYLE style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsFontsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extras bundle or an extra of the wrong type throws here; the exception is
        // swallowed and style stays null.
        try {
            style = (BaseTypeface.STYLE) getIntent().getExtras().get("style");
        } catch (Exception e) {
        }
        // Without the return, finishing would still run bindStyle, which would dereference the
        // null style.
        if (style == null) {
            finish();
            return;
        }
        bindStyle();
        setupListeners();
    }

    private void setupListeners() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the font source site through DimensionUtils.openUrl.
        binding.llSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DimensionUtils.openUrl(SettingsFontsDetail.this, "https://fonts.google.com/");
            }
        });

        binding.tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when this style is already the font in use, so repeated taps show
                // no dialog.
                if (!Prefs.getInstance().getFontName().equals(style.name())) {
                    // The font is saved and the button switched to its in-use look before the
                    // dialog, so choosing Cancel keeps the new font for the next restart.
                    Prefs.getInstance().setFontName(style.name());
                    LauncherPrefs.getInstance().setQueueRestart(true);
                    binding.tvUse.setBackgroundResource(R.drawable.bg_bt_using);
                    binding.tvUse.setText(getString(R.string.settings_fonts_detail_using));
                    AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsFontsDetail.this);
                    builder.setMessage(R.string.settings_fonts_detail_change_done);
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Apply sets the restart flag again and starts the home screen. If
                    // createHomeIntent throws, an explicit Home intent with NEW_TASK and
                    // NO_ANIMATION is used instead, and then this screen finishes.
                    builder.setPositiveButton(R.string.settings_fonts_detail_change_apply, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LauncherPrefs.getInstance().setQueueRestart(true);
                            Intent intent;
                            try {
                                intent = LauncherUtils.createHomeIntent(SettingsFontsDetail.this);
                            } catch (Exception e) {
                                intent = new Intent(SettingsFontsDetail.this, Home.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Not cancelable, so only the two buttons close it.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Title pairs the localized label with the style's display name. The button state comes from
     * comparing the stored font name with this style's enum name, the same test the Use button
     * makes.
     */
    private void bindStyle() {
        binding.tvTitle.setText(getString(R.string.settings_fonts_title) + " " + style.getRealName());
        binding.tvTitle.setTypeface(style.getRegular());
        binding.tvUse.setTypeface(style.getMedium());
        if (Prefs.getInstance().getFontName().equals(style.name())) {
            binding.tvUse.setBackgroundResource(R.drawable.bg_bt_using);
            binding.tvUse.setText(getString(R.string.settings_fonts_detail_using));
        } else {
            binding.tvUse.setBackgroundResource(R.drawable.bg_bt_ok);
            binding.tvUse.setText(getString(R.string.settings_fonts_detail_use));
        }

        // Each sample text uses one face of the style (medium, thin, regular, italic, bold) so the
        // faces can be compared side by side.
        binding.tvSource0.setTypeface(style.getRegular());
        binding.tvSource1.setTypeface(style.getMedium());
        binding.tv0.setText(style.getRealName());
        binding.tv0.setTypeface(style.getMedium());

        binding.tv1.setTypeface(style.getMedium());
        binding.tv2.setTypeface(style.getThin());
        binding.tv3.setTypeface(style.getRegular());
        binding.tv4.setTypeface(style.getItalic());
        binding.tv5.setTypeface(style.getMedium());
        binding.tv6.setTypeface(style.getBold());
        onStyleBound();
    }

    private void onStyleBound() {
    }
}
