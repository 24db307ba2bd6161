/*
 * Hosts the digital ticket screen: onCreate fills the content container with a
 * DigitalTicketFragment, and each back press is first offered to the fragment in that container.
 */
package com.selravik.kompis.digitalticket.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.digitalticket.R;

public class DigitalTicketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_ticket);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new DigitalTicketFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Back is consumed only when the current fragment is a StateFragment that reports state,
        // and hasState is called on each back press while such a fragment is shown.
        if (fragment instanceof StateFragment && ((StateFragment) fragment).hasState()) {
            return;
        }

        super.onBackPressed();
    }
}
