/*
 * Home screen of the app, and the gate in front of it. onCreate only warns when there is no
 * connection, but it sends a user who has not signed in to SignIn before any layout is inflated.
 * Each task button goes through opentask. opentask reads the task's break end from a preferences
 * file named after its time key. If no break is stored, the task opens with its counters as they
 * are. If the break is still running, the user is refused, except for ScratchCard. If the break
 * has passed, the staged counter resets are written first and the stored time is cleared.
 */
package com.pellebex.pellebex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn_mathquiz,btn_quiz,btn_readnews,btn_scratchcard,btn_invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check only shows a toast; the screen still goes on to open offline.
        if (!new InternetCheck().isInternetOn(this)) {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        if (!getSharedPreferences("PelleBex", MODE_PRIVATE).getBoolean("islogin", false)) {
            startActivity(new Intent(getApplicationContext(), SignIn.class));
            finish();
            // Returning before setContentView matters: the buttons are never looked up, so onClick
            // cannot be reached from this instance.
            return;
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btn_mathquiz = findViewById(R.id.btn_mathquiz);
        btn_quiz = findViewById(R.id.btn_quiz);
        btn_readnews = findViewById(R.id.btn_readnews);
        btn_scratchcard = findViewById(R.id.btn_scratchcard);
        btn_invite = findViewById(R.id.btn_invite);

        btn_mathquiz.setOnClickListener(this);
        btn_quiz.setOnClickListener(this);
        btn_readnews.setOnClickListener(this);
        btn_scratchcard.setOnClickListener(this);
        btn_invite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // the counters each task starts a new round with, once its break has passed
        SharedPreferences.Editor round = getSharedPreferences("PelleBex", MODE_PRIVATE).edit();

        // The edits below are only staged on the editor; opentask applies them only when a stored
        // break has ended, and otherwise drops them.
        if (view == btn_mathquiz) {
            opentask("mathtime", MathQuiz.class, round.putInt("mathcount", 0));
        } else if (view == btn_quiz) {
            opentask("quiztime", Quiz.class, round.putInt("serial", 1));
        } else if (view == btn_readnews) {
            opentask("readnewstime", ReadNews.class, round.putInt("visitcount1", 0)
                    .putInt("visitcount2", 0).putInt("visit_link1_completed", 0));
        } else if (view == btn_scratchcard) {
            opentask("scratchtime", ScratchCard.class, round.putInt("currentScratch", 0));
        } else if (view == btn_invite) {
            startActivity(new Intent(getApplicationContext(), Invite.class));
        }
    }

    // the time until which a task waits is stored by its waitfor... method, under its own name
    private void opentask(String timename, Class<?> task, SharedPreferences.Editor round) {
        SharedPreferences preferences = getSharedPreferences(timename, MODE_PRIVATE);
        String waittime = preferences.getString(timename, "");

        // An empty string means no break was ever stored or the last one was cleared, so the
        // current round simply continues.
        if (!waittime.isEmpty()) {
            if (System.currentTimeMillis() < Long.parseLong(waittime)) {
                // ScratchCard counts its break down itself
                if (task != ScratchCard.class) {
                    Toast.makeText(getApplicationContext(), "Please wait for the next round", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Resets the counters only now, so a round that is merely paused keeps its
                // progress. For example, mathcount 16 with a break ended one millisecond ago
                // becomes 0.
                round.apply();
                // commit writes at once, so a second click cannot see the old time and apply the
                // reset again.
                preferences.edit().remove(timename).commit();
            }
        }
        startActivity(new Intent(getApplicationContext(), task));
    }
}
