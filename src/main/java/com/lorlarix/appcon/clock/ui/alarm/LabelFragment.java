/*
 * Edits an alarm's label through the activity-scoped AlarmViewModel shared with EditAlarm. The
 * field starts with the selected alarm's label, or with the default label string for a new alarm.
 * Each edit is written straight back: into the selected alarm, which is re-posted so EditAlarm
 * repaints, or into the view model's label for a new alarm.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.res.ClockStrings;
import app.res.IdRes;
import app.res.LayoutRes;

import model.AlarmEntity;

import data.AlarmViewModel;

public class LabelFragment extends Fragment {
    EditText labelInput;
    public LabelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AlarmViewModel viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);

        View view = inflater.inflate(LayoutRes.fragmentLabel, container, false);
        labelInput = view.findViewById(IdRes.labelInput);
        view.findViewById(IdRes.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        if (viewModel.getSelectedAlarm().getValue() != null){
            labelInput.setText(viewModel.getSelectedAlarm().getValue().getLabel());
        }else {
            labelInput.setText(getContext().getResources().getString(ClockStrings.defaultLabel));
        }
        // Registered after the initial setText, so filling the field does not count as an edit.
        labelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel.getSelectedAlarm().getValue() != null){
                    // The same alarm object is changed and posted again, which reruns observers
                    // such as EditAlarm's AlarmObserver.
                    AlarmEntity updated = viewModel.getSelectedAlarm().getValue();
                    updated.setLabel(s.toString());
                    viewModel.getSelectedAlarm().postValue(updated);
                }else {
                    // setValue rather than postValue, so the label is current at once; this
                    // callback runs on the main thread.
                    viewModel.getLabel().setValue(s.toString());
                }
            }
        });
        return view;
    }
}
