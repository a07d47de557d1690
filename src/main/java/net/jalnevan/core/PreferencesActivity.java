package net.jalnevan.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the language setting; the chosen language applies from the next start.
 */
public class PreferencesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace rather than add, so running onCreate again does not stack a second fragment.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new LanguagePreferenceFragment())
                .commit();
    }
}
