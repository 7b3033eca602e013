/*
 * Shows a splash screen that plays the translate animation on the circular image. After 3.5
 * seconds it opens LoginActivity if no password is saved, or MainActivity otherwise. onCreate
 * stores a Settings instance in a static field before StartAnimations starts a background thread
 * that sleeps and then calls goToMainMenu. onDestroy interrupts that thread, so leaving early
 * skips the navigation.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SplashScreen extends AppCompatActivity {
    Thread splashThread;
    Context context;
    /**
     * Static, so it holds the instance made by the latest onCreate; goToMainMenu reads it from the
     * background thread.
     */
    static Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        settings = new Settings(this);
        StartAnimations();
    }

    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        CircleImageView iv = findViewById(R.id.imageView3);
        iv.clearAnimation();
        iv.startAnimation(anim);

        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                    // Run next activity
                    goToMainMenu();
                } catch (InterruptedException e) {
                    // do nothing
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        splashThread.interrupt();
        super.onDestroy();
    }
    /**
     * Called from splashThread, not the UI thread, so finish() is reached 3500 ms after start.
     */
    private void goToMainMenu() {

        String password = settings.getPassword();
        if (password.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }
}
