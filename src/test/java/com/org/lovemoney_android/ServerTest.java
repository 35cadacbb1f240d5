/*
 * Base for Robolectric tests that run the real screens against a StandInServer started fresh for
 * every test. Setup points OkGo at the server's base URL through a system property, and teardown
 * waits for all requests to finish before stopping the server. The static helpers drive the UI as
 * a user would and run the main looper until answers come back from the network thread.
 */
package com.org.lovemoney_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.org.lovemoney_android.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the server stand-in runs for each test and the app's requests go to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        MyApp.selectLimit = 0; // each test is a fresh start of the app
        // A new server for each test, so handlers and data set by one test never reach the next.
        server = new StandInServer().start();
        System.setProperty(OkGo.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // Waiting first keeps an unanswered request from failing against a stopped server or
        // finishing during the next test.
        await(ServerTest::answered);
        server.stop();
        System.clearProperty(OkGo.SERVER_PROPERTY);
    }

    /** A user of the stand-in, logged in on this device as LoginActivity leaves it. */
    protected Store.User logIn(String phone, String password, String nickName) {
        // The store issues the token; writing it along with the other keys makes the app start
        // already logged in.
        Store.User user = server.store.addUser(phone, password, nickName);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("USER_TOKEN", server.store.newToken(user));
        prefs.putString("USER_ID", String.valueOf(user.id));
        prefs.putString("USER_NAME", nickName);
        prefs.putString("USER_PHONE", phone);
        prefs.putString("USER_INVIT", user.invit);
        prefs.putBoolean("LOGIN_STATE", true);
        return user;
    }

    /** Whether every request sent has been answered. */
    public static boolean answered() {
        // Counts only calls still running on the shared OkHttp client's dispatcher, so a callback
        // already posted to the main looper may still be pending; await's final idle runs it.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** Clicks the view, then lets the main looper run as it would before a user's next touch. */
    public static void click(View view) {
        view.performClick();
        // idle runs everything already posted to the main looper, such as work started by the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opened last, started as Android starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent keeps its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether a TextView under the view shows this text. */
    public static boolean shows(View view, String text) {
        // A match counts only if that TextView is shown, and because of contains, part of the text
        // is enough.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (answers arrive from the network thread). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds; the loop sleeps 10 ms between idles so the network thread can
        // work.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs anything posted by the work that made it
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
