/*
 * Drives the home screen through Robolectric: sign-in redirect and offline warning, opening every
 * task, the break rules, and back or up navigation from every task. The preference files are reset
 * between tests, so each test starts logged out and with no stored breaks.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * BUTTONS and TASKS are parallel: index i of one is the button that opens index i of the
     * other. The two test loops rely on this order, and Invite comes last, so loops over the four
     * time keys skip it.
     */
    private static final int[] BUTTONS = {R.id.btn_mathquiz, R.id.btn_quiz, R.id.btn_readnews, R.id.btn_scratchcard, R.id.btn_invite};
    private static final Class<?>[] TASKS = {MathQuiz.class, Quiz.class, ReadNews.class, ScratchCard.class, Invite.class};

    /** Sets what the device reports of one type of network: its state, or null where it has no such network. */
    private static void network(int type, NetworkInfo.DetailedState state) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // State.valueOf only works for detailed states whose name also exists in
        // NetworkInfo.State; CONNECTED and DISCONNECTED, the two used here, both do.
        shadowOf(connectivity).setNetworkInfo(type, state == null ? null
                : ShadowNetworkInfo.newInstance(state, type, 0, true, NetworkInfo.State.valueOf(state.name())));
    }

    @Test
    public void launcherSendsLoggedOutUserToSignInAndWarnsWhenOffline() {
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
        // No islogin flag is set, so the activity finishes itself before inflating its layout.
        assertTrue(open(MainActivity.class).isFinishing());
        assertStarted(SignIn.class);
        assertEquals("No Internet Connection", toast());
    }

    @Test
    public void homeOpensEachTaskOnAWifiOnlyTablet() {
        // A null mobile network with Wi-Fi connected must still count as online: no toast may
        // show.
        network(ConnectivityManager.TYPE_MOBILE, null);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
        prefs().edit().putBoolean("islogin", true).commit();
        MainActivity home = open(MainActivity.class);
        assertFalse(home.isFinishing());
        assertNull(toast());
        for (int i = 0; i < BUTTONS.length; i++) {
            click(home, BUTTONS[i]);
            assertEquals(TASKS[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void taskWaitsItsBreakThenStartsANewRound() {
        // Every counter starts away from its reset value, so a reset is visible afterwards and a
        // missing reset is caught.
        prefs().edit().putBoolean("islogin", true).putInt("mathcount", 16).putInt("serial", 21).putInt("visitcount1", 12)
                .putInt("visitcount2", 12).putInt("visit_link1_completed", 1).putInt("currentScratch", 12).commit();
        String[] times = {"mathtime", "quiztime", "readnewstime", "scratchtime"};
        MainActivity home = open(MainActivity.class);
        for (int i = 0; i < times.length; i++) {
            // A break ending 60 seconds from now is still running when the button is clicked.
            prefs(times[i]).edit().putString(times[i], "" + (System.currentTimeMillis() + 60_000)).commit();
            click(home, BUTTONS[i]);
            if (TASKS[i] == ScratchCard.class) {
                assertStarted(ScratchCard.class);
            } else {
                assertNull(started());
                assertEquals("Please wait for the next round", toast());
            }
        }
        // ScratchCard opened during its break, yet its counter stays 12, so no reset was applied.
        assertEquals(12, prefs().getInt("currentScratch", 0));

        for (int i = 0; i < times.length; i++) {
            // A break that ended one millisecond ago must trigger the reset and remove the stored
            // time.
            prefs(times[i]).edit().putString(times[i], "" + (System.currentTimeMillis() - 1)).commit();
            click(home, BUTTONS[i]);
            assertEquals(TASKS[i].getName(), started().getComponent().getClassName());
            assertFalse(prefs(times[i]).contains(times[i]));
        }
        assertEquals(0, prefs().getInt("mathcount", -1));
        assertEquals(1, prefs().getInt("serial", -1));
        // The three read-news counters are checked together; a sum of 0 is expected once all of
        // them are back at zero.
        assertEquals(0, prefs().getInt("visitcount1", -1) + prefs().getInt("visitcount2", -1) + prefs().getInt("visit_link1_completed", -1));
        assertEquals(0, prefs().getInt("currentScratch", -1));
    }

    @Test
    public void backAndHomeReturnToTheHomeScreen() {
        for (Class<?> task : TASKS) {
            Activity screen = Robolectric.buildActivity(task.asSubclass(Activity.class)).setup().get();
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertStarted(MainActivity.class);

            ActivityController<? extends Activity> controller = Robolectric.buildActivity(task.asSubclass(Activity.class)).setup();
            // android.R.id.home is the toolbar's up button; it must behave like back.
            shadowOf(controller.get()).clickMenuItem(android.R.id.home);
            assertTrue(controller.get().isFinishing());
            assertStarted(MainActivity.class);
        }
    }
}
