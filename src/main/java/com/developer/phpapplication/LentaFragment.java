/*
 * Fragment that only displays the fragment_lenta layout and has no state or behaviour of its own.
 */
package com.developer.phpapplication;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LentaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView=inflater.inflate(R.layout.fragment_lenta, container, false);
        return rootView;
    }
}
