/*
 * Shows a certificate image and lets the user write it to the device's Download folder. On the
 * first visit, when Settings holds no stored image, it asks for storage write permission and draws
 * the user's name and today's date onto a drawable. It then shows that image and stores it in
 * Settings as Base64 PNG text via convert. Later visits decode that stored text instead, so the
 * name and date stay as first drawn. The save button writes whatever bitmap the ImageView
 * currently shows.
 */
package com.developer.phpapplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CertifyActivity extends AppCompatActivity {
    private ImageView imageView;
    Settings settings;
    Bitmap certify;
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        imageView = findViewById(R.id.result);
        button = findViewById(R.id.button_save);
        settings = new Settings(this);




        if(settings.getCertImg().isEmpty()) {

            // The permission request is asynchronous and its result is not waited for; drawing
            // goes on at once, and the grant only matters for the later save to external storage.
            ActivityCompat.requestPermissions(this,
           new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            1);
            // Day.month.year of the current date, drawn once and then kept as part of the stored
            // image.
            @SuppressLint("SimpleDateFormat") String strDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
            certify = BitmapFactory.decodeResource(getResources(), R.drawable.certif);
            // Canvas needs a mutable bitmap, so the decoded resource is copied into a mutable
            // ARGB_8888 one before anything is drawn.
            certify = certify.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(certify);
            canvas.drawBitmap(certify, 0, 0, new Paint());
            imageView.setImageBitmap(certify);

            // 60 sp converted to pixels using this screen's density and font scale, so the text
            // takes a different share of the bitmap on different devices.
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, getResources().getDisplayMetrics());

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(android.R.color.black));
            paint.setTextSize(size);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));

            // Both coordinates use integer division. For a 1000x800 image the name starts at x 505
            // with its baseline at y 380, because the default left alignment places the start of
            // the text at x, not its centre.
            canvas.drawText(settings.getUserName(), (certify.getWidth() + 10) / 2, (certify.getHeight() - 40) / 2, paint);
            // For a 1000x800 image the date starts at 1220/2.3 ≈ 530, with its baseline at 800/1.3
            // ≈ 615.
            canvas.drawText(strDate, (float)((certify.getWidth() + 220) / 2.3), (float)(certify.getHeight()  / 1.3), paint);
            imageView.setImageBitmap(certify);
            // Storing the finished image means this branch runs only once; every later visit takes
            // the else branch.
            settings.saveCertImg(convert(certify));
        } else if(!settings.getCertImg().isEmpty()) {
            // Reverses convert: turns the Base64 text back into PNG bytes and then into a bitmap.
            byte[] decodedString = Base64.decode(settings.getCertImg(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,    decodedString.length);
            imageView.setImageBitmap(decodedByte);

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast works because both branches set the image with setImageBitmap, which
                // wraps it in a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                File myDir = new File(externalStorageDirectory + "/Download/");
                myDir.mkdirs();
                // Shown before the write is attempted, so it appears even when the save then
                // fails.
                Toast.makeText(CertifyActivity.this, "Скачать", Toast.LENGTH_LONG).show();
                File file = new File(myDir, "cert.jpg");
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(CertifyActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }



            }
        });
    }

    /**
     * Compresses the bitmap as lossless PNG, where the quality value 100 is ignored, and returns
     * the bytes as Base64 text. The DEFAULT flag adds line breaks, which Base64.decode with
     * DEFAULT accepts.
     */
    public static String convert(Bitmap bitmap)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }
}
