/*
 * Answers the multiple-choice quiz through Robolectric. Each right answer pays 10 points after
 * about 30 seconds and moves to the next question. A wrong answer also moves on, but pays nothing.
 * The tenth right answer pays a dollar bonus in place of points. Question 20 ends the round and
 * stores a six-hour break.
 */
package com.pellebex.pellebex;

import static com.pellebex.pellebex.Screens.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final int[] OPTIONS = {R.id.tvoption1, R.id.tvoption2, R.id.tvoption3, R.id.tvoption4};

    /** Clicks the option that is the answer to the question shown, or another one. */
    private static void answer(Quiz quiz, boolean right) {
        // The answer text sits in the quiz array at serial times six plus four; for serial 1 that
        // is index 10.
        String answer = quiz.quiz[prefs().getInt("serial", 1) * 6 + 4];
        for (int option : OPTIONS) {
            // For right it clicks the first option equal to the answer; otherwise it clicks the
            // first one that differs.
            if (text(quiz, option).equals(answer) == right) {
                click(quiz, option);
                return;
            }
        }
        throw new AssertionError("no option for " + answer);
    }

    @Test
    public void rightAnswersEarnPointsWrongOnesMoveOnWithout() {
        Quiz quiz = open(Quiz.class);
        assertEquals("What is Java ? ", text(quiz, R.id.tvquestion));
        answer(quiz, true);
        assertEquals("Right Answer.", toast());
        waitSeconds(31);
        assertEquals(10, prefs().getInt("point", 0));
        // The question text changes only after the countdown, which shows that the serial moved on
        // with the credit.
        assertEquals("What is the size of boolean variable ?", text(quiz, R.id.tvquestion));

        answer(quiz, true);
        assertEquals("Right Answer.", toast());
        waitSeconds(31);
        assertEquals(20, prefs().getInt("point", 0));

        answer(quiz, false);
        assertEquals("Wrong Answer.", toast());
        waitSeconds(31);
        assertEquals(20, prefs().getInt("point", 0));
        // Three answers starting from serial 1 bring it to 4, whether each answer was right or
        // wrong.
        assertEquals(4, prefs().getInt("serial", 0));
    }

    @Test
    public void tenthRightAnswerPaysTheBonus() {
        Quiz quiz = open(Quiz.class);
        for (int right = 1; right < 10; right++) {
            answer(quiz, true);
            waitSeconds(31);
        }
        assertEquals(90, prefs().getInt("point", 0));
        answer(quiz, true);
        waitSeconds(31);
        // At the usual 31 seconds the bonus has not arrived yet; it needs the further 90.
        assertEquals(0f, prefs().getFloat("dollarcount", 0), 0);
        waitSeconds(90);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        // Points stay at 90, so the tenth right answer paid dollars instead of points.
        assertEquals(90, prefs().getInt("point", 0));
        assertEquals(11, prefs().getInt("serial", 0));
        assertEquals("Congratulation \n You Win $0.5 as Bonus", toast());
    }

    @Test
    public void twentiethQuestionEndsTheRoundWithABreak() {
        prefs().edit().putInt("serial", 20).commit();
        Quiz quiz = open(Quiz.class);
        assertEquals("Which attributes have real existing objects ?", text(quiz, R.id.tvquestion));
        answer(quiz, true);
        assertEquals("No More Question", toast());
        // The break is stored as soon as the last question is answered, before its points arrive.
        assertEquals(6, breakHours("quiztime"), 0.01);
        waitSeconds(31);
        assertEquals(10, prefs().getInt("point", 0));
        assertEquals("Congratulation \n You Win 10 point", toast());

        click(quiz, R.id.tvoption1);
        assertEquals("No More Question", toast());
        // A click after the end changes nothing; the serial stays one past the last question.
        assertEquals(21, prefs().getInt("serial", 0));
    }
}
