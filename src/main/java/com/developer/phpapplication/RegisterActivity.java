/*
 * Collects a name, email and password, posts them as form fields with Volley, and closes the
 * screen when the JSON reply reports success. The click handler checks the trimmed fields before
 * Regist runs. Regist swaps the button for a spinner. Every outcome other than success goes
 * through registError, which shows the reason and restores the button so the user can try again.
 */
package com.developer.phpapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    private static String URL_REGIST = "https://203.0.113.10:35896/android_register_login/register.php";
    private EditText name, email, password;
    private Button btn_regist;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        loading = findViewById(R.id.loading);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btn_regist = findViewById(R.id.btn_regist);

        btn_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; the trimmed values, not the
                // raw text, are what the request carries.
                String mName = name.getText().toString().trim();
                String mEmail = email.getText().toString().trim();
                String mPassword = password.getText().toString().trim();

                if (!mName.isEmpty() && !mEmail.isEmpty() && !mPassword.isEmpty()) {
                    Regist(mName, mEmail, mPassword);
                } else {
                    // All three fields get an error mark whenever any one is empty, including the
                    // fields that are filled in.
                    name.setError("Номро дохил кунед");
                    email.setError("Логинро дохил кунед");
                    password.setError("Рамзро дохил кунед");
                }
            }
        });
    }

    private void Regist(final String name, final String email, final String password) {
        // Hiding the button while the request is in flight stops a second tap from sending a
        // duplicate registration; in this class only registError shows it again.
        loading.setVisibility(View.VISIBLE);
        btn_regist.setVisibility(View.GONE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_REGIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body that is not JSON, or one with no success key, throws and is
                            // logged. Like any value other than "1", it then falls through to
                            // registError with the raw body as the message.
                            if (jsonObject.getString("success").equals("1")) {
                                Toast.makeText(RegisterActivity.this, "Register success!", Toast.LENGTH_SHORT).show();
                                // The return skips the registError call below, which would
                                // otherwise put the button back on a screen that is closing.
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        registError(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses land here, with Volley's error text as
                // the message.
                registError(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and sends these three
                // entries as form fields.
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        // The queue starts when it is created, so the request runs on Volley's threads and both
        // listeners are called back on the main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void registError(String message) {
        Toast.makeText(RegisterActivity.this, "Register error! " + message, Toast.LENGTH_SHORT).show();
        loading.setVisibility(View.GONE);
        btn_regist.setVisibility(View.VISIBLE);
    }
}
