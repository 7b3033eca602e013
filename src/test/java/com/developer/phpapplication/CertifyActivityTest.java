/*
 * Checks that CertifyActivity draws the certificate once, reuses the stored image afterwards and
 * saves it to the download folder. The test stores a user name and lets a first activity draw. It
 * then changes the name and expects a second activity to show identical pixels, which shows the
 * stored image was used instead of a new drawing. Saving from the second activity must write that
 * same image.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertifyActivityTest {

    @Test
    public void certificateIsDrawnOnceStoredAndSaved() throws Exception {
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        settings.saveUserName("Алӣ Валиев");
        CertifyActivity first = Robolectric.buildActivity(CertifyActivity.class).setup().get();
        Bitmap drawn = shown(first);
        // The blank template has no black pixels, as the last assertion proves, so any black here
        // comes from what the activity drew on it.
        assertTrue(blackPixels(drawn) > 0);
        assertFalse(settings.getCertImg().isEmpty());

        settings.saveUserName("Каси дигар");
        CertifyActivity second = Robolectric.buildActivity(CertifyActivity.class).setup().get();
        assertTrue(drawn.sameAs(shown(second)));

        second.findViewById(R.id.button_save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/cert.jpg");
        byte[] file = Files.readAllBytes(saved.toPath());
        // Decoding the written file and comparing it with the first drawing shows the saved copy
        // is the same image.
        assertTrue(drawn.sameAs(BitmapFactory.decodeByteArray(file, 0, file.length)));
        assertEquals(0, blackPixels(BitmapFactory.decodeResource(first.getResources(), R.drawable.certif)));
    }

    private static Bitmap shown(CertifyActivity certify) {
        return ((BitmapDrawable) ((ImageView) certify.findViewById(R.id.result)).getDrawable()).getBitmap();
    }

    private static int blackPixels(Bitmap bitmap) {
        int black = 0;
        // Only every second pixel in each direction is read, so a 100 by 100 bitmap costs 2,500
        // reads; a count above zero needs some black to fall on that grid.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                black += bitmap.getPixel(x, y) == Color.BLACK ? 1 : 0;
            }
        }
        return black;
    }
}
