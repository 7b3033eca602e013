/*
 * Checks that the module tab opens groups one after another. assertOpen expects the first open
 * groups of eight to be clickable with the open shape and the rest closed. It expects the
 * certificate button to get its enabled image and take clicks only when all eight are open. A
 * fresh database opens group 1. After setStatus(4) and a pause and resume, group 2 opens, and
 * tapping it starts CourseActivity with its key, name and title.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModulFragmentTest {

    /**
     * Button ids in group order, so index 0 is group 1 and the open groups are always a leading
     * run of this array.
     */
    private static final int[] GROUPS = {R.id.tegphp, R.id.var, R.id.math, R.id.classes, R.id.array,
            R.id.sett, R.id.disable, R.id.file};

    @Test
    public void groupsOpenOneAfterAnotherAndOpenTheirModules() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertOpen(main.get(), 1, R.drawable.cert_false);

        new DatabaseAdapter(main.get()).setStatus(4);
        // The new status shows only after a pause and resume, so the fragment reads the statuses
        // again when it resumes.
        main.pause().resume();
        assertOpen(main.get(), 2, R.drawable.cert_false);

        main.get().findViewById(R.id.var).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("key", 0));
        assertEquals("varr", course.getStringExtra("name"));
        assertEquals("Тағирёбандаҳо", course.getCharSequenceExtra("title").toString());
    }

    @Test
    public void certificateOpensWithTheLastGroup() {
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        // Marking every id from 1 to 36 opens all eight groups, which is the state in which the
        // certificate button is enabled.
        for (int id = 1; id <= 36; id++) {
            databaseAdapter.setStatus(id);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpen(main, 8, R.drawable.cert);
        main.findViewById(R.id.cert).performClick();
        assertEquals(CertifyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertOpen(MainActivity main, int open, int cert) {
        for (int group = 0; group < GROUPS.length; group++) {
            View button = main.findViewById(GROUPS[group]);
            // For open = 2, indexes 0 and 1 must be clickable with the open shape, and indexes 2
            // to 7 must be neither.
            assertEquals(group < open, button.isClickable());
            assertEquals(group < open ? R.drawable.true_shape_drawable : R.drawable.false_shape_drawable,
                    shadowOf(button.getBackground()).getCreatedFromResId());
        }
        ImageButton certificate = main.findViewById(R.id.cert);
        assertEquals(cert, shadowOf(certificate.getDrawable()).getCreatedFromResId());
        assertEquals(open == 8, certificate.isClickable());
    }
}
