/*
 * Drives DetailActivity through its JavaScript bridge the way a page's script would. answer calls
 * makeToast on the object registered as app and returns the newest popup. Action 3 moves from the
 * lesson to the module's test page. In the test, action 2 brings the wrong-answer panel and action
 * 1 the right one, which opens the next module. The second test walks every module of all eight
 * groups and checks that both pages exist and carry the calls that lead on.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Group names in group order: index 0 holds group 1, so GROUPS[group - 1] gives the name for a
     * one-based group number.
     */
    private static final String[] GROUPS = {"tegphp", "varr", "math", "classes", "array", "sett", "disable", "files"};
    private static final String ASSET = "file:///android_asset/";

    @Test
    public void rightAnswerOpensTheNextModule() {
        DetailActivity detail = open("tegphp", 0);
        WebView page = detail.findViewById(R.id.wep);
        assertEquals(ASSET + "1.1.html", shadowOf(page).getLastLoadedUrl());

        // Action 3 leaves the lesson for the module's test page, here 1.html for the first module
        // of tegphp.
        answer(page, 3, 0, 0);
        assertEquals(ASSET + "1.html", shadowOf(page).getLastLoadedUrl());

        PopupWindow wrong = answer(page, 2, 1, 2);
        assertEquals("Нодуруст", panelText(wrong));
        wrong.getContentView().findViewById(R.id.layout).performClick();
        assertFalse(wrong.isShowing());
        // Only the right answer opens the next module, so after action 2 the second module of
        // group 1 still has status "0".
        assertEquals("0", modules(1).get(1).getStatus());

        PopupWindow right = answer(page, 1, 1, 2);
        assertEquals("Дуруст", panelText(right));
        right.getContentView().findViewById(R.id.layout).performClick();
        // Dismissing the right-answer panel finishes the detail activity.
        assertTrue(detail.isFinishing());

        // A new course screen reads the database again, so its second card is now clickable and
        // the third stays closed.
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, new Intent()
                .putExtra("key", 1).putExtra("name", "tegphp")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = course.findViewById(R.id.recyclerview);
        assertTrue(list.getChildAt(1).isClickable());
        assertFalse(list.getChildAt(2).isClickable());
    }

    /** Every lesson and test page a module reaches exists, and its right answer opens the next module. */
    @Test
    public void everyModuleHasItsLessonAndATestThatOpensTheNextOne() throws Exception {
        for (int group = 1; group <= GROUPS.length; group++) {
            List<Modul> modules = modules(group);
            for (int position = 0; position < modules.size(); position++) {
                WebView page = open(GROUPS[group - 1], position).findViewById(R.id.wep);
                String lesson = shadowOf(page).getLastLoadedUrl();
                // The lesson must contain the exact call that leads to the test page; the URL is
                // the failure message, so it names the page that lacks the call.
                assertTrue(lesson, read(lesson).contains("app.makeToast(3, 0, 0)"));

                answer(page, 3, 0, 0);
                int id = modules.get(position).getId();
                // The test page is named by module id. For id 7 that is 7.html, and its right
                // answer must call makeToast(1, 7, 8), which opens the module with the next id.
                assertEquals(ASSET + id + ".html", shadowOf(page).getLastLoadedUrl());
                String test = read(shadowOf(page).getLastLoadedUrl());
                assertTrue(id + ".html", test.contains("app.makeToast(1, " + id + ", " + (id + 1) + ")"));
            }
        }
    }

    private static DetailActivity open(String name, int position) {
        return Robolectric.buildActivity(DetailActivity.class, new Intent()
                .putExtra("name", name).putExtra("position", position).putExtra("nameapp", name)).setup().get();
    }

    /** Calls the "app" bridge as the page's script does. */
    private static PopupWindow answer(WebView page, int action, int index, int next) {
        ((DetailActivity.WebViewJavaScriptInterface) shadowOf(page).getJavascriptInterface("app")).makeToast(action, index, next);
        // Idling the main looper runs anything makeToast posted there before the latest popup is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getLatestPopupWindow();
    }

    private static String panelText(PopupWindow popup) {
        assertTrue(popup.isShowing());
        return ((TextView) popup.getContentView().findViewById(R.id.text)).getText().toString();
    }

    static List<Modul> modules(int group) {
        // The database is opened only for this read and closed before the list is returned;
        // MainActivityTest uses this helper too.
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
        List<Modul> modules = databaseAdapter.getModul(group);
        databaseAdapter.close();
        return modules;
    }

    private static String read(String url) throws Exception {
        // Strips the asset prefix and reads the same file from src/main/assets, relative to the
        // directory the tests run in; an asset URL ending in 3.html reads src/main/assets/3.html.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", url.substring(ASSET.length()))), StandardCharsets.UTF_8);
    }
}
