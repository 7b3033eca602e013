/*
 * Opens the course screen for group 1 and checks its card grid: two columns, four cards titled in
 * order, and only the first one colored as open and clickable. A click on that card must start
 * DetailActivity with the group name, position 0 and the course title.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Test
    public void listsTheGroupsModulesAndOpensAnOpenOne() {
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, new Intent()
                .putExtra("key", 1).putExtra("name", "tegphp").putExtra("title", "PHP")).setup().get();
        // Idling the main looper runs the posted work, so the list has laid out its cards before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = course.findViewById(R.id.recyclerview);
        assertEquals(2, list.getNumColumns());
        assertEquals(4, list.getChildCount());
        String[] names = {"PHP", "Теги PHP", "Echo", "Эзоҳ"};
        for (int i = 0; i < names.length; i++) {
            View card = list.getChildAt(i);
            assertEquals(names[i], ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
            int colour = ((ColorDrawable) card.findViewById(R.id.layout).getBackground()).getColor();
            // On a fresh database only the first card is open; the other three get the closed
            // color and do not take clicks.
            assertEquals(course.getColor(i == 0 ? R.color.true_status : R.color.false_status), colour);
            assertEquals(i == 0, card.isClickable());
        }

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tegphp", detail.getStringExtra("name"));
        assertEquals(0, detail.getIntExtra("position", -1));
        assertEquals("PHP", detail.getStringExtra("nameapp"));
    }
}
