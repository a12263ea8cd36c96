/*
 * Shows the user's stored referral code, lets them share an invitation text that contains it, and
 * loads a full-screen ad as soon as the screen opens. onCreate sets up the toolbar and starts the
 * ad load through showads. It then fills the code view from the "PelleBex" preferences under
 * "refercode". The share button reads the code back from that view at click time. The up arrow and
 * the back key both start MainActivity and finish this screen instead of returning to the previous
 * one. onDestroy releases the ad that showads created.
 */
package com.pellebex.pellebex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Invite extends AppCompatActivity {
    /**
     * Log tag used by the ad listener callbacks below.
     */
    private final String TAG = Invite.class.getSimpleName();
    TextView tv_refercode;
    Button btn_refernow;
    /**
     * Filled on each share click from the text view, not straight from preferences.
     */
    String refercode;
    /**
     * Created in showads during onCreate; onDestroy calls destroy on it, so showads must have run
     * first.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);

        }
        // Loading is asynchronous, and the listener shows the ad by itself once it arrives, so the
        // rest of onCreate does not wait for it.
        showads();
        tv_refercode = findViewById(R.id.tv_refercode);
        // Falls back to an empty string when no code is stored, so the shared text then ends with
        // the label and no code.
        tv_refercode.setText(getSharedPreferences("PelleBex", MODE_PRIVATE).getString("refercode", ""));
        btn_refernow = findViewById(R.id.btn_refernow);

        btn_refernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code at click time, so the text always matches what the view shows.
                refercode = tv_refercode.getText().toString();
                // ACTION_SEND with the text/plain type set below lets the system offer any app
                // that accepts plain text.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The store link is built from getPackageName, so it follows the app's own package
                // id, and the referral code is appended last.
                intent.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDD25\uD83D\uDD25The best mobile app for online income. \n" +
                        "\uD83D\uDD25\uD83D\uDD25Earn $100-$200 per month by play spin.\n" +
                        "\n" +
                        "\uD83D\uDC49Every day payment every day.\n" +
                        "\uD83D\uDC49Earn money by play spin.\n" +
                        "\uD83D\uDC49Earn money by watching video\n" +
                        "\uD83D\uDC49Refer and earn daily 10$\n" +
                        "\uD83D\uDC49Daily payment \n" +
                        "\uD83D\uDC49Payment Method Paypal,Paytm,BKash,Coinbase\n\n"+
                        "\uD83C\uDFAFDownload Now: " +
                        "https://play.google.com/store/apps/details?id=" + getPackageName() +
                        "\n\n"+
                        "\uD83D\uDEA8Important Notice: Don’t Break any rules. Give 5 star rating otherwise you will not get payment" +"\n\n" +
                        "\nUsed My Refer Code:" + refercode);
                intent.setType("text/plain");
                startActivity(intent);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This id is the action bar's up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {

            // Opens MainActivity and finishes this screen rather than navigating up, then still
            // lets the superclass handle the item.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back behavior is replaced by the same
        // MainActivity-and-finish step as the up arrow.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the ad before the activity itself is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void showads() {
        // The SDK is initialized before the ad object is created.
        AudienceNetworkAds.initialize(getApplicationContext());
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.intertitialad));
        // Every callback only logs, except onAdLoaded, which also shows the ad.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

            // Shows the ad the moment loading completes, so it can appear at any point while this
            // screen is open.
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
        };
        // The listener is attached before loadAd so that no load callback is missed.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }


}
