/*
 * Checks that the splash screen animates its image, then finishes and opens sign-in, or the main
 * screen when Settings holds a saved password.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withoutSavedPasswordOpensSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withSavedPasswordOpensMainScreen() throws Exception {
        new Settings(RuntimeEnvironment.getApplication()).savePassword("secret");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    private static Intent afterSplash() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(shadowOf((View) splash.findViewById(R.id.imageView3)).getAnimations().isEmpty());
        Intent next = null;
        // The next screen starts only after real time passes, so the loop sleeps in 100 ms steps
        // for up to 10 seconds, 100 tries, and stops at the first started activity.
        for (int waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash activity must finish itself as well as start the next screen.
        assertTrue(splash.isFinishing());
        return next;
    }
}
