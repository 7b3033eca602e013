/*
 * A fragment that only inflates fragment_smal and holds no state; passing false leaves attaching
 * the view to the host's fragment manager.
 */
package com.developer.phpapplication;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SmalFragment extends Fragment {

    public SmalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smal, container, false);
    }



}// class SmalFragment
