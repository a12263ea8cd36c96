/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which can't be built here (its androidx.core
 * resources need a newer framework than Debian's aapt compiles against). A framework Activity whose
 * support action bar hands on to the framework's own.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
