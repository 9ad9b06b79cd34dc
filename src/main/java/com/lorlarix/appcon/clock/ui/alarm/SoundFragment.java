/*
 * Shows the sound list, previews each tapped sound through a MediaPlayer, and writes the chosen
 * sound and an on/off switch to one of two targets. onCreateView loads the list and finds the
 * views. onViewCreated gets the activity-scoped AlarmViewModel, wires a FilterSelectionAdapter
 * with this fragment as listener, and seeds the switch and label from the same target the handlers
 * write to. The player field is shared by the selection handler, the back button, onPause and
 * onDestroy, and each of them releases it.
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

import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.util.List;

import app.ui.records.FilterSelectionAdapter;

import model.AlarmEntity;
import model.SoundItem;

import data.AlarmViewModel;
import data.AlarmPreferences;
import data.SoundLibrary;

import res.Ids;
import res.Layouts;
import app.res.ClockStrings;

/**
 * Sound picker with two targets. If getSelectedAlarm() holds an entity, that alarm is being edited and
 * takes the choice. Otherwise the sound goes to getRingtone() and the switch flag goes to
 * AlarmPreferences.
 */
public class SoundFragment extends Fragment implements FilterSelectionAdapter.OnFilterItemListener {

    TextView currentSoundText;

    RelativeLayout backButton;

    SwitchButton switchButton;

    AlarmViewModel viewModel;

    RecyclerView recyclerView;

    FilterSelectionAdapter adapter;

    /**
     * Loaded in onCreateView and indexed by the adapter position in onItemSelected.
     */
    List sounds;

    MediaPlayer player = null;

    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onItemSelected(int position) {

        // An alarm being edited takes the sound; otherwise it becomes the pending selection
        if (viewModel.getSelectedAlarm().getValue() != null) {
            // The same entity object is changed in place and then passed back to getSelectedAlarm().
            AlarmEntity alarmEntity = (AlarmEntity) viewModel.getSelectedAlarm().getValue();
            // Uri and title are copied from the same list entry, so the alarm's ringtone name
            // always matches its uri.
            alarmEntity.setRingtoneUri(((SoundItem) sounds.get(position)).getUri());
            alarmEntity.setRingtoneName(((SoundItem) sounds.get(position)).getTitle());
            // postValue delivers to observers later on the main thread, so the label is set
            // straight from the entity rather than read back from the LiveData.
            viewModel.getSelectedAlarm().postValue(alarmEntity);
            currentSoundText.setText(alarmEntity.getRingtoneName());
        } else {
            // setValue updates synchronously, so getValue on the next line already returns the
            // item just chosen.
            viewModel.getRingtone().setValue((SoundItem) sounds.get(position));
            currentSoundText.setText(((SoundItem) viewModel.getRingtone().getValue()).getTitle());
        }
        // The previous preview is released first, so only one sound plays at a time.
        releasePlayer(player);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepare() blocks until the source is ready. An IOException is printed and the preview is
        // skipped, but the selection written above stays.
        try {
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
        View view = inflater.inflate(Layouts.fragmentSound, container, false);

        // Must be loaded before onViewCreated builds the adapter from it.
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

        releasePlayer(player);
        super.onPause();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets the view model and the same sounds list that onItemSelected indexes
        // into, with this fragment as tap listener.
        adapter = new FilterSelectionAdapter(viewModel, sounds, getContext(), this);

        recyclerView.setAdapter(adapter);

        backButton = view.findViewById(Ids.backButton);

        currentSoundText = view.findViewById(Ids.soundTitle);

        switchButton = view.findViewById(Ids.soundSwitch);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The edited alarm is read on each toggle, not once at setup, so the flag goes to
                // whichever target is current at that moment.
                AlarmEntity alarmEntity = (AlarmEntity) viewModel.getSelectedAlarm().getValue();
                if (alarmEntity == null) {
                    // A pending ringtone is posted again unchanged, so observers of getRingtone()
                    // are notified of the toggle. The flag itself is stored only in
                    // AlarmPreferences.
                    if (viewModel.getRingtone().getValue() != null) {
                        SoundItem soundItem =
                                (SoundItem) viewModel.getRingtone().getValue();
                        viewModel.getRingtone().postValue(soundItem);
                    }
                    AlarmPreferences.getInstance().setSoundSwitch(isChecked);

                } else {
                    // An edited alarm carries its own switch flag, and the same entity is posted
                    // back so its observers see the change.
                    alarmEntity.setSoundSwitch(isChecked);
                    viewModel.getSelectedAlarm().postValue(alarmEntity);
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview is released before navigating back so it stops with the screen.
                releasePlayer(player);
                requireActivity().onBackPressed();
            }
        });

        // The initial state comes from the same target the handlers write to, so the screen
        // reopens showing what was last chosen.
        AlarmEntity alarmEntity = (AlarmEntity) viewModel.getSelectedAlarm().getValue();
        if (alarmEntity == null) {
            switchButton.setChecked(AlarmPreferences.getInstance().isSoundSwitch());

            if (viewModel.getRingtone().getValue() != null) {
                currentSoundText.setText(((SoundItem) viewModel.getRingtone().getValue()).getTitle());
            } else {
                // With nothing chosen yet, the label falls back to the localized default sound
                // name.
                currentSoundText.setText(getString(ClockStrings.defaultSound));
            }

        } else {
            // An edited alarm shows its own switch flag and stored ringtone name.
            switchButton.setChecked(alarmEntity.isSoundSwitch());
            currentSoundText.setText(alarmEntity.getRingtoneName());
        }

    }
}
