/*
 * Hosts the edit-alarm layout: onCreateView inflates it and looks up its cancel and save text
 * views into fields. No listeners or view model are attached here, so the buttons get no behavior
 * from this class's code, and the fragment keeps no other state.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res.IdRes;
import app.res.LayoutRes;

public class EditAlarmHostFragment extends Fragment {
    TextView saveButton;
    TextView cancelButton;
    public EditAlarmHostFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragmentEditAlarmHost, container, false);
        cancelButton = view.findViewById(IdRes.cancelButton);
        saveButton = view.findViewById(IdRes.saveButton);
        return view;
    }
}
