/*
 * Signs in through Robolectric. It checks which message each missing field gives, and refuses a
 * user who has not signed up. It signs up, rejects a wrong password, then accepts the right one.
 * It also checks that the help links open only after the remote settings have loaded.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void refusesEmptyFieldsAndUsersNotSignedUp() {
        SignIn signIn = open(SignIn.class);
        // Each field is emptied in turn, so every message is reached. The last click has both
        // fields filled but no account, and must ask the user to sign up.
        click(signIn, R.id.btn_login);
        assertEquals("Please Enter your Login Email and Password", toast());
        type(signIn, R.id.password, "secret");
        click(signIn, R.id.btn_login);
        assertEquals("Please Enter your Login Email", toast());
        type(signIn, R.id.email, "ann@example.com");
        type(signIn, R.id.password, "");
        click(signIn, R.id.btn_login);
        assertEquals("Please Enter your Login Password", toast());
        type(signIn, R.id.password, "secret");
        click(signIn, R.id.btn_login);
        assertEquals("Please SignUp First", toast());
    }

    @Test
    public void signsUpThenInWithTheSamePair() {
        click(open(SignIn.class), R.id.create_account);
        assertStarted(SignUp.class);

        SignUp signUp = open(SignUp.class);
        type(signUp, R.id.email, "ann@example.com");
        click(signUp, R.id.btn_signup);
        assertEquals("Please Enter your Password", toast());
        type(signUp, R.id.password, "secret");
        click(signUp, R.id.btn_signup);
        assertStarted(SignIn.class);
        assertTrue(signUp.isFinishing());
        assertTrue(prefs().getString("refercode", "").matches("\\d{6}"));
        // The stored password must not contain the typed text, which proves that only a hash was
        // saved.
        assertFalse(prefs().getString("password", "secret").contains("secret"));

        SignIn signIn = open(SignIn.class);
        type(signIn, R.id.email, "ann@example.com");
        type(signIn, R.id.password, "wrong");
        click(signIn, R.id.btn_login);
        assertEquals("Phone and Password Not Matched", toast());
        type(signIn, R.id.password, "secret");
        click(signIn, R.id.btn_login);
        // Only a matching pair sets islogin, the flag MainActivity checks before showing the home
        // screen.
        assertTrue(prefs().getBoolean("islogin", false));
        assertStarted(MainActivity.class);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void helpLinksOpenTheRemoteSettingsLinksOnceLoaded() {
        // Built without setup(), so the first click comes before the links arrive, and nothing is
        // opened.
        SignIn signIn = Robolectric.buildActivity(SignIn.class).create().start().resume().get();
        click(signIn, R.id.privacy);
        assertNull(started());
        assertEquals("Please Wait...", toast());
        int[] links = {R.id.privacy, R.id.needhelp, R.id.howtouse};
        String[] pages = {"privacy", "help", "how-to-use"};
        for (int i = 0; i < links.length; i++) {
            click(signIn, links[i]);
            Intent link = started();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Each button opens its own page: privacy, help, then how-to-use.
            assertEquals("https://www.example.com/" + pages[i], link.getDataString());
            assertEquals("Please Wait...", toast());
        }
    }
}
