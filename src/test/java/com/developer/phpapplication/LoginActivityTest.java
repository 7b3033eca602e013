/*
 * Runs sign-in and registration end to end against a local SignInServer that is started once for
 * the class and closed after the last test. Volley answers on real threads, so each test clicks,
 * then polls with waitFor until the screen reacts. It then checks toasts, whether the action
 * button is shown, the next started activity and the values kept in Settings. The cases are
 * register then sign in, a repeated email, a wrong password, empty fields, a saved password that
 * skips the request, and the forgotten-password link.
 */
package com.developer.phpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.Closeable;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static Closeable server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test because both screens send real requests; stopServer closes it
        // after the last one.
        server = SignInServer.start(SignInServer.PORT);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void registeredAccountSignsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register screen is built from the intent LoginActivity started, so it gets whatever
        // extras that link passes.
        login.findViewById(R.id.link_regist).performClick();
        Intent regist = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, regist).setup().get();
        type(register, R.id.name, "Алӣ");
        type(register, R.id.email, "ali@example.com");
        type(register, R.id.password, "parol1");
        register.findViewById(R.id.btn_regist).performClick();
        // Success shows as the register screen finishing, which happens only after the server
        // reply reaches the main looper.
        waitFor(register::isFinishing);
        assertEquals("Register success!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.email, "ali@example.com");
        type(login, R.id.password, "parol1");
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful sign-in must leave the name, email and password in Settings, read back here
        // through a new Settings on the same context.
        Settings settings = new Settings(login);
        assertEquals("Алӣ", settings.getUserName());
        assertEquals("ali@example.com", settings.getLogin());
        assertEquals("parol1", settings.getPassword());
    }

    @Test
    public void secondRegistrationOfAnEmailIsRefused() {
        // The same email is registered twice from fresh screens: the first attempt must finish the
        // screen, and the second must bring the button back, which is how registError leaves it.
        for (int attempt = 0; attempt < 2; attempt++) {
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            type(register, R.id.name, "Вали");
            type(register, R.id.email, "vali@example.com");
            type(register, R.id.password, "parol2");
            register.findViewById(R.id.btn_regist).performClick();
            // Either outcome ends the wait, so the assertion below, not a timeout, decides which
            // one happened.
            waitFor(() -> register.isFinishing() || register.findViewById(R.id.btn_regist).getVisibility() == View.VISIBLE);
            assertEquals(attempt == 0, register.isFinishing());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Register error!"));
    }

    @Test
    public void wrongPasswordGivesLoginError() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "nobody@example.com");
        type(login, R.id.password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The button is hidden right on the click, before any reply, and shown again once the
        // error arrives.
        assertEquals(View.GONE, login.findViewById(R.id.btn_login).getVisibility());
        waitFor(() -> login.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login error!"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsGiveFieldErrorsAndNoRequest() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With every field empty no activity starts; with only a two-character password, both the
        // email and the password still get error marks.
        login.findViewById(R.id.btn_login).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.password, "12");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.email)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());
        // Validation errors leave the button shown, since no request was sent.
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // On the register screen, empty fields mark the name field and keep the button shown.
        register.findViewById(R.id.btn_regist).performClick();
        assertNotNull(((EditText) register.findViewById(R.id.name)).getError());
        assertEquals(View.VISIBLE, register.findViewById(R.id.btn_regist).getVisibility());
    }

    @Test
    public void savedPasswordOpensMainScreenWithoutRequestOnlyForItsEmail() {
        // Values saved through the application context are in the same preferences the
        // LoginActivity built next reads.
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        settings.saveLogin("sami@example.com");
        settings.savePassword("parol3");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "digar@example.com");
        type(login, R.id.password, "parol3");
        login.findViewById(R.id.btn_login).performClick();
        // A different email with the saved password gets no shortcut: nothing starts at once, and
        // the test waits for the button to come back after the server's answer.
        assertNull(shadowOf(login).getNextStartedActivity());
        waitFor(() -> login.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);

        type(login, R.id.email, "sami@example.com");
        login.findViewById(R.id.btn_login).performClick();
        // The matching email opens MainActivity at once without waitFor, and the button was never
        // hidden, so no request was made.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void forgottenPasswordOpensItsScreen() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.zabilpassword).performClick();
        Intent password = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), password.getComponent().getClassName());
        // Building PasswordActivity from that intent checks only that the screen starts without
        // throwing.
        Robolectric.buildActivity(PasswordActivity.class, password).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Volley answers on its own threads and delivers on the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // Polls every 20 ms for up to 10,000 ms, at most 500 rounds; each round first runs queued
        // main-thread work, so callbacks Volley delivered there can change the state being
        // checked.
        for (int waited = 0; !done.getAsBoolean() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final check turns a timeout into a failed assertion instead of letting the test
        // pass.
        assertTrue(done.getAsBoolean());
    }
}
