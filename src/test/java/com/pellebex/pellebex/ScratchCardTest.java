/*
 * Scratches cards through Robolectric. Each card reveals 10 to 109 points, which are credited
 * after about 30 seconds, and then a next card is ready. The twelfth card pays a dollar bonus and
 * stores a 24-hour break. The reopened screen hides the card and runs its own countdown, because
 * opening it during a break is allowed.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    @Test
    public void scratchingRevealsPointsCreditedAfterTheCountdown() {
        ScratchCard card = open(ScratchCard.class);
        // All non-digits are stripped from the label, so only the revealed number stays.
        int points = Integer.parseInt(text(card, R.id.tvpoint).replaceAll("\\D", ""));
        assertTrue(points >= 10 && points < 110);
        scratch(card.findViewById(R.id.scratchCard));
        assertEquals("Congratulation \n You Win " + points + " point", collect());
        waitSeconds(31);
        assertEquals(points, prefs().getInt("point", 0));
        assertEquals(1, prefs().getInt("currentScratch", 0));
        assertEquals("Congratulation \n You Win " + points + " point", toast());

        // The dialog record is cleared, so the assertion after it can only pass if this second
        // scratch opened a new dialog.
        ShadowDialog.reset();
        scratch(card.findViewById(R.id.scratchCard));
        assertNotEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void twelfthCardPaysTheBonusAndTheScreenCountsTheBreakDown() {
        prefs().edit().putInt("currentScratch", 11).commit();
        ScratchCard card = open(ScratchCard.class);
        scratch(card.findViewById(R.id.scratchCard));
        assertEquals("Collect your \n $ 0.5  Bonus ! ", collect());
        waitSeconds(121);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals(12, prefs().getInt("currentScratch", 0));
        assertEquals(24, breakHours("scratchtime"), 0.01);

        // Reopening the screen during the break hides the card and shows the remaining time
        // instead.
        card = open(ScratchCard.class);
        assertEquals(View.GONE, card.findViewById(R.id.card_left).getVisibility());
        CountdownView countdown = card.findViewById(R.id.countdownView);
        // Just under 24 hours are left, so the hour field reads 23.
        assertEquals(23, countdown.getHour());
        long left = countdown.getRemainTime();
        waitSeconds(5);
        // The countdown must move with the clock: five seconds later it is about 5000 ms lower,
        // within one second.
        assertEquals(left - 5000, countdown.getRemainTime(), 1000);
    }

    @Test
    public void noCardIsLeftAfterTheTwelfth() {
        // Twelve cards used and no break stored means nothing is left; no win dialog may open.
        prefs().edit().putInt("currentScratch", 12).commit();
        ScratchCard card = open(ScratchCard.class);
        ShadowDialog.reset();
        scratch(card.findViewById(R.id.scratchCard));
        assertEquals("No More Card Left....", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
