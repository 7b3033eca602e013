/*
 * Collects a question, a description and tags in three text fields. Leaving the screen by the back
 * button, the toolbar navigation icon or the send menu item runs onBackPressed. That method
 * returns the three texts to the caller under "vop", "opis" and "teg" with RESULT_OK.
 */
package com.developer.phpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

public class SendDiscusActivity extends AppCompatActivity{

    Toolbar toolbar;
    EditText vopros, opisanie, tegi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_discus);

        vopros = findViewById(R.id.vop);
        opisanie = findViewById(R.id.opis);
        tegi = findViewById(R.id.teg);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_out);
        toolbar.setTitle("Новый вопрос");
        setSupportActionBar(toolbar);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the navigation icon through onBackPressed so it also returns the entered
                // text.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_send_discus, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_send){
            // Send follows the same path as back, so the result is set before the activity closes.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        DiscussionFragment discussionFragment = new DiscussionFragment();
        bundle.putString("vop", vopros.getText().toString());
        bundle.putString("opis", opisanie.getText().toString());
        bundle.putString("teg", tegi.getText().toString());
        discussionFragment.setArguments(bundle);
        // The result must be set before super.onBackPressed finishes the activity; empty fields
        // still return RESULT_OK with empty strings.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        super.onBackPressed();
    }
}
