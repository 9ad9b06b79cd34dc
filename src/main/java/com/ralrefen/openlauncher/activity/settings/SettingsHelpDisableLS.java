/*
 * Shows six numbered help steps and a Go button that fires the platform SET_NEW_PASSWORD intent.
 * On API 28 and up, each step's text gets bold spans over fixed character ranges of its string
 * resource.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import compat.FontLoader;
import compat.TypefaceSpans;

import app.binding.SettingsHelpDisableBinding;

public class SettingsHelpDisableLS extends SettingsActivityBase {

    private SettingsHelpDisableBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsHelpDisableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupDescriptions();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.activity_settings_help_disable_tvGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws if no activity handles the action; the catch swallows that,
                // so the tap simply does nothing.
                try {
                    Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void setupDescriptions() {
        try {
            // Below API 28 no spans are set and the step views keep the text the layout gives
            // them.
            if (Build.VERSION.SDK_INT >= 28) {
                SpannableString msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_1));
                FontLoader.prepare();
                // Offsets are fixed indexes into the localized string, with an exclusive end, so
                // characters 9 to 16 become bold here. A translation shorter than the end index
                // makes setSpan throw IndexOutOfBoundsException.
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step1.setText(msgSpan);

                msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_2));
                FontLoader.prepare();
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 4, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                FontLoader.prepare();
                // Step 2 gets two bold ranges: characters 4 to 10, then 16 to the end of the
                // string.
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 16, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step2.setText(msgSpan);

                msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_3));
                FontLoader.prepare();
                // From index 4 to the end, so the bold range follows the string's own length.
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 4, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step3.setText(msgSpan);

                msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_4));
                FontLoader.prepare();
                // Bold from index 11 to the end of the string.
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 11, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step4.setText(msgSpan);

                msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_5));
                FontLoader.prepare();
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 4, msgSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step5.setText(msgSpan);

                msgSpan = new SpannableString(getString(R.string.help_disable_ls_msg_6));
                FontLoader.prepare();
                // A fixed end index of 15 makes characters 4 to 14 bold.
                msgSpan.setSpan(TypefaceSpans.create(BaseTypeface.getBold()), 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.step6.setText(msgSpan);
            }
        } catch (Exception ignored) {
        }
    }
}
