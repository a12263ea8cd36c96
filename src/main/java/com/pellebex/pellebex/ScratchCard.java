/*
 * Runs a scratch-card screen whose cards are counted against a total of 11: counts 0 to 10 pay a
 * random number of points, and a count equal to the total pays a dollar bonus read from Firebase.
 * The credited count, points and dollars live in the "PelleBex" shared preferences and are
 * reloaded in onResume. The time when scratching may start again lives in the "scratchtime"
 * preferences. A finished scratch opens a dialog, and its button starts an interstitial ad and a
 * countdown (30 s for points, 120 s for the bonus); the countdown's onFinish credits and saves the
 * reward. The bonus countdown also saves a break end time, and while that time is still ahead
 * initSketch shows a countdown view instead of a card.
 */
package com.pellebex.pellebex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own ScratchListener, so the scratch layout reports a finished scratch back to
 * onScratchComplete.
 */
public class ScratchCard extends AppCompatActivity implements  ScratchListener{
    private final String TAG = ScratchCard.class.getSimpleName();

    ScratchCardLayout scratchCardLayout;
    /**
     * totalCard is the count at which the dollar card is offered. currentScratch is the number of
     * rewards already credited; onResume loads it from preferences and each countdown's onFinish
     * raises it by one.
     */
    int totalCard = 11,currentScratch;
    TextView card_left,timer;
    CountdownView mCountdownView;
    /**
     * Running points total, saved under "point" and shown in tv_point.
     */
    int point;
    TextView tv_point,tv_dollar;

    Handler handler;
    int sketch = 0;
    Runnable Update;
    TimerTask task;
    Timer swipeTimer;
    CountDownTimer countDownTimer;
    TextView tvpoint;
    /**
     * Points printed on the current card, drawn by generateRandom and added to point only when the
     * 30 s countdown finishes.
     */
    int Scratch_point = 0;

    /**
     * True from the first countdown tick until onFinish; back and home use it to decide whether
     * countDownTimer must be cancelled.
     */
    boolean isRunning = false;

    /**
     * dollarcount is the saved dollar total.
     */
    float dollarcount;
    /**
     * Filled from the Firebase snapshot and 0 until the first callback arrives.
     */
    float dollar_for_install;
    /**
     * Break length in hours (waitforscratch multiplies it into milliseconds), filled from the
     * Firebase snapshot and 0 until the first callback arrives.
     */
    long scratch_break_time;
    ValueEventListener valueEventListener;

    /**
     * Its length of 4 is the point where setcardImage wraps sketch back to 0.
     */
    private static final Integer[] SKETCH = {
            R.drawable.scratch_card,
            R.drawable.scratch_card,
            R.drawable.scratch_card,
            R.drawable.scratch_card,

    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        // Must run before initSketch, because initSketch and generateRandom use the views that are
        // looked up here.
        initViews();

        initSketch();
        showad();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isRunning) {
                    // Without the cancel, the timer would still reach onFinish and credit a reward
                    // after this screen is gone.
                    countDownTimer.cancel();
                }
                startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }





    private void initViews() {
        tvpoint = findViewById(R.id.tvpoint);
        card_left = findViewById(R.id.card_left);
        timer = findViewById(R.id.timer);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        mCountdownView = findViewById(R.id.countdownView);

        // Listens on the database root for as long as the screen lives; onDestroy removes this
        // same listener.
        valueEventListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The string concatenation lets a value stored as either a number or text go
                // through Float.parseFloat, e.g. 0.5 becomes "0.5" and then 0.5f.
                String dfi =  ""+snapshot.child("dollar_for_install").getValue();

                dollar_for_install = Float.parseFloat(dfi);

                // The cast relies on whole numbers arriving as Long from the Firebase snapshot.
                scratch_break_time = (long)snapshot.child("scratch_break_time").getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initSketch() {


        SharedPreferences prefs = getSharedPreferences("scratchtime", MODE_PRIVATE);
        // The end time is stored as a string, and the default "0" means no break was ever
        // recorded.
        long resttime = Long.parseLong(prefs.getString("scratchtime", "0"));

        long currenttime = System.currentTimeMillis();



        // A stored end time that is already past means the break is over; an end time 5,000 ms
        // ahead instead starts the countdown view with 5000 ms.
        if(currenttime > resttime) {
            scratchCardLayout = findViewById(R.id.scratchCard);
            scratchCardLayout.setScratchListener(this);
            setcardImage();

            card_left.setVisibility(View.VISIBLE);
            // Shows credited/total, e.g. "3/11". onResume rewrites this text with the saved count.
            card_left.setText(currentScratch + "/" + totalCard);
        } else {

            card_left.setVisibility(View.GONE);

            mCountdownView.start(resttime - currenttime);

        }



    }

    @Override
    public void onScratchComplete() {
        // Locks the card so it cannot be scratched again until setcardImage re-enables it for the
        // next card.
        scratchCardLayout.setScratchEnabled(false);


        // Counts above totalCard fall through to the "No More Card Left" toast.
        if(currentScratch>=0 && currentScratch<= totalCard) {


            // Counts 0 to 10 get the points dialog and only a count equal to totalCard (11) gets
            // the bonus dialog, so each scratch opens at most one dialog.
            if (currentScratch>=0 && currentScratch<=10) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                final TextView wincointext  = dialogView.findViewById(R.id.wincointext);

                final Button collect_bonus = dialogView.findViewById(R.id.collectid);

                wincointext.setText("Congratulation \n You Win "+String.valueOf(Scratch_point)+" point");

                builder.setView(dialogView);

                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();



                // Not cancelable, so the collect button is the only way out, and that button
                // starts the ad and the countdown that credit the reward.
                alertDialog.setCancelable(false);
                collect_bonus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        alertDialog.dismiss();
                        // showads starts the 30 s countdown, and the points are added only when it
                        // finishes.
                        showads();

                    }
                });


                alertDialog.show();

            }

            // Reached only when every earlier card has been credited.
            if (currentScratch==totalCard) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final ViewGroup viewGroup = findViewById(android.R.id.content);
                final View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);

                final TextView wincointext = dialogView.findViewById(R.id.wincointext);

                final Button collect_bonus = dialogView.findViewById(R.id.collectid);

                wincointext.setText("Collect your \n $ "+String.valueOf(dollar_for_install)+"  Bonus ! ");
                collect_bonus.setText("Get Bonus");
                builder.setView(dialogView);

                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();


                alertDialog.setCancelable(false);
                collect_bonus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        alertDialog.dismiss();
                        // Starts the 120 s countdown that adds dollar_for_install and starts the
                        // break.
                        showadsforclick();

                    }
                });


                alertDialog.show();
            }
        } else {

            Toast.makeText(this, "No More Card Left....", Toast.LENGTH_SHORT).show();
        }

    }




    private void setcardImage(){
        // Restores the cover before a new value is drawn, so the new points start hidden.
        scratchCardLayout.resetScratch();
        // Wraps the index at SKETCH.length (4) so that it always selects one of the switch cases.
        if(sketch==SKETCH.length)sketch=0;

        scratchCardLayout.setScratchEnabled(true);

        // Writes the hidden reward into tvpoint under the cover.
        generateRandom();

        // Each index from 0 to 3 selects the cover drawable; all four cases set the same resource.
        switch (sketch) {
            case 0:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));

                break;
            case 1:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;

            case 2:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
            case 3:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
        }
        Log.i("123321", "current:" + sketch);


    }

    private void generateRandom() {

        // Math.random() lies in [0,1), so p lies in [10,110) and the cast gives 10 to 109; for
        // example 0.5 gives 60.
        double p = Math.random()*100+10;

        Scratch_point = (int)p;



        tvpoint.setText("  "+Scratch_point+"\nCoins!");
    }

    @Override
    public void onScratchStarted() {

    }

    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int i) {

    }




    public void waitforscratch(){

        // Converts hours to milliseconds; a break time of 2 gives 7,200,000 ms. If the Firebase
        // value has not arrived yet it is 0, and the saved end time is simply now.
        long extratime =  60L * 60L * 1000L * scratch_break_time;


        long updatedtime =  extratime+ System.currentTimeMillis();


        SharedPreferences prefs = getSharedPreferences("scratchtime", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Saved as a string because initSketch reads it back with Long.parseLong.
        editor.putString("scratchtime", updatedtime+"");
        editor.apply();

    }


    public void showads(){


      // The countdown starts before the ad is requested, so the reward timer runs whether or not
      // an ad ever appears.
      countdown();

        AudienceNetworkAds.initialize(getApplicationContext());



        // Built from the placement id in string resources; the ad shows itself from onAdLoaded.
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Falls back to a StartApp ad when the Audience Network ad fails to load.
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Loading is asynchronous, and the listener above shows the ad or falls back.
        interstitialAd.loadAd();



    }


    /**
     * Works like showads, but it pairs the ad with the 120 s bonus countdown.
     */
    public void showadsforclick(){

        countdownforclick();

        AudienceNetworkAds.initialize(getApplicationContext());




        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();



    }




    void countdown() {



        // Lasts 30,000 ms and ticks every second; each tick shows whole seconds left, e.g. 29,400
        // ms shows "29".
        countDownTimer = new CountDownTimer(30*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished/1000);
                timer.setVisibility(View.VISIBLE);


                timer.setText(sec);

                isRunning = true;

            }

            @Override
            public void onFinish() {
                timer.setVisibility(View.GONE);


                isRunning = false;
                // Credits the card only now, at the end of the countdown, rather than when it was
                // scratched.
                currentScratch = currentScratch+1;

                point = point + Scratch_point;

                // The two editors write separate keys to the same "PelleBex" file, so both values
                // end up saved.
                SharedPreferences.Editor editor = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).edit();
                editor.putInt("currentScratch", currentScratch);
                editor.apply();

                SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).edit();
                editor1.putInt("point", point);
                editor1.apply();
                // Refreshes both labels so the screen matches what was just saved.
                card_left.setText(String.valueOf(currentScratch)+"/"+totalCard);
                tv_point.setText(String.valueOf(point));


                MDToast.makeText(ScratchCard.this, "Congratulation \n You Win "+String.valueOf(Scratch_point)+" point", Toast.LENGTH_LONG).show();

                // Prepare the next card only after the won points are credited
                setcardImage();

            }
        }.start();

    }


    void countdownforclick() {



        // Lasts 120,000 ms with one-second ticks, shown the same way as the points countdown.
        countDownTimer = new CountDownTimer(120*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished/1000);
                timer.setVisibility(View.VISIBLE);


                timer.setText(sec);

                isRunning = true;

            }

            @Override
            public void onFinish() {

                // Saves the break end time first, so the next time the screen is created
                // initSketch shows the countdown view until that time passes.
                waitforscratch();

                timer.setVisibility(View.GONE);


                isRunning = false;

                currentScratch = currentScratch+1;

                SharedPreferences.Editor editor = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).edit();
                editor.putInt("currentScratch", currentScratch);
                editor.apply();


                // Adds the Firebase bonus, e.g. a total of 1.0 plus 0.5 gives 1.5, which is saved
                // and shown.
                dollarcount = dollarcount+dollar_for_install;

                SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).edit();
                editor1.putFloat("dollarcount", dollarcount);
                editor1.apply();
                card_left.setText(String.valueOf(currentScratch)+"/"+totalCard);
                tv_dollar.setText(String.valueOf(dollarcount));


                MDToast.makeText(ScratchCard.this, "Congratulation \n You Win $"+String.valueOf(dollar_for_install)+" as Bonus", Toast.LENGTH_LONG).show();

            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Without this removal, the root listener would keep delivering snapshots after the screen
        // is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Cancels the running countdown so its onFinish does not credit a reward after the screen
        // is left.
        if(isRunning) {
            startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            finish();
            countDownTimer.cancel();
        } else {
            startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            finish();

        }

    }



    @Override
    protected void onResume() {

        // Reloads the saved count, points and dollars each time the screen returns. This
        // overwrites the label that initSketch set during onCreate.
        currentScratch = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).getInt("currentScratch", 0);
        card_left.setText(String.valueOf(currentScratch)+"/"+totalCard);

        point = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).getInt("point", 0);
        tv_point.setText(String.valueOf(point));


        dollarcount = getSharedPreferences("PelleBex", Activity.MODE_PRIVATE).getFloat("dollarcount", 0);
        tv_dollar.setText(String.valueOf(dollarcount));



        super.onResume();
    }



    public void showad(){

        // The ad shown on entry; unlike showads and showadsforclick, it has no StartApp fallback
        // on error and starts no countdown.
        AudienceNetworkAds.initialize(getApplicationContext());




        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }
}
