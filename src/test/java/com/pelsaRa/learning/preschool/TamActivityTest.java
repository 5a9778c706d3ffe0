/*
 * Follows the path from a category screen to the detail screen. Each check builds the category
 * screen, taps one item, and builds TamActivity from the intent that the tap started. It then
 * inspects the name, its colour, the picture and the player's source. TamActivity reads the item
 * from the category screens' static fields, so the tap must come before the detail screen is
 * built, and dokun keeps that order.
 */
package com.pelsaRa.learning.preschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Tapping an item on its category screen opens the detail screen with that item. */
@RunWith(RobolectricTestRunner.class)
public class TamActivityTest {

    @Before
    public void sesVer() {
        // Every clip gets a one-second duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An action that no activity declares then fails the tap, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Returns the detail screen built from the tapped item's intent, after the category screen's
     * static fields have been set by the tap.
     */
    private TamActivity dokun(Class<? extends AppCompatActivity> ekran, int esya) {
        AppCompatActivity kategori = Robolectric.buildActivity(ekran).setup().get();
        kategori.findViewById(esya).performClick();
        Intent intent = shadowOf(kategori).getNextStartedActivity();
        return Robolectric.buildActivity(TamActivity.class, intent).setup().get();
    }

    @Test
    public void eachCategoryShowsTheTappedItemAndPlaysItsVoice() {
        // Each row holds the category, the item's button id, the expected text, colour, picture
        // and voice clip. The number and shape texts begin with one and two newlines, the prefixes
        // those screens store before the name.
        Object[][] esyalar = {
            {AraclarActivity.class, R.id.buttonAraclar_2, "Bisiklet", "#43A047", R.drawable.bisiklet, R.raw.bisiklet_voice},
            {HayvanlarActivity.class, R.id.buttonKedi, "Kedi", "#FB8C00", R.drawable.kedi, R.raw.kedi_voice},
            {MeyvelerActivity.class, R.id.buttonMuz, "Muz", "#FDD835", R.drawable.muz, R.raw.muz_voice},
            {RenklerActivity.class, R.id.buttonBlue, "Mavi", "#0000FF", R.drawable.mavi, R.raw.mavi_voice},
            {SayilarActivity.class, R.id.buttonSayilar0, "\n0 Sıfır", "#6D4C41", R.drawable.sayilar_0, R.raw.sifir_voice},
            {SebzelerActivity.class, R.id.buttonMarul, "Marul", "#7CB342", R.drawable.marul, R.raw.marul_voice},
            {SekillerActivity.class, R.id.buttonUcgen, "\n\nÜçgen", "#43A047", R.drawable.ucgen, R.raw.ucgen_voice},
        };
        for (Object[] esya : esyalar) {
            @SuppressWarnings("unchecked")
            TamActivity tam = dokun((Class<? extends AppCompatActivity>) esya[0], (int) esya[1]);
            TextView isim = tam.findViewById(R.id.textViewTam);
            assertEquals(esya[2], isim.getText().toString());
            assertEquals(Color.parseColor((String) esya[3]), isim.getCurrentTextColor());
            ImageView resim = tam.findViewById(R.id.imageViewTam);
            // The item text is the failure message, so a mismatch names the row that failed.
            assertEquals(esya[2].toString(), (int) esya[4], shadowOf(resim.getDrawable()).getCreatedFromResId());
            // mp is package-visible, so the test reads the player directly; its source is the
            // voice that onCreate played.
            assertEquals((int) esya[5], shadowOf(tam.mp).getSourceResId());
        }
    }

    @Test
    public void anAnimalsPicturePlaysItsSound() {
        // The lion's item carries a sound, so TamActivity sets a listener on the picture, and the
        // click replaces the voice player with one for that sound.
        TamActivity tam = dokun(HayvanlarActivity.class, R.id.buttonAslan);
        tam.findViewById(R.id.imageViewTam).performClick();
        assertEquals(R.raw.aslan_sound, shadowOf(tam.mp).getSourceResId());
    }
}
