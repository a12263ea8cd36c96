/*
 * Reads news through Robolectric. Two link buttons open pages that come from remote settings. A
 * visit pays 10 points after about a minute. The twelfth visit of a button pays a dollar bonus
 * instead. Read News 1 must be completed before Read News 2 unlocks, and the bonus on Read News 2
 * stores a twelve-hour break.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadNewsTest {

    @Test
    public void readOnePaysPointsForAVisitOnceTheLinksArrive() {
        // Built without setup(), and the first click is made straight away, so the links are not
        // loaded yet and the screen only asks the user to wait.
        ReadNews news = Robolectric.buildActivity(ReadNews.class).create().start().resume().get();
        news.findViewById(R.id.visitnow1).performClick();
        collect();
        assertNull(started());
        assertEquals("Please Wait...", toast());

        assertEquals("Open a link, read the news for a minute, then collect your points.", text(news, R.id.tv_notice));
        click(news, R.id.visitnow1);
        assertEquals("Congratulation \n You Win 10 point", collect());
        // The visit opens the link that the settings supplied, not a page built into the screen.
        assertEquals("https://news.example.com/", started().getDataString());
        waitSeconds(61);
        assertEquals(10, prefs().getInt("point", 0));
        assertEquals(1, prefs().getInt("visitcount1", 0));
    }

    @Test
    public void twelfthVisitPaysTheBonusThenReadTwoUnlocks() {
        // Eleven earlier visits make the next one the twelfth, which pays the bonus.
        prefs().edit().putInt("visitcount1", 11).commit();
        ReadNews news = open(ReadNews.class);
        click(news, R.id.visitnow2);
        assertEquals("Please Complete Read News 1 First", toast());

        click(news, R.id.visitnow1);
        assertEquals("Collect your \n $ 0.5  Bonus ! ", collect());
        assertEquals("https://www.example.com/news", started().getDataString());
        waitSeconds(121);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals(12, prefs().getInt("visitcount1", 0));

        click(news, R.id.visitnow1);
        assertEquals("No More for Now", toast());
        // Finishing the twelve visits marks Read News 1 as completed, which is what unlocks Read
        // News 2.
        assertEquals(1, prefs().getInt("visit_link1_completed", 0));
        click(news, R.id.visitnow2);
        assertEquals("Congratulation \n You Win 10 point", collect());
        waitSeconds(61);
        assertEquals(1, prefs().getInt("visitcount2", 0));
    }

    @Test
    public void readTwoBonusStartsTheBreak() {
        prefs().edit().putInt("visit_link1_completed", 1).putInt("visitcount2", 11).commit();
        ReadNews news = open(ReadNews.class);
        click(news, R.id.visitnow2);
        collect();
        waitSeconds(121);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        // Read News 2's bonus stores a break of twelve hours, twice that of the quizzes.
        assertEquals(12, breakHours("readnewstime"), 0.01);
        click(news, R.id.visitnow2);
        assertEquals("No More for Now", toast());
    }
}
