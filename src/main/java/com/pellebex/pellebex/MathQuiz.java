/*
 * Runs a capped addition quiz in which each correct answer leads to reward points or a dollar
 * bonus, gated behind ads and timers. onCreate wires the views and subscribes to the database root
 * for the reward amounts and the break length. It also preloads an AppLovin interstitial and draws
 * the first sum. A correct answer opens a dialog chosen by the persisted counter mathcount. The
 * dialog's collect button starts a countdown, and only that countdown's onFinish advances the
 * counter, credits the reward and, after the 30-second wait, draws a new sum. The counter, points
 * and dollars live in the "PelleBex" preferences and are read back in onResume.
 */
package com.pellebex.pellebex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

public class MathQuiz extends AppCompatActivity {


    private TextView math1,math2,tv_mathcount,tv_point,tv_dollar;
    private EditText inputid;
    private Button submitid;

    /**
     * The two operands of the current sum, each from 0 to 19, set by nextmath; a submitted answer
     * is checked against their sum.
     */
    int random1;
    int random2;
    /**
     * mathcount is the number of rewards already granted, loaded in onResume; math_point comes
     * from the database; point is the running point total.
     */
    int mathcount,math_point,point;
    double pointcount;
    /**
     * Break length in hours, as waitformath converts it.
     */
    long break_time;
    /**
     * Dollar bonus granted at the fifteenth reward, read from the database.
     */
    float dollar_for_install;
    float dollarcount;
    /**
     * Set by countdown or countdownforclick; isRunning is set true on each tick and false on
     * finish, and the up and back handlers cancel the timer only while it is true.
     */
    CountDownTimer countDownTimer;
    boolean isRunning = false;

    /**
     * Filled asynchronously by the preload in onCreate and handed to showAndRender in showads.
     */
    private AppLovinAd loadedAd;
    String key;

    float point_for_reference;

    String refercode;

    /**
     * Kept so onDestroy can detach the same listener from the database root.
     */
    ValueEventListener valueEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);

        }

        math1 = findViewById(R.id.math1);
        math2 = findViewById(R.id.math2);
        inputid = findViewById(R.id.inputid);
        submitid = findViewById(R.id.submitid);
        tv_mathcount = findViewById(R.id.tv_mathcount);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);


        // Listens at the root, so the callback fires with the current values and again on every
        // change anywhere in the database.
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        valueEventListener = db.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Concatenating with an empty string turns whatever numeric type is stored into
                // text for parsing; math_point must hold a whole number for parseInt.
                String dollarinstalls = ""+ snapshot.child("dollar_for_install").getValue();
                String mathpoint = ""+ snapshot.child("math_point").getValue();
                // Cast directly to Long, so break_time must be stored as a whole number.
                break_time = (Long) snapshot.child("break_time").getValue();

                dollar_for_install = Float.parseFloat(dollarinstalls);
                math_point = Integer.parseInt(mathpoint);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Preloads an interstitial for the 10–14 branch; a failed load is ignored and loadedAd
        // keeps its previous value.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        // Draws the first sum before any answer can be submitted.
        nextmath();

        submitid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Trimmed, so input made only of spaces counts as empty and shows the error
                // instead of being parsed.
                String addition = inputid.getText().toString().trim();

                if (addition.isEmpty()) {
                    inputid.setError(" Enter your answer ");
                    inputid.requestFocus();

                } else {


                    // The expected sum ranges from 0 to 38, since each operand is at most 19.
                    int Myaddition = Integer.parseInt(addition);
                    int result = random1 + random2;


                    if (Myaddition == result) {

                        // The three checks below cover disjoint ranges, so exactly one runs for a
                        // count from 0 to 15. From 0 to 9 and from 10 to 14 the same point dialog
                        // appears; these ranges differ only in the ad that follows collect (showad
                        // or showads). At exactly 15 the dollar dialog appears. For example, with
                        // mathcount 12, collect calls showads, and after 30 seconds the counter
                        // becomes 13. The counter moves only when a countdown finishes.
                        if(mathcount >= 0 && mathcount <= 15){

                            if(mathcount >= 0 && mathcount<= 9){
                                // A StartApp ad is shown at once on a correct answer, before the
                                // dialog.
                                StartAppAd.showAd(getApplicationContext());


                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);
                                // The content root only supplies layout parameters; passing false
                                // keeps the inflated view detached until the builder uses it.
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                                TextView wincointext = dialogView.findViewById(R.id.wincointext);
                                Button collect = dialogView.findViewById(R.id.collectid);

                                wincointext.setText("Congratulation \n You Win "+String.valueOf(math_point) + " point");
                                builder.setView(dialogView);
                                AlertDialog alertDialog = builder.create();
                                // A transparent window background lets the custom layout's own
                                // shape show instead of the default dialog frame.
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                alertDialog.show();
                                // Not cancelable, so only the collect button closes it, and a
                                // countdown starts only through that button.
                                alertDialog.setCancelable(false);

                                collect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        // Shows another StartApp ad, then a 30-second countdown.
                                        showad();

                                    }
                                });

                            }
                            if(mathcount >= 10 && mathcount<= 14){
                                StartAppAd.showAd(getApplicationContext());


                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                                TextView wincointext = dialogView.findViewById(R.id.wincointext);
                                Button collect = dialogView.findViewById(R.id.collectid);

                                wincointext.setText("Congratulation \n You Win "+String.valueOf(math_point) + " point");
                                builder.setView(dialogView);
                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                collect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        // Uses the preloaded AppLovin ad instead, together with
                                        // the same 30-second countdown.
                                        showads();

                                    }
                                });

                            }
                            // The fifteenth answer pays the dollar bonus instead of points.
                            if(mathcount == 15){
                                StartAppAd.showAd(getApplicationContext());


                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz.this);

                                ViewGroup viewGroup = findViewById(android.R.id.content);

                                //then we will inflate the custom alert dialog xml that we created
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);

                                TextView wincointext = dialogView.findViewById(R.id.wincointext);
                                Button collect = dialogView.findViewById(R.id.collectid);

                                wincointext.setText("Collect your $ \n " + String.valueOf(dollar_for_install) + " Bonus !");
                                collect.setText("Get Bonus");
                               builder.setView(dialogView);
                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                collect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        // Leads to the two-minute countdown that credits the bonus
                                        // and records the break end time.
                                        showadsforclick();
                                    }
                                });

                            }

                        }else {

                            // Reached once mathcount has passed 15, which happens after the bonus
                            // countdown ends.
                            MDToast.makeText(MathQuiz.this, "No More for Now", MDToast.LENGTH_SHORT).show();

                        }


                    } else {
                        // A wrong answer keeps the same sum and leaves the counter and the rewards
                        // unchanged.
                        Toast.makeText(MathQuiz.this, "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }



    /**
     * Path for counts from 0 to 9: an ad, then the 30-second point countdown.
     */
    public void showad(){
        StartAppAd.showAd(getApplicationContext());
        countdown();
    }
    /**
     * The countdown starts before the ad is rendered, so the wait runs while the ad is on screen;
     * the display and load listeners are empty.
     */
    public void showads(){
        countdown();
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), MathQuiz.this);
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }

        });
        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

    }
    /**
     * Path for the count of 15: an ad, then the two-minute bonus countdown.
     */
    public void showadsforclick(){
        StartAppAd.showAd(getApplicationContext());
        countdownforclick();
    }


    /**
     * nextInt(20) gives 0 to 19, and a new Random is created for each operand.
     */
    protected void nextmath() {
        random1 = new Random().nextInt(20);
        math1.setText(random1 + "");

        random2 = new Random().nextInt(20);
        math2.setText(random2 + "");
    }
    /**
     * Re-reads all three values each time the screen comes back, and this is the only place the
     * labels are refreshed, so a reward credited by a countdown shows on the next resume. All
     * three calls open the same "PelleBex" file.
     */
    @Override
    protected void onResume() {
        SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
        mathcount = sharedPreferences.getInt("mathcount", 0);
        tv_mathcount.setText(String.valueOf(mathcount)+ "/15");

        SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
        point = sharedPreferences1.getInt("point", 0);
        tv_point.setText(String.valueOf(point));

        SharedPreferences sharedPreferences2 = getSharedPreferences("PelleBex", MODE_PRIVATE);
        dollarcount = sharedPreferences2.getFloat("dollarcount", 0);
        tv_dollar.setText(String.valueOf(dollarcount));
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A finished timer has isRunning false, so it is not cancelled again here.
            if (isRunning) {
                countDownTimer.cancel();
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removal matches the stored listener, so a fresh reference to the same root location
        // detaches it.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isRunning) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            // Cancelling stops onFinish from crediting a reward after the screen has closed.
            countDownTimer.cancel();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    void countdown() {
        // Runs 30,000 ms with 1,000 ms ticks, so the button shows the remaining seconds. Each tick
        // clears the input and disables submit, so no answer can be sent during the wait.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                String s = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(s);

                inputid.setText("");

                submitid.setEnabled(false);
                submitid.setClickable(false);

                isRunning = true;

            }

            public void onFinish() {
                nextmath();
                isRunning = false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);

                // The reward is granted only here. For example, with point 40, math_point 5 and
                // mathcount 3, the values become 45 and 4, and both are persisted with apply.
                mathcount++;
                point +=math_point;
                SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor myedit = sharedPreferences.edit();
                myedit.putInt("mathcount",mathcount);
                myedit.apply();

                SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor myeditpoint = sharedPreferences1.edit();
                myeditpoint.putInt("point",point);
                myeditpoint.apply();
                MDToast.makeText(MathQuiz.this, "Congratulation \n You Win "+String.valueOf(math_point) + " point",
                        MDToast.LENGTH_LONG).show();
            }
        }.start();

    }
    void countdownforclick()
    {
        // A 120,000 ms wait, so the button counts down for two minutes.
        countDownTimer=new CountDownTimer(120000,1000) {
            public void onTick(long millisUntilFinished)
            {
                String  s= String.valueOf(millisUntilFinished/1000);
                submitid.setText(s);

                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;


            }

            public void onFinish()
            {
                // Records the break end time before the counter and dollars are updated.
                waitformath();
                isRunning = false;
                StartAppAd.showAd(getApplicationContext());
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);

                // Takes the counter from 15 to 16, past the cap, so the next correct answer only
                // shows "No More for Now".
                mathcount++;
                SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor myedit = sharedPreferences.edit();
                myedit.putInt("mathcount",mathcount);
                myedit.apply();

                // Float addition; for example, a dollarcount of 0.5 plus a bonus of 0.25 gives
                // 0.75.
                dollarcount +=dollar_for_install;

                SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor myeditdollar = sharedPreferences1.edit();
                myeditdollar.putFloat("dollarcount",dollarcount);
                myeditdollar.apply();

                MDToast.makeText(MathQuiz.this, "Congratulation \n You Win $"+String.valueOf(dollar_for_install)+" as Bonus",
                        MDToast.LENGTH_LONG).show();
            }}.start();

    }
    /**
     * Converts break_time from hours to milliseconds and stores now plus that span as a string in
     * the separate "mathtime" preferences file. For example, 2 hours adds 7,200,000 ms. commit
     * writes synchronously, unlike the apply calls used for the counters.
     */
    public void waitformath(){

        // break_time is given in hours
        long mytime = break_time*60*60*1000;
        long waitTime = System.currentTimeMillis() + mytime;

        SharedPreferences preferences = getSharedPreferences("mathtime", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mathtime", waitTime+"");
        editor.commit();
    }

}
