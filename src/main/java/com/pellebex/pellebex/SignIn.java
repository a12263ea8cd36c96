/*
 * Signs a user in by checking the typed email and password against the registration values stored
 * in the "PelleBex" shared preferences. The password is checked by hashing the typed text with the
 * stored salt and comparing the result to the stored hash. A match sets "islogin" and opens
 * MainActivity. Meanwhile a Firebase root listener fills three help links, which the privacy, help
 * and how-to texts open in a browser, and the create-account text switches to SignUp.
 */
package com.pellebex.pellebex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SignIn extends AppCompatActivity {

    private EditText email,password;
    private Button btn_login;
    private TextView create_account;
    private TextView forgotpassword,privacy,needhelp,howtouse;
    /**
     * Registration values read in onResume; dpassword is compared with the hash of the typed
     * password, using dsalt as the salt.
     */
    private String demail,dpassword,dsalt;
    private boolean isregistered,islogin;

     /**
      * These three links come from the Firebase snapshot and stay null until it first arrives.
      */
     String how_to_work_link;

    String need_help;

    String privacy_link;

    ValueEventListener valueEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btn_login = findViewById(R.id.btn_login);
        create_account = findViewById(R.id.create_account);
        forgotpassword = findViewById(R.id.forgotpassword);
        privacy = findViewById(R.id.privacy);
        needhelp = findViewById(R.id.needhelp);
        howtouse = findViewById(R.id.howtouse);


        // Built once here, shown when a login attempt passes the empty checks, and dismissed on
        // every outcome of that attempt.
        KProgressHUD hud = KProgressHUD.create(SignIn.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);



        // Listens on the database root while the screen lives; onDestroy removes it.
        valueEventListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The concatenation turns each child value into a String before it is stored.
                how_to_work_link = ""+snapshot.child("howtowork_link").getValue();
                need_help= ""+snapshot.child("need_help").getValue();
                privacy_link  = ""+snapshot.child("privacy_link").getValue();



            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });




        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacy_link != null) { // else the links have not arrived yet
                    Uri uri = Uri.parse(privacy_link);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }

                Toast.makeText(SignIn.this.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();


            }
        });


        needhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (need_help != null) { // else the links have not arrived yet
                    Uri uri = Uri.parse(need_help);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }

                Toast.makeText(SignIn.this.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();


            }
        });

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (how_to_work_link != null) { // else the links have not arrived yet
                    Uri uri = Uri.parse(how_to_work_link);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }

                Toast.makeText(SignIn.this.getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();


            }
        });


        create_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes SignIn from the back stack, so going back from SignUp does not
                // return here.
                startActivity(new Intent(SignIn.this.getApplicationContext(), SignUp.class));
                finish();

            }
        });




        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String temail = email.getText().toString();
                 String tpassword = password.getText().toString();

               // Both fields are tested first, so that an empty form gets one message naming both
               // fields.
               if(temail.isEmpty() && tpassword.isEmpty()){

                   Toast.makeText(SignIn.this.getApplicationContext(), "Please Enter your Login Email and Password", Toast.LENGTH_SHORT).show();      }
                else if (temail.isEmpty()){

                   Toast.makeText(SignIn.this.getApplicationContext(), "Please Enter your Login Email", Toast.LENGTH_SHORT).show();

               } else if (tpassword.isEmpty()) {

                   Toast.makeText(SignIn.this.getApplicationContext(), "Please Enter your Login Password", Toast.LENGTH_SHORT).show();

               } else {
                   hud.show();
                   // Without a stored registration, nothing is compared and the user is sent to
                   // sign up.
                   if(isregistered){

                       // The email must match exactly. The typed password goes through hash with
                       // the stored salt, and the same password and salt always give the same
                       // Base64 string, so equal strings mean the password matches.
                       if(demail.equals(temail) && dpassword.equals(hash(tpassword, dsalt))){

                           SharedPreferences.Editor editor = getSharedPreferences("PelleBex", MODE_PRIVATE).edit();
                           // Records the successful sign-in in the same preferences file that
                           // holds the registration.
                           editor.putBoolean("islogin",true );
                           editor.apply();

                         startActivity(new Intent(SignIn.this.getApplicationContext(), MainActivity.class));
                           finish();
                          hud.dismiss();

                       } else {
                           hud.dismiss();

                           Toast.makeText(getApplicationContext(), "Phone and Password Not Matched", Toast.LENGTH_LONG).show();

                       }

                   } else {
                       hud.dismiss();

                       Toast.makeText(SignIn.this, "Please SignUp First", Toast.LENGTH_SHORT).show();

                   }




               }

            }
        });



    }



    @Override
    protected void onResume() {

        // Read in onResume rather than onCreate, so returning to this screen picks up registration
        // values saved elsewhere in the meantime.
        demail = getSharedPreferences("PelleBex", Context.MODE_PRIVATE).getString("email", "");
        dpassword = getSharedPreferences("PelleBex", Context.MODE_PRIVATE).getString("password", "");
        dsalt = getSharedPreferences("PelleBex", Context.MODE_PRIVATE).getString("salt", "");

        isregistered = getSharedPreferences("PelleBex", Context.MODE_PRIVATE).getBoolean("isregistered", false);





        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the root listener so it no longer writes the link fields after the screen is
        // destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        super.onDestroy();
    }

    // the password is kept only as its salted PBKDF2 hash, never as typed
    static String hash(String password, String salt) {
        try {
            // Derives a key with PBKDF2 using 10,000 iterations and a 256-bit length from the
            // Base64-decoded salt.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            // The derived bytes are Base64-encoded without line breaks, so the string can be
            // compared directly with the stored value.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so that callers need no try block; an unavailable
            // algorithm surfaces as an unchecked failure.
            throw new IllegalStateException(e);
        }
    }
}
