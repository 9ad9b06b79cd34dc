/*
 * Font picker list that shows every BaseTypeface style, or only the favorites, with the font in
 * use at the top. fontList is the same ArrayList handed to FontAdapter, so each rebuild clears and
 * refills it in place and calls notifyDataSetChanged instead of making a new adapter. Choosing a
 * row opens SettingsFontsDetail for that style. On return the list is rebuilt from Prefs, so a
 * newly chosen font moves to the top.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.adapter.FontAdapter;
import app.adapter.FontSelectListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.SettingsFontsBinding;

import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import util.Prefs;

public class SettingsFonts extends SettingsActivityBase {

    private SettingsFontsBinding binding;
    /**
     * Star toggle state; decides whether rebuilds take all styles or only the favorites.
     */
    private boolean showFavoritesOnly = false;
    private ArrayList fontList;
    private FontAdapter adapter;

    /**
     * Creates the list before onCreate so setupList can fill it and hand it to the adapter.
     */
    public SettingsFonts() {
        fontList = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsFontsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupList();
        setupListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            if (showFavoritesOnly){
                fontList.clear();
                for (BaseTypeface.STYLE style : BaseTypeface.getAlls()) {
                    if (Prefs.getInstance().isFavoriteFont(style.name())){
                        fontList.add(style);
                    }
                }
            }else {
                fontList.clear();
                fontList.addAll(BaseTypeface.getAlls());
            }

            // The font in use is listed first
            BaseTypeface.STYLE currentStyle = BaseTypeface.STYLE.SF_Pro;
            // Matches the font name in Prefs against each style's enum name. When none matches,
            // SF_Pro is the one moved to the front, and it is inserted even if the favorites
            // filter left it out.
            for (int i = 0; i < fontList.size(); i++) {
                if (Prefs.getInstance().getFontName().equals(((BaseTypeface.STYLE) fontList.get(i)).name())) {
                    currentStyle = (BaseTypeface.STYLE) fontList.get(i);
                    break;
                }
            }
            // remove followed by add(0, ...) moves the match to index 0 without a duplicate: with
            // [A, B, C] and B in use, the list becomes [B, A, C].
            fontList.remove(currentStyle);
            fontList.add(0, currentStyle);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the filter, swaps the star icon and refills the shared list in
                // place.
                showFavoritesOnly = !showFavoritesOnly;
                if (showFavoritesOnly){
                    binding.ivFavorite.setImageResource(R.drawable.settings_fonts_ic_star_fill);
                    fontList.clear();
                    for (BaseTypeface.STYLE style : BaseTypeface.getAlls()) {
                        if (Prefs.getInstance().isFavoriteFont(style.name())){
                            fontList.add(style);
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    binding.ivFavorite.setImageResource(R.drawable.settings_fonts_ic_star_border);
                    fontList.clear();
                    fontList.addAll(BaseTypeface.getAlls());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupList() {
        // Initial fill with every style, then the same move-to-front step used in
        // onActivityResult.
        fontList.addAll(BaseTypeface.getAlls());
        BaseTypeface.STYLE currentStyle = BaseTypeface.STYLE.SF_Pro;
        for (int i = 0; i < fontList.size(); i++) {
            if (Prefs.getInstance().getFontName().equals(((BaseTypeface.STYLE) fontList.get(i)).name())) {
                currentStyle = (BaseTypeface.STYLE) fontList.get(i);
                break;
            }
        }
        fontList.remove(currentStyle);
        fontList.add(0, currentStyle);
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new FontAdapter(
                this,
                fontList,
                new FontSelectListener() {
                    @Override
                    public void onFontSelected(BaseTypeface.STYLE style) {
                        // The style enum goes in as a Serializable extra under "style", which
                        // SettingsFontsDetail reads back. It is started for a result so that
                        // onActivityResult rebuilds the list afterwards.
                        Intent intent = new Intent(SettingsFonts.this, SettingsFontsDetail.class);
                        intent.putExtra("style", style);
                        startActivityForResult(intent, 1234);
                    }
                }
        );
        binding.rcView.setHasFixedSize(true);
        binding.rcView.setAdapter(adapter);
        onListReady();
    }

    private void onListReady(){
    }
}
