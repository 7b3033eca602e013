/*
 * Lists the modules of one course in a two-column grid and opens the chosen one. The starting
 * intent supplies key, which picks modules by their selected column, plus a name that is passed on
 * and a title for the toolbar. The list is reloaded from the database in onResume, so status
 * changes made on other screens show when the user returns. A click sends the module named "Тест"
 * to TestActivity and any other module to DetailActivity, each with the grid position and the
 * trimmed name.
 */
package com.developer.phpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import java.util.List;

public class CourseActivity extends AppCompatActivity implements MyAdapter.ClickListener{

    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    /**
     * Value matched against the selected column in DatabaseAdapter.getModul.
     */
    int key;
    String name;
    String test;
    MyAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without extras, key stays 0 and name stays null, so the list shows modules with selected
        // = 0 and a click on an item throws on name.trim().
        final Bundle arguments = getIntent().getExtras();
        // Проверка на пустоту
        if(arguments != null){
            key = arguments.getInt("key");
            name = arguments.getString("name");
            test = arguments.getString("test");
            getSupportActionBar().setTitle(arguments.getString("title"));

        }
        mRecyclerView = findViewById(R.id.recyclerview);
        // onResume runs right after onCreate, so on first start the list is built twice.
        setList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setList();
    }
    /**
     * Opens the database, reads the modules for key, makes this activity the click listener and
     * closes the helper. Closing is fine here because the modules are already copied into the
     * list.
     */
    private void setList() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        databaseAdapter.open();
        List<Modul>  modulList = databaseAdapter.getModul(key);
        myAdapter = new MyAdapter(this, modulList);
        myAdapter.setClickListener(this);
        databaseAdapter.close();
        mRecyclerView.setAdapter(myAdapter);
    }

    @Override
    public void itemClicked(Modul modul, int position) {
        Log.d("pos ", "="+ modul.getName());
        // The match is exact, so a different spelling or an extra space sends the module to
        // DetailActivity.
        if (modul.getName().equals("Тест")){
            Intent intent = new Intent(CourseActivity.this, TestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // position is the item's index in the grid, not the module's id.
            intent.putExtra("position", position);
            intent.putExtra("name", name.trim());
            intent.putExtra("nameapp", modul.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(CourseActivity.this, DetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("position", position);
            intent.putExtra("name", name.trim());
            intent.putExtra("nameapp", modul.getName());
            startActivity(intent);
        }
        // Slides in from the right; finish() plays the reverse pair when leaving.
        overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);

    }

    @Override
    public void itemFinish(int position, String course, String course_item) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_rigth);
    }
}
