package com.lorlarix.appcon.clock.ui.timer;

import com.launcher.launcher2022.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.shawnlin.numberpicker.NumberPicker;

import data.AlarmPreferences;
import data.AlarmViewModel;

import theme.ThemeManager;

/**
 * Timer screen. The countdown runs in ClockHomeActivity: this screen stores the picked duration as
 * the target time, posts "running" (start, pause, resume) and "cancle" to control(), and shows the
 * remaining text and progress the activity publishes. While a countdown is started the pickers are
 * hidden; it ends by Cancel, by Stop in its notification ("cancle" again) or at zero.
 */
public class TimerFragment extends Fragment {

    AlarmViewModel viewModel;

    ClockHomeActivity engine;

    NumberPicker hourPicker, minutePicker, secondPicker;

    View pickerLayout, countdownLayout;

    TextView timeText, startButton, cancelButton;

    ProgressBar progressBar;

    // A countdown is running or paused.
    boolean started;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, container, false);

        pickerLayout = view.findViewById(R.id.timerPicker);
        hourPicker = view.findViewById(R.id.timerHours);
        minutePicker = view.findViewById(R.id.timerMinutes);
        secondPicker = view.findViewById(R.id.timerSeconds);
        countdownLayout = view.findViewById(R.id.timerCountdown);
        timeText = view.findViewById(R.id.timerText);
        progressBar = view.findViewById(R.id.timerProgress);
        startButton = view.findViewById(R.id.timerStart);
        cancelButton = view.findViewById(R.id.timerCancel);

        // The pickers start at the last stored duration (one minute at first).
        int target = AlarmPreferences.getInstance().getTargetTime();
        hourPicker.setValue(target / 3600);
        minutePicker.setValue(target / 60 % 60);
        secondPicker.setValue(target % 60);
        hourPicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());
        minutePicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());
        secondPicker.setSelectedTextColor(ThemeManager.getInstance().getAccentColor());
        timeText.setTextColor(ThemeManager.getInstance().getTextColor());

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!started) {
                    int seconds = hourPicker.getValue() * 3600 + minutePicker.getValue() * 60 + secondPicker.getValue();
                    // A zero duration starts nothing.
                    if (seconds == 0) {
                        return;
                    }
                    // Stored first: the activity reads the target time on every "running".
                    AlarmPreferences.getInstance().setTargetTime(seconds);
                    started = true;
                }
                // setValue reaches the activity's observer at once, so engine.running is current
                // when the buttons are redrawn.
                viewModel.control().setValue("running");
                showState();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (started) {
                    viewModel.control().setValue("cancle");
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        engine = (ClockHomeActivity) requireActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);
        // A countdown left running or paused while another tab was shown is shown again.
        started = engine.running || engine.elapsedCount > 0;
        viewModel.remainingText().observe(getViewLifecycleOwner(), text -> {
            timeText.setText(text);
            // "00:00" is published once, at the end, when the activity has already reset.
            if ("00:00".equals(text)) {
                started = false;
            }
            showState();
        });
        viewModel.progress().observe(getViewLifecycleOwner(), progress -> progressBar.setProgress(progress));
        viewModel.control().observe(getViewLifecycleOwner(), command -> {
            if (command.equals("cancle")) {
                started = false;
            }
            showState();
        });
        showState();
    }

    // Pickers while idle, the countdown once started; the main button reads Start, Pause or Resume.
    private void showState() {
        boolean running = started && engine.running;
        pickerLayout.setVisibility(started ? View.GONE : View.VISIBLE);
        countdownLayout.setVisibility(started ? View.VISIBLE : View.GONE);
        startButton.setText(!started ? R.string.start : running ? R.string.clock_pause : R.string.clock_resume);
        startButton.setBackgroundResource(running ? R.drawable.stop_background : R.drawable.start_background);
        startButton.setTextColor(Color.parseColor(running ? "#F84244" : "#67B67D"));
        cancelButton.setTextColor(Color.parseColor(started ? "#FFFFFF" : "#666262"));
    }
}
