/*
 * Checks MainActivity's tab bar and the discussion round trip. The first test taps each bar item
 * and checks which fragment fills the container and what it shows. The second asks a question
 * through SendDiscusActivity and hands its result back to the main activity as the system would.
 * It then expects a new discussion tab showing the three texts. Each click is followed by idling
 * the main looper so the queued fragment transaction has run before the container is read.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void barSwitchesBetweenTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof ModulFragment);

        click(main, R.id.nav_news);
        assertTrue(shown(main) instanceof NewsFragment);
        RecyclerView news = shown(main).getView().findViewById(R.id.recyclerview);
        // The news tab lists group 1's modules, read with the same database helper
        // DetailActivityTest uses: four cards whose titles match the module names in order.
        List<Modul> group1 = DetailActivityTest.modules(1);
        assertEquals(4, news.getChildCount());
        for (int i = 0; i < group1.size(); i++) {
            TextView title = news.getChildAt(i).findViewById(R.id.tvTitle);
            assertEquals(group1.get(i).getName(), title.getText().toString());
        }

        click(main, R.id.nav_lenta);
        assertTrue(shown(main) instanceof LentaFragment);
        // The lenta and smal tabs are a single text view each, so the fragment's root view is cast
        // to TextView directly.
        assertEquals("Лента", ((TextView) shown(main).getView()).getText().toString());

        click(main, R.id.nav_smal);
        assertTrue(shown(main) instanceof SmalFragment);
        assertEquals("Smal", ((TextView) shown(main).getView()).getText().toString());

        click(main, R.id.nav_discussion);
        assertTrue(shown(main) instanceof DiscussionFragment);

        click(main, R.id.nav_modul);
        assertTrue(shown(main) instanceof ModulFragment);
    }

    @Test
    public void sentQuestionShowsInTheDiscussionTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_discussion);
        shown(main).getView().findViewById(R.id.button_ask).performClick();
        // The request was started from the activity, not the fragment, so it is recorded on the
        // activity's shadow together with its request code.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SendDiscusActivity.class.getName(), ask.intent.getComponent().getClassName());

        SendDiscusActivity send = Robolectric.buildActivity(SendDiscusActivity.class, ask.intent).setup().get();
        ((EditText) send.findViewById(R.id.vop)).setText("Чӣ тавр?");
        ((EditText) send.findViewById(R.id.opis)).setText("Массив дар PHP");
        ((EditText) send.findViewById(R.id.teg)).setText("php");
        // Tapping the send menu item must finish the screen with RESULT_OK and a result intent
        // holding the three typed texts.
        shadowOf(send).clickMenuItem(R.id.action_send);
        assertTrue(send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());

        // receiveResult passes the result to onActivityResult; idling then runs the replace that
        // show queued.
        shadowOf(main).receiveResult(ask.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DiscussionFragment);
        assertEquals("Чӣ тавр?", text(main, R.id.vop));
        assertEquals("Массив дар PHP", text(main, R.id.opis));
        assertEquals("php", text(main, R.id.teg));
    }

    /**
     * Idling after the click runs the fragment transaction, so shown sees the new tab.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // show places each tab in this container, so the fragment found here is the one being
        // shown.
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }
}
