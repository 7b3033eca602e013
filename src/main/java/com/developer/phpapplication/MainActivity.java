/*
 * Keeps one fragment at a time in the container and swaps it when a bar item is tapped or a
 * discussion result comes back. onCreate routes all five bar items to onClick. Each tab press, and
 * each result that carries data, builds a new fragment and passes it to show, which replaces
 * whatever the container held.
 */
package com.developer.phpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The main screen: a fragment container and a bar that switches between the course map, news,
 * feed, smal and discussion tabs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.nav_modul).setOnClickListener(this);
        findViewById(R.id.nav_news).setOnClickListener(this);
        findViewById(R.id.nav_lenta).setOnClickListener(this);
        findViewById(R.id.nav_smal).setOnClickListener(this);
        findViewById(R.id.nav_discussion).setOnClickListener(this);
        // A non-null bundle means the activity is being recreated, and the fragment manager brings
        // back the previous tab itself; skipping this call keeps that tab instead of replacing it
        // with the module tab.
        if (savedInstanceState == null) {
            show(new ModulFragment());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_modul:
                show(new ModulFragment());
                break;
            case R.id.nav_news:
                show(new NewsFragment());
                break;
            case R.id.nav_lenta:
                show(new LentaFragment());
                break;
            case R.id.nav_smal:
                show(new SmalFragment());
                break;
            case R.id.nav_discussion:
                show(new DiscussionFragment());
                break;
        }
    }

    /**
     * SendDiscusActivity hands back the question it was given; a new discussion tab shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a child that returns no intent leaves the current tab in
        // place. The extras bundle becomes the new fragment's arguments, so its vop, opis and teg
        // keys fill the three text views.
        if (data != null) {
            DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.setArguments(data.getExtras());
            show(discussionFragment);
        }
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
