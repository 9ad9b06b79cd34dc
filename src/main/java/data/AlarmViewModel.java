/*
 * Holds one MutableLiveData per piece of clock state, and each getter returns the holder itself,
 * so screens both observe it and set it. Values last as long as the ViewModel, so screens that
 * share it see each other's edits.
 */
package data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import model.AlarmEntity;
import model.SoundItem;

/**
 * State shared by the clock's screens: the alarm being edited with its pending values, the
 * stopwatch and the countdown timer.
 */
public class AlarmViewModel extends ViewModel {
    /**
     * Null until a screen selects an alarm; holders created without a value send nothing to
     * observers until one is set.
     */
    private final MutableLiveData<AlarmEntity> selectedAlarm = new MutableLiveData<>();
    private final MutableLiveData<SoundItem> ringtone = new MutableLiveData<>();
    /**
     * Starts with no days chosen.
     */
    private final MutableLiveData<Integer> repeatDays = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> pendingTime = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> noRepeat = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Edit defaults: label "Alarm", snooze 10, noRepeat false.
     */
    private final MutableLiveData<String> label = new MutableLiveData<>("Alarm");
    private final MutableLiveData<Integer> snoozeMinutes = new MutableLiveData<>(10);
    private final MutableLiveData<String> stopwatchState = new MutableLiveData<>();
    /**
     * The stopwatch text starts at 00:00.00 with no laps.
     */
    private final MutableLiveData<String> stopwatchTime = new MutableLiveData<>("00:00.00");
    private final MutableLiveData<Integer> lapCount = new MutableLiveData<>(0);
    /**
     * A raw ArrayList, so lap entries are not type-checked.
     */
    private final MutableLiveData<ArrayList> laps = new MutableLiveData<>(new ArrayList());
    private final MutableLiveData<String> control = new MutableLiveData<>();
    /**
     * remainingText and progress start empty, so the countdown display gets nothing until the
     * timer posts a value.
     */
    private final MutableLiveData<String> remainingText = new MutableLiveData<>();
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public MutableLiveData<AlarmEntity> getSelectedAlarm() {
        return selectedAlarm;
    }

    public MutableLiveData<SoundItem> getRingtone() {
        return ringtone;
    }

    public MutableLiveData<Integer> getRepeatDays() {
        return repeatDays;
    }

    public MutableLiveData<Integer> getPendingTime() {
        return pendingTime;
    }

    public MutableLiveData<Boolean> getNoRepeat() {
        return noRepeat;
    }

    public MutableLiveData<String> getLabel() {
        return label;
    }

    public MutableLiveData<Integer> getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public MutableLiveData<String> getStopwatchState() {
        return stopwatchState;
    }

    public MutableLiveData<String> getStopwatchTime() {
        return stopwatchTime;
    }

    public MutableLiveData<Integer> getLapCount() {
        return lapCount;
    }

    public MutableLiveData<ArrayList> getLaps() {
        return laps;
    }

    // Countdown commands: "running" toggles, "cancle" resets.
    public MutableLiveData<String> control() {
        return control;
    }

    public MutableLiveData<String> remainingText() {
        return remainingText;
    }

    public MutableLiveData<Integer> progress() {
        return progress;
    }
}
