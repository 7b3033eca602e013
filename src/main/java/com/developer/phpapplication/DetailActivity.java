/*
 * Shows one lesson page from the app's assets in a WebView and lets the page's JavaScript report
 * quiz answers back to the activity. onCreate reads the intent extras through method(), which maps
 * the module key in "name" and the lesson index in "position" to an asset file name and loads it.
 * Pages call the bridge registered as "app"; the bridge moves to the UI thread and then either
 * loads the matching quiz page through methodTest() or shows a full-screen correct/incorrect
 * popup. A correct answer calls databaseAdapter.setStatus with the id the page supplied, and
 * tapping that popup leaves the screen.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DetailActivity extends AppCompatActivity {
    Toolbar mToolbar;
    WebView webView;
    String name;
    DatabaseAdapter databaseAdapter;
    AlertDialog dialog;
    AlertDialog.Builder alertdialog;
    /**
     * Index of the page most recently loaded from a module or test array. Most branches of
     * method() and methodTest() copy position here before indexing, so a lesson and its test use
     * the same index.
     */
    int karent_position=0;
    /**
     * Lesson index from the "position" intent extra; it selects the entry within the module array
     * that name picks, and it stays 0 when no extras arrive.
     */
    int position=0;
    /**
     * Result of the latest popup, where 1 means correct; the popup's click listener reads this
     * field when the user taps, not when the popup is built.
     */
    int answer_result=0;
    String[] modul0={"1.1.html","1.2.html","1.3.html","1.4.html"};
    String[] modul1={"2.1.html","2.2.html","2.3.html","2.4.html"};
    String[] modul2={"3.1.html","3.2.html","3.3.html","3.4.html"};
    String[] modul3={"4.1.html","4.2.html","4.3.html"};
    String[] modul4={"5.1.html","5.2.html","5.3.html","5.4.html","5.5.html","5.6.html","5.7.html","5.8.html","5.9.html","5.10.html"};
    String[] modul5={"6.1.html","6.2.html","6.3.html"};
    String[] modul6={"7.1.html","7.2.html","7.3.html","7.4.html","7.5.html"};
    String[] modul7={"8.1.html","8.2.html","8.3.html","8.4.html"};

    /**
     * Quiz asset names parallel to the modul arrays and numbered continuously across modules, so
     * test4[0] is "16.html" right after test3 ends at "15.html"; methodTest() indexes them with
     * the lesson's position.
     */
    String[] test0={"1.html","2.html","3.html","4.html"};
    String[] test1={"5.html","6.html","7.html","8.html"};
    String[] test2={"9.html","10.html","11.html","12.html"};
    String[] test3={"13.html","14.html","15.html"};
    String[] test4={"16.html","17.html","18.html","19.html","20.html","21.html","22.html","23.html","24.html","25.html"};
    String[] test5={"26.html","27.html","28.html"};
    String[] test6={"29.html","30.html","31.html","32.html","33.html"};
    String[] test7={"34.html","35.html","36.html"};


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mToolbar = findViewById(R.id.toolbar);
        databaseAdapter=new DatabaseAdapter(this);
        setSupportActionBar(mToolbar);
        // The toolbar's back arrow goes through onBackPressed, so leaving this way also runs the
        // overridden finish() and its slide animation.
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Installs a VM policy built with no detections or penalties, which replaces whatever VM
        // policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        webView = findViewById(R.id.wep);
        // JavaScript must be on for the lesson pages to call the bridge registered on the next
        // line.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes the bridge to page scripts as the global object app, so a page calls
        // app.makeToast(action, index, nextModuleId).
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");
        WebViewClient webViewClient=new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };
        webView.setWebViewClient(webViewClient);
        // Runs only after the WebView is configured, because method() loads the first page into it
        // straight away.
        method();

        // Starts the Mobile Ads SDK before the banner below requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().
                build();
        mAdView.loadAd(adRequest);
    }
    private AdView mAdView;

    @Override
    public void finish() {
        // The transition is set right after super.finish() so that the exit uses the slide
        // animations instead of the default one; any path that closes this screen through finish()
        // gets it.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_rigth);
    }
    /**
     * result is the answer result, where 1 means correct; nextModuleId is the id passed to
     * databaseAdapter.setStatus only on a correct answer. Any exception is printed and no popup is
     * shown.
     */
    public void onButtonShowPopupWindowClick(int result,int nextModuleId){
        // Inflates panel_answer without a parent because the PopupWindow hosts it; the image and
        // text views are filled below according to result.
        try{final View popuplayout = ( (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.panel_answer, null);
            LinearLayout layout = popuplayout.findViewById(R.id.layout);
            ImageView imageView = popuplayout.findViewById(R.id.image);
            TextView textView = popuplayout.findViewById(R.id.text);
            // Written before the popup appears because the tap handler reads the field rather than
            // the parameter, so a later call overwrites what an earlier popup will act on.
            answer_result=result;
            Log.d("iiii",""+nextModuleId);
            // Only result 1 counts as correct; the bridge passes other action values through
            // unchanged, so 0, 2 or any other value shows the incorrect panel.
            if (result==1){
                imageView.setImageResource(R.drawable.ic_true);
                textView.setTextColor(Color.parseColor("#01DB51"));
                textView.setText("Дуруст");
                Log.d("status",""+nextModuleId);
                // Reached only on a correct answer, with the id the page supplied; a wrong answer
                // makes no call.
                databaseAdapter.setStatus(nextModuleId);
            }else {
                imageView.setImageResource(R.drawable.ic_false);
                textView.setTextColor(Color.parseColor("#EE4747"));
                textView.setText("Нодуруст");
            }
            // Full-screen popup created with focusable set to false (the last argument), so it
            // does not take key focus from the activity.
            final PopupWindow popup = new PopupWindow(popuplayout,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            popup.setOutsideTouchable(true);

            // On API 24 (N) and below the popup is centred over the window's decor view; on later
            // versions it is shown as a drop-down anchored to its own content view instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                popup.showAsDropDown(popuplayout);
            }

            // Tapping the panel dismisses it. After a correct answer it also goes back, which
            // closes this screen; after a wrong answer the lesson stays open for another try.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (answer_result==1){
                        popup.dismiss();
                        onBackPressed();
                    }else {
                        popup.dismiss();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Builds and shows a modal AlertDialog titled "Все валюты" that holds a freshly inflated
     * panel_answer in its default state, and keeps both the builder and the dialog in fields.
     */
    public void open_dialog(){
        alertdialog=new AlertDialog.Builder(this);
        alertdialog.setTitle("Все валюты");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.panel_answer, null);
        alertdialog.setView(dialogLayout);
        dialog = alertdialog.create();
        dialog.show();
    }
    private void method(){
        Bundle arguments = getIntent().getExtras();
        // Extras carry the toolbar title under "nameapp", the lesson index under "position" and
        // the module key under "name".
        if (arguments!=null){
            getSupportActionBar().setTitle(arguments.getString("nameapp"));
            // getInt returns 0 when "position" is absent, so the module's first lesson is chosen.
            position=arguments.getInt("position");
            name=arguments.getString("name");
            Log.d("url",name);


        }
        // For each module the positions handled here are exactly its array's indices, so no branch
        // indexes past the array's end.
        if (name.equals("tegphp")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul0[karent_position]);
                Log.d("url",modul0[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul0[karent_position]);
                Log.d("url",modul0[karent_position]);

            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul0[karent_position]);
                Log.d("url",modul0[karent_position]);
            }
            else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul0[karent_position]);
            }else
            if (position==4) {
                onBackPressed();
            }
        }else
        if (name.equals("varr")){
            if (position==0){
                webView.loadUrl("file:///android_asset/"+modul1[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul1[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul1[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul1[karent_position]);
            }

        }else
        if (name.equals("math")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul2[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul2[karent_position]);
            }
            else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul2[karent_position]);
            }
            else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul2[karent_position]);
            }
        }else
        if (name.equals("classes")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul3[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul3[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul3[karent_position]);
            }
        }else
        if (name.equals("array")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==4){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==5){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==6){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==7){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==8){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }
            else
            if (position==9){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul4[karent_position]);
            }

        }else
        if (name.equals("sett")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }
        }else
        if (name.equals("disable")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==4){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }
        }else
        if (name.equals("files")){
            Log.d("url",name);
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+modul7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }
        }
    }
    private void methodTest(){
        if (name.equals("tegphp")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test0[karent_position]);
                Log.d("url",modul0[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test0[karent_position]);
                Log.d("url",modul0[karent_position]);

            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test0[karent_position]);
                Log.d("url",modul0[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test0[karent_position]);
            }else
            if (position==4) {
                onBackPressed();
            }
        }else
        if (name.equals("varr")){
            if (position==0){
                webView.loadUrl("file:///android_asset/"+test1[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test1[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test1[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test1[karent_position]);
            }

        }else
        if (name.equals("math")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test2[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test2[karent_position]);
            }
            else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test2[karent_position]);
            }
            else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test2[karent_position]);
            }
        }else
        if (name.equals("classes")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test3[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test3[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test3[karent_position]);
            }
        }else
        if (name.equals("array")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==4){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==5){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==6){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==7){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==8){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }
            else
            if (position==9){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test4[karent_position]);
            }

        }else
        if (name.equals("sett")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test5[karent_position]);
                Log.d("url",modul5[karent_position]);
            }
        }else
        if (name.equals("disable")){
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }else
            if (position==4){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test6[karent_position]);
                Log.d("url",modul6[karent_position]);
            }
        }else
        if (name.equals("files")){
            Log.d("url",name);
            if (position==0){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==1){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==2){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }else
            if (position==3){
                karent_position=position;
                webView.loadUrl("file:///android_asset/"+test7[karent_position]);
                Log.d("url",modul7[karent_position]);
            }
        }
    }


    public class WebViewJavaScriptInterface {

        private Context context;
        View v;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Page scripts call this on a WebView background thread, not the UI thread, so the work is
         * posted to the WebView. Action 3 loads the current lesson's test page, action 1 shows the
         * correct popup, and any other value is passed on as the result, which shows the incorrect
         * popup.
         */
        @JavascriptInterface
        public void makeToast(final int action , final int index, final int nextModuleId) {
            // webView.post queues the Runnable on the UI thread, where pages must be loaded and
            // the PopupWindow must be shown.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (action ==3){
                        methodTest();
                    }else
                    if (action ==1){
                        onButtonShowPopupWindowClick(1,nextModuleId);
                    }else {
                        // By this point action is neither 1 nor 3, so the popup treats it as a
                        // wrong answer and does not call setStatus.
                        onButtonShowPopupWindowClick(action,nextModuleId);
                    }
                }
            });

        }

    }
}
