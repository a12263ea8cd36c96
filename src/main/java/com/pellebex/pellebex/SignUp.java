/*
 * Registers the single local account: after the checks for empty fields, it writes the email, a
 * random salt, the salted hash, a registered flag and a six-digit refer code to the shared
 * preferences file. It then hands over to SignIn. Signing up again overwrites all of these keys,
 * because they are fixed names.
 */
package com.pellebex.pellebex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

public class SignUp extends AppCompatActivity {

    private EditText email,password;
    private Button btn_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btn_signup = findViewById(R.id.btn_signup);

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String temail = email.getText().toString();
                String tpassword = password.getText().toString();

                // The both-empty case is checked first; otherwise the email-only message would
                // hide the missing password.
                if (temail.isEmpty() && tpassword.isEmpty()) {
                    Toast.makeText(SignUp.this.getApplicationContext(), "Please Enter your Email and Password", Toast.LENGTH_SHORT).show();
                } else if (temail.isEmpty()) {
                    Toast.makeText(SignUp.this.getApplicationContext(), "Please Enter your Email", Toast.LENGTH_SHORT).show();
                } else if (tpassword.isEmpty()) {
                    Toast.makeText(SignUp.this.getApplicationContext(), "Please Enter your Password", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("PelleBex", MODE_PRIVATE).edit();
                    editor.putString("email", temail);
                    // A fresh 16-byte salt is made for each sign-up, so the same password gives a
                    // different stored hash each time. The salt is kept Base64 text so that SignIn
                    // can read it back.
                    byte[] salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    String tsalt = Base64.encodeToString(salt, Base64.NO_WRAP);
                    editor.putString("salt", tsalt);
                    // Only the output of SignIn.hash is stored, never the typed text, so signing
                    // in must hash with the same salt to compare.
                    editor.putString("password", SignIn.hash(tpassword, tsalt));
                    editor.putBoolean("isregistered", true);
                    // nextInt(900000) gives 0 to 899999, so the code runs from 100000 to 999999
                    // and always has six digits.
                    editor.putString("refercode", String.valueOf(100000 + new Random().nextInt(900000)));
                    // The account is not marked as logged in here; the user still has to sign in
                    // on the next screen.
                    editor.apply();

                    startActivity(new Intent(SignUp.this.getApplicationContext(), SignIn.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to SignIn, whatever screen came before, and this screen is removed.
        startActivity(new Intent(getApplicationContext(), SignIn.class));
        finish();
    }
}
