/*
 * Lets the user pick an alarm sound from a list, stores the pick as an id and title in the
 * AlarmPreferences singleton, and previews it through a MediaPlayer. onCreateView loads the sound
 * list and finds the list and back button. onViewCreated, which runs after it, needs these to wire
 * the adapter and set the label. The single player field is shared by the selection handler, the
 * back button, onPause and onDestroy, and each of them releases it.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import app.ui.records.SelectionAdapter;

import data.AlarmPreferences;
import data.AlarmViewModel;
import data.SoundLibrary;

import model.SoundItem;

import app.res.ClockStrings;
import res.Ids;
import res.Layouts;

public class Sound2Fragment extends Fragment implements SelectionAdapter.OnItemSelectedListener {

        TextView currentSoundText;

        RelativeLayout backButton;

        AlarmViewModel viewModel;

        RecyclerView recyclerView;

        SelectionAdapter adapter;

        List sounds;

        MediaPlayer player = null;

    /**
     * Releases whichever player is passed in. A null argument, as before the first tap, does
     * nothing.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onItemSelected(int position) {

        // The id and the title both come from the entry at the tapped position, so the stored pair
        // always describes one sound. The position must be a valid index into sounds.
        AlarmPreferences.getInstance().setSoundId(
                ((SoundItem) sounds.get(position)).getId());
        AlarmPreferences.getInstance().setSoundTitle(
                ((SoundItem) sounds.get(position)).getTitle());
        // The stored "Default" title is shown as the localized default name
        currentSoundText.setText(AlarmPreferences.getInstance().getSoundTitle().equals("Default")? getString(ClockStrings.defaultSound) : AlarmPreferences.getInstance().getSoundTitle());
        // The previous preview is released before a new player is made, so only one preview plays
        // at a time. Tapping during playback switches to the new sound.
        releasePlayer(player);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // prepare() is synchronous and blocks until the source is ready, and start() then
            // begins playback. An IOException is printed and no sound plays, but the stored choice
            // from above is kept.
            player.setDataSource(getContext(),
                    Uri.parse(((SoundItem) sounds.get(position)).uri));
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragmentSound2, container, false);

        // The list is loaded here, before onViewCreated, because the adapter built there takes
        // this same list and onItemSelected indexes into it.
        sounds = SoundLibrary.getSounds(getContext());

        recyclerView = view.findViewById(Ids.soundList);

        backButton = view.findViewById(Ids.backButton);

        return view;
    }

    @Override
    public void onDestroy() {
        releasePlayer(player);
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Stops any preview as soon as the fragment leaves the foreground.
        releasePlayer(player);
        super.onPause();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Passing this fragment as listener routes each tap in the list to onItemSelected with its
        // position.
        adapter = new SelectionAdapter(viewModel, sounds, getContext(), this);

        recyclerView.setAdapter(adapter);

        backButton = view.findViewById(Ids.backButton);

        currentSoundText = view.findViewById(Ids.soundTitle);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview is released before navigating back so it does not keep playing on
                // the previous screen.
                releasePlayer(player);
                requireActivity().onBackPressed();
            }
        });

        // Seeds the label from the stored title with the same default mapping used on selection.
        currentSoundText.setText(AlarmPreferences.getInstance().getSoundTitle().equals("Default")? getString(ClockStrings.defaultSound) : AlarmPreferences.getInstance().getSoundTitle());


    }
}
