/*
 * Sets Turkish as the language on the preferences screen, then ends the map and starts a fresh
 * process. At the next launch the pin titles must be the Turkish names. localeOn decides the
 * language without a full launch, from the device locale and the stored choice: a stored value
 * wins, then a Turkish device, then English.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LanguageTest extends AppTest {

    private static Set<String> pinTitles(PrimaryMapActivity activity) {
        // A TreeSet sorts and removes duplicates, so the order of the layers does not affect the
        // comparison.
        Set<String> titles = new TreeSet<>();
        for (Layer layer : ((LayerManager) activity.layerManagers.get(0)).getLayers())
            if (layer instanceof PoiBalloonMarker)
                titles.add(((PoiBalloonMarker) layer).title);
        return titles;
    }

    @Test
    public void turkishChosenShowsTurkishNamesAtNextStart() throws Exception {
        ActivityController<PrimaryMapActivity> map = launchMap();
        clickMenu(map.get(), ViewIdResources.action_preferences);
        PreferencesActivity preferences = startNext(map.get(), PreferencesActivity.class).get();
        PreferenceFragment fragment = (PreferenceFragment) preferences.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference language = (ListPreference) fragment.findPreference("language");
        // The list shows two entries, English and Türkçe, which store "en" and "tr".
        assertArrayEquals(new CharSequence[]{"English", "T\u00fcrk\u00e7e"}, language.getEntries());
        assertArrayEquals(new CharSequence[]{"en", "tr"}, language.getEntryValues());

        language.setValue("tr");
        // The map is taken fully down and the process reset, so the next launch reads the stored
        // language from scratch.
        map.pause().stop().destroy();
        freshProcess();
        assertEquals(new TreeSet<>(java.util.Arrays.asList("Kale", "Kent M\u00fczesi", "Eski Cami",
                "Bal\u0131k Lokantas\u0131", "Merkez Eczanesi", "Turizm B\u00fcrosu")), pinTitles(launchMap().get()));
    }

    /**
     * The activity is only built, not created, and setLocale is called directly. Storing null
     * through putString removes the key, which leaves no stored language.
     */
    private String localeOn(String device, String stored) {
        RuntimeEnvironment.setQualifiers(device);
        PrimaryMapActivity activity = Robolectric.buildActivity(PrimaryMapActivity.class).get();
        activity.getSharedPreferences("shared_pref_jalnevan", Context.MODE_PRIVATE).edit().putString("language", stored).commit();
        activity.setLocale();
        return BaseActivity.getLanguageCode();
    }

    @Test
    public void storedLanguageWinsElseTurkishDeviceElseEnglish() {
        // Traced: a Turkish device that stores "en" gives "en"; the same device with nothing
        // stored gives "tr"; a German device with nothing stored gives "en".
        assertEquals("en", localeOn("tr-rTR", "en"));
        assertEquals("tr", localeOn("tr-rTR", null));
        assertEquals("en", localeOn("de-rDE", null));
    }
}
