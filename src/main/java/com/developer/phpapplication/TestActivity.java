/*
 * Shows one multiple-choice test and checks the picked answer. onCreate maps the "name" intent
 * extra to a testId from 1 to 8, opens DatabaseAdapter, loads the question and its four variants
 * for that id into the text view and radio buttons, and closes the adapter. The check button
 * reopens the adapter and compares the stored correct answer with the text of the checked button.
 * It then calls onButtonShowPopupWindowClick with 1 for a match or 2 otherwise; after a correct
 * result, touching the popup leaves the screen.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class TestActivity extends AppCompatActivity {
    TextView name;
    RadioGroup radioGroup;
    RadioButton variantA;
    RadioButton variantB;
    RadioButton variantC;
    RadioButton variantD;
    Button proferka;
    String title;
    /**
     * Read again by the check button's listener, which reuses the id chosen in onCreate.
     */
    private int testId = 1;
    private DatabaseAdapter adapter;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        toolbar = findViewById(R.id.toolbar);
        proferka = findViewById(R.id.proferka);
        setSupportActionBar(toolbar);
        // назначаем иконку для кнопки
        // задаем слушатель на иконку кнопки "Назад", вместо стандартного тулбара
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        name = findViewById(R.id.testvopros);
        radioGroup = findViewById(R.id.radio);
        variantA = findViewById(R.id.variant_a);
        variantB = findViewById(R.id.variant_b);
        variantC = findViewById(R.id.variant_c);
        variantD = findViewById(R.id.variant_d);
        adapter = new DatabaseAdapter(this);
        // Two extras are read: "name" selects the test and "nameapp" becomes the toolbar title.
        Bundle arguments = getIntent().getExtras();
        if(arguments!=null) {
            title = arguments.getString("name");
            getSupportActionBar().setTitle(arguments.getString("nameapp"));
        }
        // title stays null when the intent has no extras, so this call then throws; an unknown
        // title keeps testId at 1.
        if(title.equals("tegphp")){
            testId = 1;
        }else if(title.equals("varr")){
            testId = 2;
        }else if(title.equals("math")){
            testId = 3;
        }else if(title.equals("classes")){
            testId = 4;
        }else if(title.equals("array")){
            testId = 5;
        }else if(title.equals("sett")){
            testId = 6;
        }else if(title.equals("disable")){
            testId = 7;
        }else if(title.equals("files")){
            testId = 8;
        }
        // The adapter is opened only around each read and closed right after, here and again in
        // the click listener.
        adapter.open();
        Test test = adapter.getVopros(testId);
        name.setText(test.getVopres());
        // Answers are looked up by the same testId as the question, so both tables must share that
        // numbering.
        Answer answer = adapter.getAnswer(testId);
        variantA.setText(answer.getVar_a());
        variantB.setText(answer.getVar_b());
        variantC.setText(answer.getVar_c());
        variantD.setText(answer.getVar_d());
        Log.d("var ", "" + answer.getVar_a());
        adapter.close();
        proferka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is read again on each click rather than kept from onCreate, so the
                // adapter is reopened here.
                adapter.open();
                Answer answer = adapter.getAnswer(testId);
                // With no button checked, no branch runs and no popup appears. Otherwise the
                // checked button's text is compared with getVar_answer; for example, B's text
                // equal to it gives result 1, and any other text gives 2.
                if (variantA.isChecked()) {
                    if (answer.getVar_answer().equals(variantA.getText())) {
                        onButtonShowPopupWindowClick(1);
                    } else {
                        onButtonShowPopupWindowClick(2);
                    }
                }else if (variantB.isChecked()) {
                    if (answer.getVar_answer().equals(variantB.getText())) {
                        onButtonShowPopupWindowClick(1);
                    } else {
                        onButtonShowPopupWindowClick(2);
                    }
                }else if (variantC.isChecked()) {
                    if (answer.getVar_answer().equals(variantC.getText())) {
                        onButtonShowPopupWindowClick(1);
                    } else {
                        onButtonShowPopupWindowClick(2);
                    }
                }else if (variantD.isChecked()) {
                    if (answer.getVar_answer().equals(variantD.getText())) {
                        onButtonShowPopupWindowClick(1);
                    } else {
                        onButtonShowPopupWindowClick(2);
                    }
                }
                adapter.close();
            }
        });
    }
    /**
     * Builds a popup from panel_answer that shows a green ic_true mark for result 1, or a red
     * ic_false mark for any other value, sized to wrap its content. Touching the panel closes it,
     * and for result 1 it also calls onBackPressed, leaving the test.
     */
    public void onButtonShowPopupWindowClick(final int result) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // наша верстка панели
            View layout = inflater.inflate(R.layout.panel_answer, null);
            // находим ноступные контролы на нашей панели
            final ImageView image = layout.findViewById(R.id.image);
            TextView text = layout.findViewById(R.id.text);
            Log.d("iiii", "" + result);
            if(result == 1) {
                image.setImageResource(R.drawable.ic_true);
                text.setTextColor(Color.parseColor("#01DB51"));
                text.setText("Дуруст");
            }else{
                image.setImageResource(R.drawable.ic_false);
                text.setTextColor(Color.parseColor("#EE4747"));
                text.setText("Нодуруст");
            }
            // закидываем наш лeйаут в поп-панель, указав её размеры
            final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N) { // до API 24 включительно показываем панель поверх окна, у левого края
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0);
            }else { // на более новых версиях
                // указываем вью, чтоб вызвать само окно панели
                popupWindow.showAsDropDown(layout);
            }
            // если всё же кликнем на нашу панельку, то она убежит
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(result == 1) {
                        popupWindow.dismiss();
                        onBackPressed();
                    }else{
                        popupWindow.dismiss();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
