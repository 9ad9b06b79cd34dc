/*
 * Shows a stopwatch driven by the activity-scoped AlarmViewModel. The buttons write state strings
 * ("running", "pause", "reset") and lap data into its LiveData. Four observers registered in
 * onViewCreated redraw the screen from the state, the time, the lap count and the lap list. The
 * click handlers in onCreateView choose their action by comparing the buttons' current text, which
 * showRunningState and showPausedState set, so the labels double as the screen's state. This
 * fragment only reads getStopwatchTime(). lapCount and laps are local copies that the observers
 * refresh and the lap button writes back.
 */
package com.lorlarix.appcon.clock.ui.stopwatch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.records.ItemListAdapter;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import data.AlarmViewModel;

import model.Lap;

import app.res.ClockStrings;
import res.Drawables;
import res.Ids;
import res.Layouts;

import theme.ThemeManager;

public class StopwatchFragment extends Fragment {


    AlarmViewModel viewModel;

    LinearLayout emptyLayout;

    TextView timeText;

    TextView startButton;

    TextView lapButton;

    TextView emptyText;

    RecyclerView lapList;

    /**
     * Number given to the last recorded lap. It starts at 0 and is refreshed by CountObserver.
     */
    int lapCount;

    ItemListAdapter lapAdapter;

    /**
     * Replaced by LapsObserver with the observed list, and appended to or cleared by the lap
     * button before being sent back.
     */
    public ArrayList laps = new ArrayList<>();

    NavController binding;

    public class StateObserver implements Observer {

        @Override
        public void onChanged(Object model) {

            handleState((String) model);
        }

        /**
         * Only "running" and "pause" change the buttons. "reset" or any other value leaves them as
         * they are.
         */
        public void handleState(String state) {
            if (state.equals("running")) {
                showRunningState();
            } else if (state.equals("pause")) {
                showPausedState();
            }
        }

    }

    /**
     * Writes each emitted time string to timeText unchanged, switching to the placeholder for a
     * zero time.
     */
    public class TimeObserver implements Observer {

        @Override
        public void onChanged(Object model) {

            showTime((String) model);
        }

        public void showTime(String time) {
            timeText.setText(time);
            // A zero time shows the placeholder text instead of the running time
            if (time.equals("00:00.00")) {
                emptyText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.INVISIBLE);
            } else {
                timeText.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.INVISIBLE);
            }

        }

    }

    public class CountObserver implements Observer {

        @Override
        public void onChanged(Object model) {

            setLapCount((Integer) model);
        }

        /**
         * A newly registered LiveData observer gets the current value, so a recreated view
         * continues lap numbering from the stored count.
         */
        public void setLapCount(Integer model) {
            lapCount = model;
        }

    }

    public class LapsObserver implements Observer {

        @Override
        public void onChanged(Object model) {

            showLaps((ArrayList) model);
        }

        public void showLaps(ArrayList laps) {
            // The lap button sends back this same list object after appending, so the field and
            // the view model stay on one list.
            StopwatchFragment.this.laps = laps;

            if (laps.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // A new adapter and layout manager are built on every change, so the whole list is
            // redrawn each time laps change.
            lapAdapter = new ItemListAdapter(getContext());
            lapAdapter.setItems(StopwatchFragment.this.laps);
            lapList.setLayoutManager(new LinearLayoutManager(getContext()));
            lapList.setAdapter(lapAdapter);
        }

    }

    /**
     * Makes the lap button visible and labels the buttons stop and lap. The click handlers compare
     * against exactly these labels.
     */
    public final void showRunningState() {

        lapButton.setVisibility(View.VISIBLE);

        startButton.setText(getString(ClockStrings.stop));
        lapButton.setTextColor(Color.parseColor("#FFFFFF"));
        startButton.setTextColor(Color.parseColor("#F84244"));
        startButton.setBackgroundResource(Drawables.stopBackground);

        lapButton.setText(getString(ClockStrings.lap));

    }

    /**
     * Labels the lap button reset and the start button start, which is the combination the reset
     * branch below requires. Visibility is left unchanged.
     */
    public final void showPausedState() {


        lapButton.setTextColor(Color.parseColor("#FFFFFF"));
        startButton.setTextColor(Color.parseColor("#67b67d"));
        startButton.setBackgroundResource(Drawables.startBackground);

        startButton.setText(getString(ClockStrings.start));
        lapButton.setText(getString(ClockStrings.reset));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragmentStopwatch, container, false);

        lapButton = view.findViewById(Ids.lapButton);
        startButton = view.findViewById(Ids.startButton);
        lapList = view.findViewById(Ids.lapList);
        emptyLayout = view.findViewById(Ids.emptyLayout);
        emptyText = view.findViewById(Ids.emptyText);

        timeText = view.findViewById(Ids.timeText);

        // Both time texts take their colour from the current theme.
        timeText.setTextColor(ThemeManager.getInstance().getTextColor());
        emptyText.setTextColor(ThemeManager.getInstance().getTextColor());
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setValue runs the StateObserver at once while the view is active, and that
                // relabels the buttons for the next click. viewModel is assigned in onViewCreated,
                // which runs before any click can arrive.
                if (startButton.getText().toString().equals(getString(ClockStrings.start))) {
                    viewModel.getStopwatchState().setValue("running");
                } else if (startButton.getText().toString().equals(getString(ClockStrings.stop))) {
                    viewModel.getStopwatchState().setValue("pause");
                }
            }
        });

        lapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While running the button records a lap; while paused it resets
                if (lapButton.getText().toString().equals(getString(ClockStrings.lap))
                        && startButton.getText().toString().equals(getString(ClockStrings.stop))) {
                    emptyLayout.setVisibility(View.GONE);
                    // The pre-increment numbers the new lap. With lapCount 2, the lap is numbered
                    // 3 and lapCount becomes 3. The new count and the updated list object are then
                    // passed to getLapCount() and getLaps().
                    laps.add(new Lap(
                            ++lapCount, timeText.getText().toString()));
                    viewModel.getLapCount().setValue(lapCount);
                    viewModel.getLaps().setValue(laps);

                } else if (lapButton.getText().toString().equals(getString(ClockStrings.reset))
                        && startButton.getText().toString().equals(getString(ClockStrings.start))) {
                    // The empty layout and the lap button colour change immediately, because the
                    // posted values reach the observers later.
                    emptyLayout.setVisibility(View.VISIBLE);
                    lapButton.setTextColor(Color.parseColor("#666262"));
                    laps.clear();
                    // StateObserver ignores "reset", so the buttons keep their paused labels. A
                    // count of 0 makes the next lap number 1.
                    viewModel.getStopwatchState().postValue("reset");
                    viewModel.getLapCount().postValue(0);
                    // The cleared list is the same object, posted so LapsObserver rebuilds the
                    // list as empty.
                    viewModel.getLaps().postValue(laps);
                    lapButton.setText(getString(ClockStrings.reset));
                }

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = Navigation.findNavController(view);
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);
        // All four observers are tied to the view lifecycle, so they stop with the view and are
        // registered again for a new view.
        viewModel.getStopwatchState().observe(getViewLifecycleOwner(), new StateObserver());
        viewModel.getStopwatchTime().observe(getViewLifecycleOwner(), new TimeObserver());
        viewModel.getLapCount().observe(getViewLifecycleOwner(), new CountObserver());
        viewModel.getLaps().observe(getViewLifecycleOwner(), new LapsObserver());

    }
}
