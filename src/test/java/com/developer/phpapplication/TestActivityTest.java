package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void groupQuestionChecksTheChosenVariant() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent()
                .putExtra("name", "varr").putExtra("nameapp", "Тест")).setup().get();
        assertEquals("Типи адади бутун", text(test, R.id.testvopros));
        assertEquals("String", text(test, R.id.variant_a));
        assertEquals("Integer", text(test, R.id.variant_b));
        assertEquals("Boolean", text(test, R.id.variant_c));
        assertEquals("Double", text(test, R.id.variant_d));

        ((RadioButton) test.findViewById(R.id.variant_a)).setChecked(true);
        assertEquals("Нодуруст", check(test));
        ((RadioButton) test.findViewById(R.id.variant_b)).setChecked(true);
        assertEquals("Дуруст", check(test));
    }

    private static String check(TestActivity test) {
        test.findViewById(R.id.proferka).performClick();
        Application app = RuntimeEnvironment.getApplication();
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        return ((TextView) panel.getContentView().findViewById(R.id.text)).getText().toString();
    }

    private static String text(TestActivity test, int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }
}
