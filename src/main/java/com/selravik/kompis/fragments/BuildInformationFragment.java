/*
 * Displays fixed build details. When the view is created it inflates the layout, turns off the
 * options menu and writes a constant environment name and server address into two text views. The
 * title comes from a string resource read through the host activity.
 */
package com.selravik.kompis.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.fragments.ContentFragment;

/**
 * Fragment to display the build information
 */
public class BuildInformationFragment extends ContentFragment{
    private TextView tvEnviroment, tvURL;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        View view = inflater.inflate(R.layout.build_information_layout, container, false);
        tvEnviroment = view.findViewById(R.id.enviroment);
        tvURL = view.findViewById(R.id.server_url);
        tvEnviroment.setText("prod");
        tvURL.setText("https://server.example/prod/");
        return view;
    }
    @Override
    protected CharSequence getTitle() {
       // Needs the fragment to be attached, since getActivity supplies the resources.
       return getActivity().getResources().getString(com.selravik.vision.R.string.build_information);
    }
}
