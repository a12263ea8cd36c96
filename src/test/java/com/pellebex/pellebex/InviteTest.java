/*
 * Checks that Invite shows the stored refer code and that its button sends a plain-text share
 * intent ending with that code.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void sharesTheInvitationWithTheUsersReferCode() {
        prefs().edit().putString("refercode", "482913").commit();
        Invite invite = open(Invite.class);
        assertEquals("482913", text(invite, R.id.tv_refercode));
        click(invite, R.id.btn_refernow);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the message is fixed, so the wording before the code can change without
        // breaking the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Used My Refer Code:482913"));
    }
}
