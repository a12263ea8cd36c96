/*
 * Plays the sum quiz through Robolectric. One right answer shows a win dialog, and its points land
 * only after a countdown of about 30 seconds, during which submit stays disabled. The sixteenth
 * sum pays a dollar bonus and stores a six-hour break. Other tests check that a destroyed quiz can
 * be garbage collected and that back cancels a pending credit.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {

    /**
     * Reads both operands from the screen, so the test works whatever numbers the quiz drew; for 7
     * and 5 it returns "12".
     */
    private static String sum(MathQuiz quiz) {
        return "" + (Integer.parseInt(text(quiz, R.id.math1)) + Integer.parseInt(text(quiz, R.id.math2)));
    }

    @Test
    public void rightAnswerEarnsPointsAfterTheCountdown() {
        MathQuiz quiz = open(MathQuiz.class);
        click(quiz, R.id.submitid);
        assertEquals(" Enter your answer ", ((EditText) quiz.findViewById(R.id.inputid)).getError().toString());
        // Appending a digit always gives a wrong answer; for example, 12 becomes "121".
        type(quiz, R.id.inputid, sum(quiz) + "1");
        click(quiz, R.id.submitid);
        assertEquals("Sorry ! Try again", toast());

        type(quiz, R.id.inputid, sum(quiz));
        click(quiz, R.id.submitid);
        assertEquals("Congratulation \n You Win 10 point", collect());
        // After 10 of the roughly 30 seconds, submit is still locked and nothing has been paid
        // yet.
        waitSeconds(10);
        assertFalse(quiz.findViewById(R.id.submitid).isEnabled());
        assertEquals(0, prefs().getInt("point", 0));
        waitSeconds(21);
        assertEquals(10, prefs().getInt("point", 0));
        assertEquals(1, prefs().getInt("mathcount", 0));
        assertEquals("Congratulation \n You Win 10 point", toast());
        assertTrue(quiz.findViewById(R.id.submitid).isEnabled());
    }

    @Test
    public void sixteenthSumPaysTheBonusAndStartsTheBreak() {
        // Starting at 14, the first answer brings the count to 15 and the next one is the
        // sixteenth, which pays the bonus instead of points.
        prefs().edit().putInt("mathcount", 14).commit();
        MathQuiz quiz = open(MathQuiz.class);
        type(quiz, R.id.inputid, sum(quiz));
        click(quiz, R.id.submitid);
        collect();
        waitSeconds(31);
        assertEquals(15, prefs().getInt("mathcount", 0));

        type(quiz, R.id.inputid, sum(quiz));
        click(quiz, R.id.submitid);
        assertEquals("Collect your $ \n 0.5 Bonus !", collect());
        // The bonus credit takes longer: 121 seconds are waited before the dollar count is
        // checked.
        waitSeconds(121);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals(16, prefs().getInt("mathcount", 0));
        assertEquals("Congratulation \n You Win $0.5 as Bonus", toast());
        assertEquals(6, breakHours("mathtime"), 0.01);

        type(quiz, R.id.inputid, sum(quiz));
        click(quiz, R.id.submitid);
        // During the break a right sum is refused.
        assertEquals("No More for Now", toast());
    }

    @Test
    public void leftQuizIsReleased() {
        // The quiz is destroyed and held only weakly. Up to ten GC passes must let it go, so no
        // pending timer or listener may keep the destroyed activity.
        WeakReference<MathQuiz> left = new WeakReference<>(Robolectric.buildActivity(MathQuiz.class).setup().pause().stop().destroy().get());
        for (int i = 0; i < 10 && left.get() != null; i++) {
            System.gc();
        }
        assertNull(left.get());
    }

    @Test
    public void backCancelsTheRunningCountdown() {
        MathQuiz quiz = open(MathQuiz.class);
        type(quiz, R.id.inputid, sum(quiz));
        click(quiz, R.id.submitid);
        collect();
        // Back is pressed five seconds into the countdown; the further 30 seconds would have been
        // enough to credit the points if the timer still ran.
        waitSeconds(5);
        quiz.onBackPressed();
        assertStarted(MainActivity.class);
        waitSeconds(30);
        assertEquals(0, prefs().getInt("point", 0));
    }
}
