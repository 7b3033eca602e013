/*
 * Reads the module list returned by getModul(1) once in onCreateView and shows it in a two-column
 * grid through NewsAdapter, registering itself as the adapter's click listener.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewsFragment extends Fragment implements NewsAdapter.ClickListener {

    Context context;
    RecyclerView mRecyclerView;
    NewsAdapter newsAdapter;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        // Uses the application context for the layout manager, database and adapter.
        context = getContext().getApplicationContext();
        mRecyclerView = view.findViewById(R.id.recyclerview);
        // Two columns, so items fill the grid row by row, two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
        // The database is open only around this one read and is closed before the adapter is
        // attached.
        databaseAdapter.open();
        List<Modul> modul = databaseAdapter.getModul(1);
        newsAdapter = new NewsAdapter(context, modul);
        newsAdapter.setClickListener(this);
        databaseAdapter.close();
        mRecyclerView.setAdapter(newsAdapter);
        return view;
    }

    @Override
    public void itemClicked(Modul modul, int position) {

    }

    @Override
    public void itemFinish(int quest_id, String key, String value) {

    }

    @Override
    public void onBackPressed() {

    }
}
