/*
 * Shows the language choice list and stores the choice under "language" in the same private
 * preference file that BaseActivity.setLocale reads, so a new choice is applied the next time
 * setLocale runs.
 */
package net.jalnevan.core;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

public class LanguagePreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE.
        getPreferenceManager().setSharedPreferencesName("shared_pref_jalnevan");
        getPreferenceManager().setSharedPreferencesMode(0);
        addPreferencesFromResource(XmlResources.preferences);

        ListPreference languagePreference = (ListPreference) findPreference("language");

        languagePreference.setEntries(Language.getDisplayNames());
        languagePreference.setEntryValues(Language.getCodes());

        // Preselects the language currently in use.
        languagePreference.setDefaultValue(BaseActivity.getLanguageCode());
    }
}
