/*
 * Runs one set of Robolectric checks against each of the seven category screens. Each parameter
 * row supplies the screen's class, its names in view ids and actions, the resource ids it should
 * use, and a supplier that reads its static item fields back. Before each test a fresh screen is
 * built through its full lifecycle, with a media provider that gives every clip one second, so a
 * started clip finishes once the main looper is advanced. The helpers find views by id name and
 * collect the tagged item buttons. The tests then click and touch controls and compare resources,
 * player states, stored fields and started intents.
 */
package com.pelsaRa.learning.preschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The jobs of the seven category screens, each run through every screen's own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EkranlarTest {

    /**
     * The first column, the plural screen name, labels each run, so a failure report names the
     * screen it hit.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> ekranlar() {
        // Each row follows the constructor's order: the name used in ids such as
        // buttonShuffleAraclar, the class, the singular word used in buttonDinle ids and item
        // actions, the bar logo, the bar background, the listen clip, the prefix that the stored
        // name carries ahead of the tag's first part, and the supplier. Each supplier lists as
        // many fields as that screen's tags have dash-separated parts: five for vehicles and
        // animals, three for numbers, four for the rest.
        return Arrays.asList(new Object[][] {
            {"Araclar", AraclarActivity.class, "Arac", R.drawable.araclar, R.drawable.vehicles_logo, R.raw.vehicles_voice, "",
                (Supplier<String[]>) () -> new String[] {AraclarActivity.buttonTextName, AraclarActivity.buttonColorHexName,
                    AraclarActivity.buttonIconName, AraclarActivity.buttonAracVoice, AraclarActivity.buttonAracSound}},
            {"Hayvanlar", HayvanlarActivity.class, "Hayvan", R.drawable.hayvanlar, R.drawable.animals_logo, R.raw.animals_voice, "",
                (Supplier<String[]>) () -> new String[] {HayvanlarActivity.buttonTextName, HayvanlarActivity.buttonColorHexName,
                    HayvanlarActivity.buttonIconName, HayvanlarActivity.buttonAnimalVoice, HayvanlarActivity.buttonAnimalSound}},
            {"Meyveler", MeyvelerActivity.class, "Meyve", R.drawable.meyveler, R.drawable.fruits_logo, R.raw.fruits_voice, "",
                (Supplier<String[]>) () -> new String[] {MeyvelerActivity.buttonTextName, MeyvelerActivity.buttonColorHexName,
                    MeyvelerActivity.buttonIconName, MeyvelerActivity.buttonMeyveVoice}},
            {"Renkler", RenklerActivity.class, "Renk", R.drawable.renkler, R.drawable.colors_logo, R.raw.colors_voice, "",
                (Supplier<String[]>) () -> new String[] {RenklerActivity.buttonTextName, RenklerActivity.buttonColorHexName,
                    RenklerActivity.buttonColorIconName, RenklerActivity.buttonColorVoice}},
            {"Sayilar", SayilarActivity.class, "Sayi", R.drawable.sayilar2, R.drawable.numbers_logo, R.raw.numbers_voice, "\n",
                (Supplier<String[]>) () -> new String[] {SayilarActivity.buttonTextName, SayilarActivity.buttonColorHexName,
                    SayilarActivity.buttonSayiVoice}},
            {"Sebzeler", SebzelerActivity.class, "Sebze", R.drawable.sebze, R.drawable.vegetables_logo, R.raw.vegetables_voice, "",
                (Supplier<String[]>) () -> new String[] {SebzelerActivity.buttonTextName, SebzelerActivity.buttonColorHexName,
                    SebzelerActivity.buttonIconName, SebzelerActivity.buttonSebzeVoice}},
            {"Sekiller", SekillerActivity.class, "Sekil", R.drawable.sekiller, R.drawable.shapes_logo, R.raw.shapes_voice, "\n\n",
                (Supplier<String[]>) () -> new String[] {SekillerActivity.buttonTextName, SekillerActivity.buttonColorHexName,
                    SekillerActivity.buttonColorIconName, SekillerActivity.buttonSekilVoice}},
        });
    }

    private final String ad;
    private final Class<? extends AppCompatActivity> ekran;
    private final String tekil;
    /**
     * logo and bar are drawable ids and klip is a raw id, each compared with what the screen
     * loaded.
     */
    private final int logo, bar, klip;
    private final String isimOnEki;
    /**
     * Evaluated only after a tap, so it reads the static fields as they stand after that tap
     * rather than when the row was built.
     */
    private final Supplier<String[]> alanlar;
    /**
     * Kept so a test can drive the same screen on through pause, stop and destroy.
     */
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity activity;

    public EkranlarTest(String ad, Class<? extends AppCompatActivity> ekran, String tekil, int logo, int bar, int klip,
                        String isimOnEki, Supplier<String[]> alanlar) {
        this.ad = ad;
        this.ekran = ekran;
        this.tekil = tekil;
        this.logo = logo;
        this.bar = bar;
        this.klip = klip;
        this.isimOnEki = isimOnEki;
        this.alanlar = alanlar;
    }

    @Before
    public void ac() {
        // Every player reports a 1000 ms duration and no preparation delay, so a started clip
        // completes after one simulated second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs create, start, post-create, resume and visible, leaving the screen as a user
        // would see it.
        controller = Robolectric.buildActivity(ekran).setup();
        activity = controller.get();
    }

    /**
     * Resolves an id by its name, so one test body can reach ids that differ per screen; the
     * generic return lets callers assign the result to a Button or an AdView without a cast.
     */
    private <T extends View> T bul(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** The item buttons: every button in the screen that carries a tag. */
    private List<Button> esyalar(View view, List<Button> bulunan) {
        // A depth-first walk in layout order. A tagged button is collected, and buttons without a
        // tag are left out.
        if (view instanceof Button && view.getTag() != null) bulunan.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) esyalar(((ViewGroup) view).getChildAt(i), bulunan);
        }
        return bulunan;
    }

    private List<Button> esyalar() {
        // Searching from the content frame leaves the action bar's views out, and a new list on
        // each call lets the shuffle test compare before and after.
        return esyalar(activity.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void opensWithLogoBarBackgroundAndAd() throws Exception {
        ActionBar actionBar = activity.getSupportActionBar();
        int secenekler = ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
        // Masking with all three flags and expecting only the first two checks at once that logo
        // and home are on and the title is off.
        assertEquals(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME, actionBar.getDisplayOptions() & secenekler);
        Toolbar toolbar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals(logo, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        View container = activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        // The container keeps its background in a private field with no getter, so reflection
        // reads it; if the field is renamed, the test fails with NoSuchFieldException.
        Field arkaPlan = container.getClass().getDeclaredField("mBackground");
        arkaPlan.setAccessible(true);
        assertEquals(bar, shadowOf((android.graphics.drawable.Drawable) arkaPlan.get(container)).getCreatedFromResId());
        AdView adView = bul("adView" + ad);
        // loadAd replaces all children with a single banner, so exactly one child shows that an ad
        // was requested.
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void shuffleKeepsEachTagWithItsOwnPicture() {
        Set<String> once = new HashSet<>();
        // Tags are gathered before the shuffle so the same set can be compared afterwards.
        for (Button esya : esyalar()) once.add(esya.getTag().toString());
        bul("buttonShuffle" + ad).performClick();
        List<Button> sonra = esyalar();
        Set<String> simdi = new HashSet<>();
        for (Button esya : sonra) {
            String tag = esya.getTag().toString();
            String[] alan = tag.split("-");
            // A three-part tag belongs to a number, whose picture is sayilar_ plus its first
            // character: a tag starting with "0 Sıfır" gives sayilar_0. Other tags carry the
            // drawable name as their third part.
            String resim = alan.length == 3 ? "sayilar_" + tag.charAt(0) : alan[2];
            // The tag is the failure message, so a mismatch names the button whose background is
            // wrong.
            assertEquals(tag, activity.getResources().getIdentifier(resim, "drawable", activity.getPackageName()),
                    shadowOf(esya.getBackground()).getCreatedFromResId());
            simdi.add(tag);
        }
        // The list size equal to the earlier set size rules out a tag that appears twice after the
        // shuffle, and the set comparison shows that the same tags remain.
        assertEquals(once.size(), sonra.size());
        assertEquals(once, simdi);
    }

    @Test
    public void listenPlaysTheCategoryClipAndLeavingStopsIt() throws Exception {
        bul("buttonDinle" + tekil).performClick();
        // getDeclaredField sees only fields that the category class itself declares, so each
        // screen needs its own field named mp. It is read without setAccessible, which works
        // because the test shares the package.
        MediaPlayer mp = (MediaPlayer) ekran.getDeclaredField("mp").get(activity);
        assertEquals(klip, shadowOf(mp).getSourceResId());
        assertTrue(mp.isPlaying());
        controller.pause().stop().destroy();
        // Destroying the screen while the clip plays must stop and release the player, which
        // leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void leavingAfterTheClipEndedIsQuiet() throws Exception {
        bul("buttonDinle" + tekil).performClick();
        MediaPlayer mp = (MediaPlayer) ekran.getDeclaredField("mp").get(activity);
        // EMULATE makes calls on a player in an invalid state behave as on a device instead of
        // being ignored.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Two simulated seconds run past the one-second clip, and the test expects the player to
        // have been released on completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        // The test passes only if the destroy throws nothing, even though the player is already
        // released.
        controller.pause().stop().destroy();
    }

    @Test
    public void backFinishesTheScreen() {
        bul("buttonBack" + ad).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pressingAControlTintsItAndReleasingClearsIt() {
        Button karistir = bul("buttonShuffle" + ad);
        // A down event at (1,1) presses the control. Its background must carry a colour filter
        // while it is pressed and none after the up event.
        karistir.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(karistir.getBackground().getColorFilter());
        karistir.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(karistir.getBackground().getColorFilter());
    }

    @Test
    public void tappingAnItemStoresItsTagAndStartsItsAction() {
        // The first tagged button in layout order.
        Button esya = esyalar().get(0);
        esya.performClick();
        // The stored fields must equal the tag split on dashes, with the screen's prefix put
        // before the first part. For Sayilar the stored name is a newline followed by the tag's
        // first part.
        assertArrayEquals((isimOnEki + esya.getTag()).split("-"), alanlar.get());
        // The intent carries only an action built from the singular word, such as
        // com.pelsaRa.learning.preschool.ActivityAracTam, which is what TamActivity switches on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelsaRa.learning.preschool.Activity" + tekil + "Tam", intent.getAction());
        // The category screen stays open underneath the detail screen.
        assertFalse(activity.isFinishing());
    }
}
