/*
 * An earning screen where the user opens remote links in the browser and is credited after waiting
 * out a timer. Its settings come from a Firebase Realtime Database listener: reward size, bonus
 * amount, notice text, links and break length. Balances and per-track visit counts live in the
 * "PelleBex" shared preferences and are reloaded in onResume. Each of the two visit buttons walks
 * a count upward: 0 to 10 offers points, 11 offers a dollar bonus, and 12 or more only shows an
 * ad. A press opens a dialog whose collect button launches a link and starts a 60 or 120 second
 * CountDownTimer, and only that timer's onFinish writes the new count and balance; the second
 * track stays locked until the first is exhausted.
 */
package com.pellebex.pellebex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

/**
 * Both tracks share one countDownTimer, and every countdown disables both buttons from its ticks
 * until onFinish, so a new visit cannot be started on either track while one is counting.
 */
public class ReadNews extends AppCompatActivity {
    private final String TAG = ReadNews.class.getSimpleName();
    /**
     * tv_visitcount1 and tv_visitcount2 normally show "n/11" progress and are reused as the
     * seconds readout while a countdown for their track runs.
     */
    private TextView tv_dollar,tv_point,tv_notice;
    private TextView tv_visitcount1,tv_visitcount2;
    private Button visitnow1,visitnow2;
   /**
    * point is the stored point balance, visitcount1 and visitcount2 are per-track progress
    * counters, and visit_link1_completed is the unlock flag for the second track, where 1 means
    * unlocked.
    */
   int point,visitcount1,visitcount2,visit_link1_completed;
   /**
    * Points granted for each finished 60-second visit, parsed from the database snapshot.
    */
   int readnews_point;
   /**
    * readnews_break_time is a number of hours, as the conversion in waitforreadnews shows.
    */
   long readnews_break_time,installpoint;
   AlertDialog.Builder mBuilder;
   View mView;
   /**
    * The links stay null until the first database snapshot arrives, which is what the collect
    * handlers check before parsing them.
    */
   private String readnews_notice ,visit_link1,visit_link2;
   /**
    * Each countdown method replaces this field with a new timer; the back and home handlers cancel
    * whichever one it holds.
    */
   CountDownTimer countDownTimer;
   /**
    * Set on every tick and cleared in onFinish, so it tells the navigation handlers whether
    * countDownTimer still needs cancelling.
    */
   boolean isRunning =false;
   CountdownView mCountdownView;
   /**
    * dollarcount is the stored dollar balance; dollar_for_install is the bonus added once per
    * finished 120-second visit.
    */
   float dollarcount,dollar_for_install;
   /**
    * Kept so onDestroy can detach exactly this listener from the database root.
    */
   ValueEventListener valueEventListener;

    /**
     * Wires the views, subscribes to the database root, starts the interstitial load and installs
     * both button handlers. Balances and counts are not read here but in onResume, which runs
     * after onCreate and before the user can press anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar  = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

        }
        tv_dollar = findViewById(R.id.tv_dollar);
        tv_point = findViewById(R.id.tv_point);
        tv_notice = findViewById(R.id.tv_notice);
        tv_visitcount1 = findViewById(R.id.tv_visitcount1);
        tv_visitcount2 = findViewById(R.id.tv_visitcount2);
        visitnow1 = findViewById(R.id.visitnow1);
        visitnow2 = findViewById(R.id.visitnow2);
        // Listening on the root means onDataChange reruns on any change anywhere in the database,
        // each time overwriting all of the remote settings below.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        valueEventListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Concatenating with "" turns a missing child into the text "null" instead of a
                // null reference, so after the first snapshot the link fields are never null
                // again.
                readnews_notice  = ""+dataSnapshot.child("readnews_notice").getValue();
                tv_notice.setText(readnews_notice);
                String dollarvalue = ""+dataSnapshot.child("dollar_for_install").getValue();
                String pointvalue = ""+dataSnapshot.child("readnews_point").getValue();
                // The cast expects the database to hold a whole number here; the value is a count
                // of hours.
                readnews_break_time =(long) dataSnapshot.child("readnews_break_time").getValue();
                // Both values go through strings first, e.g. "0.5" becomes 0.5f and "5" becomes 5.
                dollar_for_install = Float.parseFloat(dollarvalue);
                readnews_point = Integer.parseInt(pointvalue);
                visit_link1 = ""+dataSnapshot.child("visit_link1").getValue();
                visit_link2 = ""+dataSnapshot.child("visit_link2").getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Only a toast is shown; earlier remote values, or the field defaults null and 0,
                // remain in use.
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Starts loading the interstitial once per creation; it shows itself as soon as it has
        // loaded.
        showads();
        //read now1
        visitnow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on track one's progress: 0 to 10 gives the points dialog, 11 the bonus
                // dialog, 12 or more falls to the else branch. The two inner ifs do not overlap,
                // so exactly one dialog opens for any count from 0 to 11.
                if (visitcount1>=0 && visitcount1<=11) {
                    if (visitcount1>=0 && visitcount1<=10){
                        final AlertDialog.Builder builder = new 					AlertDialog.Builder(ReadNews.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        // The content root is passed only for layout parameters; attachToRoot
                        // false leaves attaching the view to the dialog.
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                        TextView textView = dialogView.findViewById(R.id.wincointext);
                        Button button = dialogView.findViewById(R.id.collectid);
                        textView.setText("Congratulation \n You Win "+String.valueOf(readnews_point)+" point");
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Not cancelable, so the dialog closes only through its collect button.
                        alertDialog.setCancelable(false);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the null check, so a tap before
                                // the links arrive closes it without counting anything and the
                                // visit button must be pressed again.
                                alertDialog.dismiss();
                                if (visit_link1 == null) { // the links have not arrived yet
                                    Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri uri = Uri.parse(visit_link1); // missing 'http://' will cause crashed
                                // ACTION_VIEW hands the URI to whatever app handles it while this
                                // activity keeps running, so its timer keeps ticking in the
                                // background.
                                Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(visitIntent);
                                Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                // Credit comes only when this 60-second timer finishes;
                                // visitcount1 and point are unchanged until then.
                                countdown1();

                            }
                        });
                    }
                    // At 11 the last step of the track pays the dollar bonus through the second
                    // link and a 120-second timer.
                    if (visitcount1==11){
                        final AlertDialog.Builder builder = new 					AlertDialog.Builder(ReadNews.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                        TextView textView = dialogView.findViewById(R.id.wincointext);
                        Button button = dialogView.findViewById(R.id.collectid);
                        textView.setText("Collect your \n $ "+String.valueOf(dollar_for_install)+"  Bonus ! ");
                        button.setText("Get Bonus");
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        alertDialog.setCancelable(false);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                if (visit_link2 == null) { // the links have not arrived yet
                                    Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Uri uri = Uri.parse(visit_link2); // missing 'http://' will cause crashed
                                Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(visitIntent);
                                Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                // When countdownforclick1 finishes it adds dollar_for_install and
                                // moves visitcount1 to 12, which sends later presses to the else
                                // branch.
                                countdownforclick1();

                            }
                        });
                    }

                }else{
                    // Reached with visitcount1 of 12 or more: shows an ad and unlocks the second
                    // track.
                    StartAppAd.showAd(getApplicationContext());
                    MDToast.makeText(ReadNews.this,"No More for Now", MDToast.LENGTH_SHORT).show();

                    //read now 2 after complete
                    SharedPreferences.Editor editor = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                    // Persisted so the unlock survives restarts; onCreate and onResume both read
                    // it back.
                    editor.putInt("visit_link1_completed",1);
                    editor.apply();
                    // Also set in memory so the second button accepts presses at once, without
                    // waiting for onResume.
                    visit_link1_completed = 1;
                }
}
});
        //read now2
        visit_link1_completed = getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getInt("visit_link1_completed",0);
        visitnow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1, including the default 0, keeps the second track locked.
                if (visit_link1_completed != 1) {
                    MDToast.makeText(ReadNews.this,"Please Complete Read News 1 First",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The same 0 to 10, 11 and 12-or-more ladder as the first track, driven by
                    // visitcount2.
                    if (visitcount2 >= 0 && visitcount2 <= 11) {
                        if (visitcount2 >= 0 && visitcount2 <= 10) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ReadNews.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                            TextView textView = dialogView.findViewById(R.id.wincointext);
                            Button button = dialogView.findViewById(R.id.collectid);
                            textView.setText("Congratulation \n You Win " + String.valueOf(readnews_point) + " point");
                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    if (visit_link1 == null) { // the links have not arrived yet
                                        Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Uri uri = Uri.parse(visit_link1); // missing 'http://' will cause crashed
                                    Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(visitIntent);
                                    Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                    // countdown2 credits this visit to visitcount2 and the shared
                                    // point balance, not to track one's counter.
                                    countdown2();
                                }
                            });
                        }
                        if (visitcount2 == 11) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ReadNews.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                            TextView textView = dialogView.findViewById(R.id.wincointext);
                            Button button = dialogView.findViewById(R.id.collectid);
                            textView.setText("Collect your \n $ " + String.valueOf(dollar_for_install) + "  Bonus ! ");
                            button.setText("Get Bonus");
                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    if (visit_link2 == null) { // the links have not arrived yet
                                        Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Uri uri = Uri.parse(visit_link2); // missing 'http://' will cause crashed
                                    Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(visitIntent);
                                    Toast.makeText(getApplicationContext(),"Please Wait...", Toast.LENGTH_SHORT).show();
                                    // countdownforclick2 is the only path that calls
                                    // waitforreadnews, so finishing this bonus is what records the
                                    // break deadline.
                                    countdownforclick2();

                                }
                            });
                        }

                    } else {
                        // Track two unlocks nothing further; it only shows an ad.
                        StartAppAd.showAd(getApplicationContext());
                        MDToast.makeText(ReadNews.this,"No More for Now", MDToast.LENGTH_SHORT).show();

                    }
                }
            }
        });





    }

    /**
     * Home/up navigation cancels a running countdown so its onFinish never credits, then returns
     * to MainActivity and finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id== android.R.id.home){
            if(isRunning){
                countDownTimer.cancel();
            }
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener stored in onCreate from the same root location, so later database
        // changes stop reaching this activity's views.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    /**
     * Both branches return to MainActivity and finish; the only difference is cancelling the timer
     * first when isRunning, which drops the pending reward.
     */
    @Override
    public void onBackPressed() {
        if(isRunning){
            countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
        else{
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        // The StartApp SDK is initialized on every resume, before the ads in the else branches can
        // be shown.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        // Every resume, including a return from the browser, reloads balances and counts from
        // "PelleBex". This replaces whatever the labels showed, such as a countdown number left
        // behind by a finished timer.
        point = getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getInt("point",0);
        tv_point.setText(String.valueOf(point));
        dollarcount = getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getFloat("dollarcount",0);
        // "##.##" prints at most two decimals and drops trailing zeros: 3.456 shows "3.46", 1.50
        // shows "1.5", and 0 shows "0".
        DecimalFormat df =new DecimalFormat("##.##");
        tv_dollar.setText(df.format(dollarcount)+" $");
        visitcount1 = getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getInt("visitcount1",0);
        // The denominator is fixed at 11, e.g. three finished visits show "3/11".
        tv_visitcount1.setText(String.valueOf(visitcount1)+"/"+String.valueOf(11));
        visitcount2= getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getInt("visitcount2",0);
        tv_visitcount2.setText(String.valueOf(visitcount2)+"/"+String.valueOf(11));
        visit_link1_completed = getSharedPreferences("PelleBex",Context.MODE_PRIVATE).getInt("visit_link1_completed",0);



        super.onResume();
    }
    /**
     * Initializes the Audience Network SDK and builds one interstitial from the placement id in
     * resources. It shows the ad from onAdLoaded as soon as loading completes; errors and other
     * events are only logged.
     */
    public void showads() {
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
                // The ad is shown the moment it loads rather than at a chosen point in the flow.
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

        // Loading is asynchronous; the listener set above receives the outcome.
        interstitialAd.loadAd();
    }

    /**
     * A 60-second points timer for track one with a one-second tick interval.
     */
    void countdown1(){
                countDownTimer = new CountDownTimer(60000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division floors the remaining time, so 45500 ms left shows "45".
                        String sec = String.valueOf(millisUntilFinished/1000);
                        tv_visitcount1.setText(sec);
                        // Set on each tick, so isRunning stays true and both buttons stay disabled
                        // until onFinish.
                        isRunning =true;
                        visitnow1.setEnabled(false);
                        visitnow1.setClickable(false);
                        visitnow2.setEnabled(false);
                        visitnow2.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables both buttons, then adds one visit and readnews_point and
                        // persists both; e.g. count 4 and 40 points with a reward of 5 become 5
                        // and 45.
                        isRunning = false;
                        visitnow1.setEnabled(true);
                        visitnow1.setClickable(true);
                        visitnow2.setEnabled(true);
                        visitnow2.setClickable(true);
                        //increase value by 1
                        visitcount1++;
                        //totalpoint
                        point = point+readnews_point;
                        //all shared preferences
                        SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                        // Two separate editors on the same file are used; each apply queues its
                        // own asynchronous write.
                        editor1.putInt("visitcount1",visitcount1);
                        editor1.apply();
                        SharedPreferences.Editor editor = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                        editor.putInt("point",point);
                        editor.apply();
                        MDToast.makeText(ReadNews.this,"Congratulation \n You Win "+String.valueOf(readnews_point)+" point",MDToast.LENGTH_LONG).show();
                    }

                }.start();
    }

    /**
     * A 120-second bonus timer for track one; on finish it moves visitcount1 from 11 to 12 and
     * adds the bonus to the dollar balance.
     */
    void countdownforclick1(){
        countDownTimer = new CountDownTimer(120000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished/1000);
                tv_visitcount1.setText(sec);
                isRunning =true;
                visitnow1.setEnabled(false);
                visitnow1.setClickable(false);
                visitnow2.setEnabled(false);
                visitnow2.setClickable(false);

            }

            @Override
            public void onFinish() {
                isRunning = false;
                visitnow1.setEnabled(true);
                visitnow1.setClickable(true);
                visitnow2.setEnabled(true);
                visitnow2.setClickable(true);
                visitcount1++;
                //all shared preferences
                SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor1.putInt("visitcount1",visitcount1);
                editor1.apply();
                // Float addition, e.g. a balance of 1.25 plus a 0.5 bonus stores 1.75.
                dollarcount = dollarcount+dollar_for_install;
                SharedPreferences.Editor editor = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor.putFloat("dollarcount",dollarcount);
                editor.apply();

                MDToast.makeText(ReadNews.this,"Congratulation \n You Win $"+String.valueOf(dollar_for_install)+" as Bonus",MDToast.LENGTH_LONG).show();
            }

        }.start();
    }
    /**
     * Works like countdown1 but drives tv_visitcount2 and visitcount2, while the point balance is
     * shared by both tracks.
     */
    void countdown2(){
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished/1000);
                tv_visitcount2.setText(sec);
                isRunning =true;
                visitnow1.setEnabled(false);
                visitnow1.setClickable(false);
                visitnow2.setEnabled(false);
                visitnow2.setClickable(false);
            }

            @Override
            public void onFinish() {
                isRunning = false;
                visitnow1.setEnabled(true);
                visitnow1.setClickable(true);
                visitnow2.setEnabled(true);
                visitnow2.setClickable(true);

                //increase value by 1
                visitcount2++;
                //totalpoint
                point = point+readnews_point;
                SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor1.putInt("visitcount2",visitcount2);
                editor1.apply();
                SharedPreferences.Editor editor = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor.putInt("point",point);
                editor.apply();
                MDToast.makeText(ReadNews.this,"Congratulation \n You Win "+String.valueOf(readnews_point)+" point",MDToast.LENGTH_LONG).show();
            }

        }.start();
    }

    /**
     * The bonus timer for track two; besides crediting the dollar bonus, it records the break
     * deadline through waitforreadnews.
     */
    void countdownforclick2(){
        countDownTimer = new CountDownTimer(120000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished/1000);
                tv_visitcount2.setText(sec);
                isRunning =true;
                visitnow1.setEnabled(false);
                visitnow1.setClickable(false);
                visitnow2.setEnabled(false);
                visitnow2.setClickable(false);

            }

            @Override
            public void onFinish() {
                isRunning = false;
                visitnow1.setEnabled(true);
                visitnow1.setClickable(true);
                visitnow2.setEnabled(true);
                visitnow2.setClickable(true);
                // Runs before the count and balance are written, and writes to a separate
                // preferences file, "readnewstime".
                waitforreadnews();
                visitcount2++;
                //all shared preferences
                SharedPreferences.Editor editor1 = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor1.putInt("visitcount2",visitcount2);
                editor1.apply();
                dollarcount = dollarcount+dollar_for_install;
                SharedPreferences.Editor editor = getSharedPreferences("PelleBex",MODE_PRIVATE).edit();
                editor.putFloat("dollarcount",dollarcount);
                editor.apply();

                MDToast.makeText(ReadNews.this,"Congratulation \n You Win $"+String.valueOf(dollar_for_install)+" as Bonus",MDToast.LENGTH_LONG).show();
            }

        }.start();
    }

    /**
     * Stores the current time plus readnews_break_time hours as an epoch-millisecond deadline
     * string under the key "readnewstime".
     */
    public void waitforreadnews(){
        // readnews_break_time is a long, so the product is computed in long arithmetic; e.g. 2
        // hours adds 2×60×60×1000 = 7,200,000 ms.
        long mili = System.currentTimeMillis()+(readnews_break_time*60*60*1000);
        SharedPreferences.Editor editor = getSharedPreferences("readnewstime",MODE_PRIVATE).edit();
        editor.putString("readnewstime",""+mili);
        // commit writes synchronously on the calling thread, unlike the apply calls elsewhere, so
        // the deadline is on disk when the method returns.
        editor.commit();



    }
}
