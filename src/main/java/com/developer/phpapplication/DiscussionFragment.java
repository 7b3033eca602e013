package com.developer.phpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The discussion tab: shows the question ("vop"), description ("opis") and tags ("teg") it is
 * given, and opens SendDiscusActivity to ask a new one.
 */
public class DiscussionFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor; content comes only from the arguments
     * bundle.
     */
    public DiscussionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_discussion, container, false);
        Bundle arguments = getArguments();
        // Without arguments, for example when opened from the tab bar, the three fields keep the
        // layout's own text.
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.vop)).setText(arguments.getString("vop"));
            ((TextView) view.findViewById(R.id.opis)).setText(arguments.getString("opis"));
            ((TextView) view.findViewById(R.id.teg)).setText(arguments.getString("teg"));
        }
        // Request code 1 is the only one MainActivity starts, but its onActivityResult does not
        // check it.
        view.findViewById(R.id.button_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity, so MainActivity.onActivityResult gets the question.
                getActivity().startActivityForResult(new Intent(getActivity(), SendDiscusActivity.class), 1);
            }
        });
        return view;
    }
}
