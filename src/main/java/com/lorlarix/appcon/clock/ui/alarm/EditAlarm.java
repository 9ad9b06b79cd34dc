/*
 * Lets the user set the time, repeat days, label, ringtone and snooze of one alarm, then saves it
 * to the database. Picker time is kept as minutes since midnight (hour * 60 + minute). An
 * activity-scoped AlarmViewModel is shared with the label, repeat, sound and snooze screens that
 * the rows open, and the observers here repaint the rows when those screens post values. A
 * non-null selected alarm is edited in place and written back with update; a null one means a new
 * alarm is built from the view model's pending values and inserted. Save then sends a "setalarm"
 * broadcast and goes back.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.lifecycle.ViewModelProvider;

import app.BaseApplication;

import app.res.ClockStrings;
import app.res.IdRes;
import app.res.LayoutRes;

import com.lorlarix.appcon.clock.utils.AppDatabase;
import com.shawnlin.numberpicker.NumberPicker;
import com.suke.widget.SwitchButton;

import java.util.Calendar;

import theme.ThemeManager;

import model.AlarmEntity;
import model.SoundItem;

import data.AlarmPreferences;
import data.AlarmViewModel;
import data.AppInitializer;

public class EditAlarm extends Fragment {
    NumberPicker hourPicker;
    NumberPicker minutePicker;
    NavController navigator;

    RelativeLayout repeatRow;
    TextView repeatText;
    /**
     * Set to true once AlarmObserver has applied an existing alarm.
     */
    boolean hasAlarm;
    AlarmViewModel viewModel;
    RelativeLayout labelRow;
    TextView labelText;
    TextView vibrateText;
    RelativeLayout soundRow;
    TextView ringtoneText;
    RelativeLayout snoozeRow;
    TextView snoozeText;
    TextView saveButton;
    TextView cancelButton;

    /**
     * The alarm being edited, taken from the view model's selected alarm. It is null while a new
     * alarm is created, and save and the snooze switch use that to choose between the edit and
     * create paths.
     */
    AlarmEntity alarm;
    SwitchButton snoozeSwitch;
    public EditAlarm() {
    }

    /**
     * Seeds the pickers with the current local hour (0-23) and minute. Observers and onResume may
     * overwrite these later.
     */
    private void initTimeFromNow() {
        Calendar calendar = Calendar.getInstance();
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragmentEditAlarm, container, false);
        repeatRow = view.findViewById(IdRes.repeatRow);
        labelRow = view.findViewById(IdRes.labelRow);
        soundRow = view.findViewById(IdRes.soundRow);
        snoozeRow = view.findViewById(IdRes.snoozeRow);
        hourPicker = view.findViewById(IdRes.hourPicker);
        minutePicker = view.findViewById(IdRes.minutePicker);
        repeatText = view.findViewById(IdRes.repeatText);
        vibrateText = view.findViewById(IdRes.vibrateText);
        labelText = view.findViewById(IdRes.labelText);
        snoozeText = view.findViewById(IdRes.snoozeText);
        ringtoneText = view.findViewById(IdRes.ringtoneText);
        snoozeSwitch = view.findViewById(IdRes.snoozeSwitch);
        // Toggling snooze shows or hides the snooze row. Switching it on for an alarm whose snooze
        // minutes are 0 fills in 10, so an enabled snooze never starts at zero. The flag is copied
        // onto the edited alarm but only stored on save.
        snoozeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (alarm != null) {
                        if (alarm.getSnoozeMinutes() == 0) {
                            alarm.setSnoozeMinutes(10);
                            snoozeText.setText("10 Mins");
                        }
                    }
                    snoozeRow.setVisibility(View.VISIBLE);
                } else {
                    snoozeRow.setVisibility(View.GONE);
                }
                if (alarm != null){
                    alarm.setSnoozeEnabled(isChecked);
                }
            }
        });

        hourPicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());
        minutePicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());

        // Click listeners for rows
        repeatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigator is assigned in onViewCreated. These handlers read it only when
                // clicked, which is after that has run.
                navigator.navigate(IdRes.repeatIosFragment);
            }
        });
        labelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigate(IdRes.labelFragment);
            }
        });
        soundRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigate(IdRes.soundFragment);
            }
        });
        snoozeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigate(IdRes.snoozeIosFragment);
            }
        });

        cancelButton = view.findViewById(IdRes.cancelButton);
        saveButton = view.findViewById(IdRes.saveButton);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is written to the database on cancel.
                        requireActivity().onBackPressed();
                    }
                });
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });
        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minutes since midnight, e.g. 07:30 gives 7 * 60 + 30 = 450.
                        int time = (hourPicker.getValue() * 60) + minutePicker.getValue();

                        Intent setAlarm = new Intent("setalarm");

                        // Edit path: the alarm is re-enabled and takes its snooze state from the
                        // switch. Turning snooze off also zeroes its minutes.
                        if (alarm != null) {
                            alarm.setTime(time);
                            alarm.setEnabled(true);
                            alarm.setSnoozeEnabled(snoozeSwitch.isChecked());
                            if (!snoozeSwitch.isChecked()) {
                                alarm.setSnoozeMinutes(0);
                            }
                            // Remove other alarms set to the same time
                            for (AlarmEntity entity: AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().getAll()){
                                // For each stored alarm at the same minute with a different id,
                                // deleteByTime is called for that minute. The edited alarm is
                                // written with update after the loop.
                                if ((entity.getTime() == time && entity.getId() != alarm.getId())){
                                    AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().deleteByTime(time);
                                }
                            }
                            AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().update(alarm);
                            // The receiver gets the edited alarm's id under initID. The create
                            // path sends initMinus instead.
                            setAlarm.putExtra("initID", alarm.getId());
                        } else {
                            // Create path: temp holds the same minutes-since-midnight value as
                            // time.
                            int temp = (hourPicker.getValue() * 60) + minutePicker.getValue();
                            boolean battCh = false;
                            // battCh is true only when the repeat mask is not positive, such as a
                            // one-off alarm with mask 0.
                            if (viewModel.getRepeatDays().getValue() > 0){
                                battCh = false;
                            }else {
                                battCh = true;
                            }
                            // Any stored alarm at this minute causes deleteByTime for it before
                            // the new alarm is inserted.
                            for (AlarmEntity entity: AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().getAll()){
                                if ((entity.getTime() == temp )){
                                    AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().deleteByTime(temp);
                                }
                            }
                            // With a ringtone chosen on the sound screen, its name and URI are
                            // stored. Otherwise the else branch stores the name "Default" and a
                            // URI to the app's raw/rada resource, which AlarmObserver later shows
                            // as the localized default name. Snooze minutes come from the view
                            // model only while the switch is on, else 0.
                            if (viewModel.getRingtone().getValue() != null){
                               AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().insert(new AlarmEntity(temp,
                                        viewModel.getRepeatDays().getValue(), true, AlarmPreferences.getInstance().getDefaultSetting(),
                                        viewModel.getRingtone().getValue().getName(), viewModel.getRingtone().getValue().getUri(), "0",
                                       snoozeSwitch.isChecked() ? viewModel.getSnoozeMinutes().getValue() : 0 ,viewModel.getLabel().getValue(),
                                       battCh , false, 0, true,
                                       false, "", "", "",
                                        snoozeSwitch.isChecked()));
                            }else {
                                AppDatabase.getInstance(BaseApplication.getAppContext()).alarmDao().insert(new AlarmEntity(temp, viewModel.getRepeatDays().getValue(), true,
                                        AlarmPreferences.getInstance().getDefaultSetting(),
                                        "Default", "android.resource://"+BaseApplication.getAppContext().getPackageName()+"/raw/rada",
                                        "0", snoozeSwitch.isChecked() ? viewModel.getSnoozeMinutes().getValue() : 0, viewModel.getLabel().getValue(),
                                        battCh, false, 0, true, false, "", "", "",
                                        snoozeSwitch.isChecked()));
                            }
                            // The broadcast carries the chosen minute count, e.g. 450, under
                            // initMinus.
                            setAlarm.putExtra("initMinus", temp);
                        }
                        getActivity().sendBroadcast(setAlarm);
                        requireActivity().onBackPressed();
                    }
                });
        // Runs last, so the pickers show the current time until an observer or onResume replaces
        // it.
        initTimeFromNow();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the unsaved picker time before a sub-screen opens. When that screen re-posts the
        // selected alarm, AlarmObserver resets the pickers to the stored time, and onResume uses
        // this value to put the user's picker time back.
        int tempTime = (hourPicker.getValue() * 60) + minutePicker.getValue();
        viewModel.getPendingTime().postValue(tempTime);
    }

    @Override
    public void onResume() {
        try {
            // Decodes e.g. 450 into 7 and 30. A pending value of 0 (00:00) is treated as unset, so
            // midnight is not restored. Any exception, such as unboxing a pending value that was
            // never posted, is swallowed so resume still continues.
            if (viewModel.getPendingTime().getValue() != 0){
                hourPicker.setValue(viewModel.getPendingTime().getValue() / 60);
                minutePicker.setValue(viewModel.getPendingTime().getValue() % 60);
            }
        }catch (Exception e ){

        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The nav controller is looked up from the created view, so this has to happen after
        // onCreateView.
        navigator = Navigation.findNavController(view);

        // Scoped to the activity, so this is the same instance the label, repeat and snooze
        // screens obtain. That is how their choices reach this screen.
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);


        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again each time it is recreated.
        viewModel.getRepeatDays().observe(getViewLifecycleOwner(), new RepeatObserver());
        viewModel.getSelectedAlarm().observe(getViewLifecycleOwner(), new AlarmObserver());
        viewModel.getRingtone().observe(getViewLifecycleOwner(), new RingtoneObserver());
    }

/**
 * Turns the repeat bit mask into row text. 127 (all seven bits) reads every day, 31 (bits 0-4,
 * 1+2+4+8+16) reads weekdays and 0 reads never; any other mask is formatted by
 * AppInitializer.getRepeatText. A true no-repeat flag then overrides the text with never, whatever
 * the mask.
 */
public class RepeatObserver implements Observer<Integer> {
    public void updateRepeatText(Integer repeat) {
        if (repeat != null && repeat == 127) {
            repeatText.setText(getString(ClockStrings.everyDay));
        } else if (repeat != null && repeat == 31) {
            repeatText.setText(getString(ClockStrings.weekdays));
        } else if (repeat != null && repeat == 0) {
            repeatText.setText(getString(ClockStrings.never));
        } else {
            repeatText.setText(AppInitializer.getRepeatText(getContext(), repeat)); // Custom days
        }
        if (viewModel.getNoRepeat().getValue().equals(Boolean.TRUE)) {
            repeatText.setText(getString(ClockStrings.never));
        }
    }

    @Override
    public void onChanged(Integer integer) {
        updateRepeatText(integer);
    }
}

    /**
     * Repaints the screen from the selected alarm. A non-null alarm becomes the edited one: label,
     * ringtone, pickers (e.g. 450 gives 7 and 30) and snooze row follow it, and its no-repeat flag
     * and mask are posted so RepeatObserver relabels the repeat row. A null value means a new
     * alarm: snooze starts on, and observers for the label, snooze minutes and ringtone are added
     * so choices made on sub-screens show here.
     */
    public class AlarmObserver implements Observer<AlarmEntity> {
        public void applyAlarm(AlarmEntity entity) {
            if (entity != null) {
                alarm = entity;

                labelText.setText(entity.getLabel());
                ringtoneText.setText(alarm.getRingtoneName().equals("Default")? getString(ClockStrings.defaultRingtone): alarm.getRingtoneName());
                vibrateText.setText(getString(ClockStrings.vibrate));

                hasAlarm = true;

                // Set time picker
                hourPicker.setValue(entity.getTime() / 60);
                minutePicker.setValue(entity.getTime() % 60);

                viewModel.getNoRepeat().postValue(alarm.isNoRepeat());
                viewModel.getRepeatDays().postValue(alarm.getRepeatDays());
                snoozeText.setText(alarm.getSnoozeMinutes()+" "+getString(ClockStrings.minutes));

                ThemeManager.getInstance().setSnoozeEnabled(alarm.isSnoozeEnabled());
                if (alarm.isSnoozeEnabled()) {
                    snoozeRow.setVisibility(View.VISIBLE);
                }else {
                    snoozeRow.setVisibility(View.GONE);
                }
                snoozeSwitch.setChecked(alarm.isSnoozeEnabled());
            } else {
                snoozeSwitch.setChecked(true);
                // Creating a new alarm: use the pending values
                if (viewModel.getNoRepeat().getValue().equals(Boolean.TRUE)) {
                    // A no-repeat flag forces the pending mask to 0 and the row text to never.
                    viewModel.getRepeatDays().postValue(0);
                    repeatText.setText(getString(ClockStrings.never));
                }

                // No active alarm
                viewModel.getLabel().observe(getViewLifecycleOwner(), new LabelObserver());
                viewModel.getSnoozeMinutes().observe(getViewLifecycleOwner(), new SnoozeObserver());
                viewModel.getRingtone().observe(getViewLifecycleOwner(), new RingtoneObserver());
            }
        }

        @Override
        public void onChanged(AlarmEntity entity) {
            applyAlarm(entity);
        }
    }

    public class LabelObserver implements Observer<String> {
        public void applyLabel(String label) {
            // The label "Alarm" is not copied into the row, so the row keeps the text it already
            // shows.
            if (!label.equals("Alarm")){
                labelText.setText(label);
            }
        }

        @Override
        public void onChanged(String label) { applyLabel(label); }
    }

    public class SnoozeObserver implements Observer<Integer> {
        public void applySnooze(Integer minutes) {
            // Shows e.g. 10 as "10 Mins". The edit path uses the localized minutes string instead.
            snoozeText.setText(minutes+" Mins");
        }

        @Override
        public void onChanged(Integer minutes) { applySnooze(minutes); }
    }

    public class RingtoneObserver implements Observer<SoundItem> {
        public void applyRingtone(SoundItem ringtone) {
            // A null ringtone leaves the row text unchanged.
            if (ringtone != null) {
                ringtoneText.setText(ringtone.getName());
            }
        }

        @Override
        public void onChanged(SoundItem ringtone) { applyRingtone(ringtone); }
    }
}
