/*
 * Runs a twenty-question multiple-choice quiz on one Android screen, where each answer locks the
 * four options behind a countdown and any reward is granted only when that countdown finishes.
 * Reward settings (points per right answer, a bonus amount and a break length) come from a
 * Firebase Realtime Database listener on the root node. Progress (question number, answered count,
 * points, bonus total) lives in the "PelleBex" shared preferences and is reloaded in onResume. A
 * tap on an option is checked against the answer held in the quiz array and then takes one of
 * three timer-plus-interstitial paths: right, tenth right, or wrong. Each timer's onFinish
 * advances serial, redraws through show_quiz and writes the new totals back, and after the
 * twentieth question waitforquiz stores when the break ends; leaving through the home button or
 * Back while a timer runs cancels it, so that answer's progress is not saved.
 */
package com.pellebex.pellebex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.valdesekamdem.library.mdtoast.MDToast;

/**
 * Holds the quiz content and all reward state for one visit; the fields below are shared by the
 * click handlers, the timers and the preference code.
 */
public class Quiz extends AppCompatActivity {
    private TextView tv_quizcount,tv_point,tv_dollar,tvquestion,tvoption1,tvoption2,tvoption3,tvoption4;
    private final String TAG = Quiz.class.getSimpleName();
    /**
     * Only the most recently started timer is referenced here, so the cancel calls in the
     * navigation handlers act on that one alone.
     */
    CountDownTimer countDownTimer;
    /**
     * rightanswer counts right answers since this activity instance was created and is not written
     * to preferences, so the bonus path needs ten right answers in one visit; serial is the
     * 1-based number of the question on screen, and a value above 20 means the round is over;
     * quiz_point is filled by the database listener.
     */
    int rightanswer = 0, point_for_install, serial, quiz_count, point, quiz_point, total_mcq_point= 0;
    /**
     * Becomes true on a countdown's tick and false in its onFinish; the navigation handlers read
     * it to decide whether a timer must be cancelled.
     */
    boolean isRunning = false;
    /**
     * dollarcount is the running bonus total kept in preferences, and dollar_for_install is the
     * amount each bonus adds, taken from the database.
     */
    float dollarcount,dollar_for_install;
    /**
     * Filled by the database listener and stays 0 until the first snapshot arrives.
     */
    long break_time ;
    /**
     * Kept so onDestroy can detach the same listener object that onCreate registered.
     */
    ValueEventListener valueEventListener;
    // Each question takes six entries: question, four options, correct answer
    String[] quiz = {
            "","","","","",
            "What is Java ? ", "Programming Language", "Markup Language", "Query Language", "Database Language", "Programming Language",
            "What is the size of boolean variable ?", "4 bit", "8 bit ", "16 bit", "32 bit", "16 bit",
            "Which is a valid keyword in java ?", "interface", "string", "Float", "unsigned", "interface",
            "What is the range of data type byte in Java ?", "-2147483648 to 2147483647", "-128 to 127", "None of the mentioned", "-32768 to 32767", "-128 to 127",
            "Which of these values can a boolean variable contain ?", "0 & 1", "Any integer value.", "Both a & b", "True & False", "True & False",
            "Which of the following can be operands of arithmetic operators ?", "Both Boolean & Characters", "Boolean", "Characters", " Numeric", "Both Boolean & Characters",
            "Which of these is an incorrect array declaration ?", "int arr[]\narr = new int[5", "int arr[] = int [5] new", " int arr[] = new int[5]", "int [] arr = new int[5]", "int arr[] = int [5] new",
            "Which of these is necessary to specify at time of array initialization ?", "Row", "Column", "Both Row and Column", " None of the mentioned", "Row",
            "Which of these keywords is used to define interfaces in Java ?", "Interface", "interface", " Intf", " Int", "interface",
            "Method Overriding is an example of ?", "Dynamic Binding", "Static Binding", "Both of the Above", "None of the Above", "Dynamic Binding",
            " Java is associated with _______ programming Language", "Basic", " Oak", "Perl", " C", " Oak",
            "Which of the following is Java keyword ?", "throw", "Integer", "implement", "external", "throw",
            "Which of the following method is used to initialize the instance variable of a class.", "Public", "Destructor", "Class", "Constructor", "Constructor",
            "Which of the following is not a Looping statement ________ .", "FOR", "while", "Switch", "Do-While", "Switch",
            " A class that is inherited is called a ______ .", "Subclass", "subsetclass", "Relativeclass", "superclass", "superclass",
            "Which property of Java allows the creation of hierarchical classifications ?", "Interface", "Inheritance", "superclass", "Subclass", "Inheritance",
            "Which type of parameter passing is used in Java ?", "Call-by-value.", "Call-By-Object.", "Call-By-parameters", "Call-By-Waiting.", "Call-by-value.",
            "What type of inheritance does Java have ?", "double inheritance", " class inheritance", "single inheritance", " Multiple Inheritance", "single inheritance",
            "How many alternatives are there for a single if-else statement ?", "2", "3", "1", "4", "2",
            "Which attributes have real existing objects ?", "Objects have an existence.", "Objects have a size and weight.", "Objects have a state and a behavior.", "Objects have an identity, a state and a behavior.", "Objects have an identity, a state and a behavior."
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Turning on home-as-up makes the toolbar arrow reach onOptionsItemSelected as
            // android.R.id.home, where it returns to MainActivity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        tv_quizcount = findViewById(R.id.tv_quizcount);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        tvquestion = findViewById(R.id.tvquestion);
        tvoption1 = findViewById(R.id.tvoption1);
        tvoption2 = findViewById(R.id.tvoption2);
        tvoption3 = findViewById(R.id.tvoption3);
        tvoption4 = findViewById(R.id.tvoption4);


        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // The listener fires once with the current values and again whenever they change, each
        // time overwriting the three reward settings used by the timers.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Prefixing with "" turns the snapshot value into text, so a value stored either
                // as a number or as a string parses the same way, e.g. 0.5 or "0.5" both become
                // 0.5f.
                String dollar_for_install_string = "" + dataSnapshot.child("dollar_for_install").getValue();
                dollar_for_install = Float.parseFloat(dollar_for_install_string);

                String quiz_point_str = ""+dataSnapshot.child("quiz_point").getValue();
                // Firebase returns whole numbers as Long, which this cast relies on; unlike the
                // other two settings, this one is not parsed from text.
                break_time = (long) dataSnapshot.child("break_time").getValue();

                quiz_point = Integer.parseInt(quiz_point_str);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Entry ad only: it starts no countdown and changes no quiz state.
        showad();

        SharedPreferences preferences =getSharedPreferences("PelleBex",MODE_PRIVATE);
        // The default of 1 starts a new player at the first question; later values are written by
        // the countdown onFinish methods.
        serial = preferences.getInt("serial",1);
        // The counter reads as serial out of 20, e.g. "3/20".
        tv_quizcount.setText(String.valueOf(serial)+"/20");
        // Draws the question for serial, or, when serial is already past 20, stores the break end
        // instead.
        show_quiz();



        tvoption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Guards the array index: the answer to question n sits at n*6+4, so question 1
                // uses index 10 ("Programming Language") and question 20 uses index 124, the last
                // slot.
                if (serial<=20){
                    String quiz_correct = quiz[serial * 6 + 4];
                    String chosen_answer = ""+ tvoption1.getText();

                    // The match is on exact displayed text, so each answer string must equal one
                    // option string character for character, leading spaces included, as with "
                    // Oak".
                    if(quiz_correct.equals(chosen_answer)){
                        MDToast.makeText(getApplicationContext(),"Right Answer.",Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        // Only the tenth right answer takes the 120-second bonus path, and every
                        // other right answer takes the 30-second points path; because the test is
                        // equality, the bonus can fire once per visit.
                        if (rightanswer==10){
                            showadsforclick();
                        }else {
                            showads();
                        }

                    }else {
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",Toast.LENGTH_SHORT).show();
                        // A wrong answer still locks the options for 30 seconds and still advances
                        // to the next question, but adds no points.
                        showadsforwrong();

                    }
                }else {
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }



                // Serial 20 means the last question was just answered, so the break end is stored
                // now, before the pending timer moves serial on to 21.
                if(serial==20){
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same flow as the first option, reading the second option's text.
        tvoption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serial<=20){
                    String quiz_correct = quiz[serial * 6 + 4];
                    String chosen_answer = ""+ tvoption2.getText();

                    if(quiz_correct.equals(chosen_answer)){
                        MDToast.makeText(getApplicationContext(),"Right Answer.",Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer==10){
                            showadsforclick();
                        }else {
                            showads();
                        }

                    }else {
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",Toast.LENGTH_SHORT).show();
                        showadsforwrong();

                    }

                }else {
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

                if(serial==20){
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same flow as the first option, reading the third option's text.
        tvoption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (serial<=20){
                    String quiz_correct = quiz[serial * 6 + 4];
                    String chosen_answer = ""+ tvoption3.getText();

                    if(quiz_correct.equals(chosen_answer)){
                        MDToast.makeText(getApplicationContext(),"Right Answer.",Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer==10){
                            showadsforclick();
                        }else {
                            showads();
                        }

                    }else {
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",Toast.LENGTH_SHORT).show();
                        showadsforwrong();

                    }
                }else {
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }


                if(serial==20){
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same flow as the first option, reading the fourth option's text.
        tvoption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (serial<=20){
                    String quiz_correct = quiz[serial * 6 + 4];
                    String chosen_answer = ""+ tvoption4.getText();

                    if(quiz_correct.equals(chosen_answer)){
                        MDToast.makeText(getApplicationContext(),"Right Answer.",Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer==10){
                            showadsforclick();
                        }else {
                            showads();
                        }

                    }else {
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",Toast.LENGTH_SHORT).show();
                        showadsforwrong();

                    }
                }else {
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }


                if(serial==20){
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * The five empty strings at the front of quiz shift every six-entry block so that question n
     * starts at n*6-1: n=1 puts the question at 5 and options at 6 to 9, and n=20 puts them at 119
     * and 120 to 123; the sixth entry of each block is the answer and is never displayed.
     */
    public void show_quiz() {

        if (serial<=20){
            tvquestion.setText(quiz[serial*6-1]);
            tvoption1.setText(quiz[serial*6-1+1]);
            tvoption2.setText(quiz[serial*6-1+2]);
            tvoption3.setText(quiz[serial*6-1+3]);
            tvoption4.setText(quiz[serial*6-1+4]);
        }else {
            // Past question 20 nothing is drawn; the break end is stored instead, and the
            // countdown digits stay in the question view.
            waitforquiz();
            MDToast.makeText(getApplicationContext(),"No more question.",Toast.LENGTH_SHORT).show();


        }
    }
    /**
     * Starts the 30-second no-reward countdown before loading the ad, so the lock and the advance
     * happen whether or not an ad loads; the interstitial is shown as soon as onAdLoaded reports
     * it ready.
     */
    public void showadsforwrong(){

        countdownforwrong();
        AudienceNetworkAds.initialize(getApplicationContext());
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // When the Facebook ad fails to load, a StartApp ad is shown in its place.
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();

    }
    /**
     * Same ad flow as showadsforwrong, but it starts countdown, whose finish adds quiz_point to
     * the score.
     */
    public void showads(){
        countdown();
        AudienceNetworkAds.initialize(getApplicationContext());
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Falls back to a StartApp ad when the Facebook ad fails.
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();

    }

    /**
     * Same ad flow again, paired with the 120-second countdown that pays the bonus amount.
     */
    public void showadsforclick(){
        countdownforclick();
        AudienceNetworkAds.initialize(getApplicationContext());
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Falls back to a StartApp ad when the Facebook ad fails.
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Unlike the three answer paths, a load error here is only logged and no fallback ad is shown.
     */
    public void showad(){
        AudienceNetworkAds.initialize(getApplicationContext());
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Reloads every progress value from preferences each time the screen returns, so the header
     * shows what the timers last wrote; the question text is not redrawn here, since only onCreate
     * and the timers call show_quiz.
     */
    @Override
    protected void onResume() {
        SharedPreferences preferences =getSharedPreferences("PelleBex",MODE_PRIVATE);
        serial = preferences.getInt("serial",1);
        tv_quizcount.setText(String.valueOf(serial)+"/20");
        quiz_count = getSharedPreferences("PelleBex", MODE_PRIVATE).getInt("quiz_count", 0);
        point = getSharedPreferences("PelleBex", MODE_PRIVATE).getInt("point", 0);
        tv_point.setText(String.valueOf(point));
        // The bonus total is stored as a float, matching the putFloat in countdownforclick.
        dollarcount = getSharedPreferences("PelleBex", MODE_PRIVATE).getFloat("dollarcount", 0);
        tv_dollar.setText(String.valueOf(dollarcount));


        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isRunning) {
                // Cancelling stops the pending onFinish, so the current answer's serial advance
                // and reward are never applied or saved.
                countDownTimer.cancel();
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in onCreate so database updates stop reaching this
        // activity once it is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both branches return to MainActivity; when a timer is running it is also cancelled, so
        // its onFinish cannot change serial, counters or rewards after the screen closes.
        if (isRunning) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            countDownTimer.cancel();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

    }

    /**
     * Thirty-second lock after a right answer. Each tick writes the whole seconds left over the
     * question text, e.g. 29500 ms left shows "29", and disables the four options again.
     */
    void countdown() {
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished / 1000);
                tvquestion.setText(sec);
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);

                // Set on each tick rather than at start; the navigation handlers rely on it to
                // know a cancel is needed.
                isRunning = true;
            }

            @Override
            public void onFinish() {
                isRunning = false;
                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);

                // Incremented before show_quiz so the next question is drawn; from 20 this becomes
                // 21, and show_quiz then stores the break end instead.
                serial++;
                show_quiz();
                quiz_count++;
                // Adds the database value, e.g. a point of 40 with quiz_point 5 becomes 45.
                point = point + quiz_point;

                SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Each value gets its own editor and apply, all in the "PelleBex" file that
                // onCreate and onResume read back.
                editor.putInt("serial", serial);
                editor.apply();
                SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putInt("quiz_count", quiz_count);
                editor1.apply();
                SharedPreferences sharedPreferences2 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putInt("point", point);
                editor2.apply();
                tv_quizcount.setText(String.valueOf(serial)+"/20");
                tv_point.setText(String.valueOf(point));
                // The toast reports quiz_point as it stands at the moment the timer finishes.
                MDToast.makeText(Quiz.this,"Congratulation \n You Win " + quiz_point + " point",Toast.LENGTH_LONG).show();


            }
        }.start();
    }
    /**
     * Same 30-second lock as countdown, but onFinish only advances and counts the question; point
     * and its view are left unchanged.
     */
    void countdownforwrong(){
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished / 1000);
                tvquestion.setText(sec);
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);

                isRunning = true;
            }

            @Override
            public void onFinish() {
                isRunning = false;
                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);

                // Incremented before show_quiz, so after question 20 this reaches 21 and show_quiz
                // stores the break end.
                serial++;
                show_quiz();
                quiz_count++;

                SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("serial", serial);
                editor.apply();
                SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putInt("quiz_count", quiz_count);
                editor1.apply();
                tv_quizcount.setText(String.valueOf(serial)+"/20");

            }
        }.start();
    }

    /**
     * Two-minute lock for the tenth right answer; onFinish adds the bonus amount instead of
     * quiz_point, e.g. a dollarcount of 1.25 with dollar_for_install 0.5 becomes 1.75.
     */
    void countdownforclick() {
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished / 1000);
                tvquestion.setText(sec);

                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);


                isRunning = true;
            }

            @Override
            public void onFinish() {
                isRunning = false;

                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);

                // The counters are updated before serial advances; the order does not change what
                // is saved, since all three are written below.
                quiz_count++;
                dollarcount += dollar_for_install;
                serial++;
                show_quiz();

                SharedPreferences sharedPreferences = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("serial", serial);
                editor.apply();

                SharedPreferences sharedPreferences1 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putInt("quiz_count", quiz_count);
                editor1.apply();

                SharedPreferences sharedPreferences2 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putFloat("dollarcount", dollarcount);
                editor2.apply();

                SharedPreferences sharedPreferences3 = getSharedPreferences("PelleBex", MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                // Records in the same preferences file that the bonus path has been completed.
                editor3.putInt("quiz_install_complete", 1);
                editor3.apply();
                tv_quizcount.setText(String.valueOf(serial)+"/20");
                // The header shows the new bonus total right away, without waiting for onResume.
                tv_dollar.setText(String.valueOf(dollarcount));


                MDToast.makeText(Quiz.this, "Congratulation \n You Win $" + String.valueOf(dollar_for_install) + " as Bonus",Toast.LENGTH_LONG).show();


            }
        }.start();

    }
    /**
     * Stores the break end as epoch milliseconds, written as text under "quiztime" in its own
     * preferences file rather than in "PelleBex".
     */
    public void waitforquiz() {

        // break_time is given in hours
        long time = System.currentTimeMillis() + 60 * 60 * (break_time * 1000);

        SharedPreferences sharedPreferences = getSharedPreferences("quiztime", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // For example, a break_time of 2 adds 2 × 1000 × 3600 = 7,200,000 ms to the current time;
        // if no snapshot has arrived yet, break_time is still 0 and the stored time is the current
        // time.
        editor.putString("quiztime", "" + time);
        // commit writes synchronously, unlike the apply calls used for the quiz progress.
        editor.commit();

    }

}
