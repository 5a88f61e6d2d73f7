package com.jallaro.greenagric.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.home.MainActivity;

import java.util.Calendar;

public class FragmentAbout extends Fragment {

    /**
     * Drawer owned by MainActivity. It is null until onCreateView runs, which is why onDestroyView
     * checks it.
     */
    public Drawer result = null;
    private Toolbar toolbar;
    private MainActivity mainActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_about, container, false);

        toolbar = v.findViewById(R.id.about_toolbar);
        // The cast assumes the host is always MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        result = mainActivity.getDrawer();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous back-stack entry instead of finishing the activity.
                getFragmentManager().popBackStack();
            }
        });

        // Copy right Text
        TextView copyRightText = v.findViewById(R.id.copy_right_text);
        // The year is read from the device clock when the view is inflated, so the text is current
        // each time the view is recreated.
        String copyrights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        copyRightText.setText(copyrights);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (result != null) {
            // Runs whenever this view goes away, including after the back-stack pop above.
            result.setSelection(1L);
        }
    }
}
