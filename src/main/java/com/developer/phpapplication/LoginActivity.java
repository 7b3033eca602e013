/*
 * Shows a login screen that first compares the typed email and password with the credentials kept
 * in Settings and, on a match, opens MainActivity without contacting the server. Otherwise, once
 * both fields pass basic checks, it posts them to URL_LOGIN with Volley and parses the JSON reply.
 * A reply whose "success" is "1" stores each returned user in SessionManager and Settings and
 * opens MainActivity. Any other reply, a parse failure or a network error shows a toast. While a
 * request runs the progress bar replaces the login button, and the success loop and each error
 * path swap them back.
 */
package com.developer.phpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Endpoint for the login POST; every request built in Login goes here.
     */
    private static String URL_LOGIN = "https://203.0.113.10:35896/android_register_login/login.php";
    boolean check_login;
    private AutoCompleteTextView email;
    private EditText password;
    private TextView link_regist;
    private Button btn_login;
    private TextView zabilpassword;
    private ProgressBar loading;
    SessionManager sessionManager;
    /**
     * Holds the credentials saved after the last server login; the click handler compares input
     * against them to allow a local login.
     */
    Settings settings;
    /**
     * Created on the first Login call and reused for later ones; stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Settings and the views must be set up before the listeners below run, since every click
        // handler reads them.
        settings = new Settings(this);
        loading = findViewById(R.id.loading);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btn_login = findViewById(R.id.btn_login);
        link_regist = findViewById(R.id.link_regist);
        zabilpassword = findViewById(R.id.zabilpassword);
        check_login = false;
        sessionManager = new SessionManager(this);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so "a@b " and "a@b" count as the same login.
                String mEmail = email.getText().toString().trim();
                String mPassword = password.getText().toString().trim();

                // Local path: a non-empty password plus an exact match of both stored values skips
                // the network entirely.
                if (!mPassword.isEmpty() && mEmail.equals(settings.getLogin()) && mPassword.equals(settings.getPassword())) {
                    // Copies the stored password into the second slot, as the server path does
                    // after a successful reply.
                    settings.savePassword_2(settings.getPassword());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    // Example: email "a@b" with password "abc" (3 chars) falls to the else branch;
                    // "abcd" is sent to the server.
                    if (!mEmail.isEmpty() && !mPassword.isEmpty() && mPassword.length()>=4){
                        Login(mEmail, mPassword);
                    }else {
                        // Both fields get an error marker whichever check failed.
                        email.setError("Логинро дохил кунед");
                        password.setError("Рамзро дохил кунед");
                    }
                }
            }
        });
        zabilpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PasswordActivity.class);
                startActivity(intent);
            }
        });
        link_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * email and password here are the trimmed inputs and shadow the view fields of the same names;
     * the inner callbacks and getParams capture them.
     */
    private void Login(final String email, final String password) {
        loading.setVisibility(View.VISIBLE);
        // Hiding the button keeps the user from sending a second request while this one is
        // pending.
        btn_login.setVisibility(View.GONE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString and getJSONArray throw JSONException when the key is
                            // absent, so a reply without a "login" array goes to the catch block,
                            // not the else branch.
                            String success = jsonObject.getString("success");
                            JSONArray jsonArray = jsonObject.getJSONArray("login");
                            if (success.equals("1")) {
                                // Each array entry overwrites the session and Settings and starts
                                // MainActivity; with an empty array nothing is saved and the
                                // progress bar stays visible.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String name = object.getString("name").trim();
                                    String email = object.getString("email").trim();
                                    String id = object.getString("id").trim();
                                    String password = object.getString("password").trim();

                                    // The session gets name, email and id; the password goes only
                                    // to Settings, where the local check on the next login reads
                                    // it.
                                    sessionManager.createSession(name, email, id);
                                    settings.saveUserName(name);
                                    settings.saveLogin(email);
                                    settings.savePassword(password);
                                    settings.savePassword_2(password);

                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("email", email);
                                    startActivity(intent);
                                    loading.setVisibility(View.GONE);
                                    btn_login.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The server text comes from "message"; if that key is missing,
                                // getString throws and the catch block shows the exception text
                                // instead.
                                Toast.makeText(LoginActivity.this, "Login error! " + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                loading.setVisibility(View.GONE);
                                btn_login.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "Login error! " + e.toString(), Toast.LENGTH_SHORT).show();
                            loading.setVisibility(View.GONE);
                            btn_login.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers transport and HTTP errors reported by Volley, such as timeouts or non-2xx
                // responses.
                Toast.makeText(LoginActivity.this, "Login error! " + error.toString(), Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.GONE);
                btn_login.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and sends the map as form
                // fields.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        // Lazy creation means repeated taps share one queue instead of opening a new one per
        // attempt.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers once the activity is going away.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
