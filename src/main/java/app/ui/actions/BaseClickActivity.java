/*
 * Base activity that routes clicks to itself: subclasses register views with setClickListenerById
 * and override onClick, which does nothing here. Up navigation is handled as a back press.
 */
package app.ui.actions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseClickActivity extends AppCompatActivity implements View.OnClickListener {

    public final void setClickListenerById(int resId) {
        // findViewById must find a view with resId in the current layout, so call this after
        // setContentView.
        findViewById(resId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        new ProgressDialog(this).setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports that up navigation was handled.
        return true;
    }
}
