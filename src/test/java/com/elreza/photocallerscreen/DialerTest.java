/*
 * Drives the dialer screens under Robolectric and checks what each user action leaves behind: the
 * started intents, the typed text, the drawables shown and the key-click player. Each test opens a
 * screen through open, clicks views by id with press or clickItem, then asserts on shadows of the
 * activity or the application. Choices saved on one screen, such as the dialled number, the key
 * style, the background and the key sound, are checked by opening a new DialActivity that reads
 * them back. setUp hooks MediaPlayer creation so the player field always holds the most recently
 * created player. The Dexter and gallery flows answer the permission requests by hand, because
 * Robolectric records those requests but never shows the system dialog.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.AllActivity.ButtonActivity;
import com.elreza.photocallerscreen.AllActivity.DefaultBGActivity;
import com.elreza.photocallerscreen.AllActivity.DialActivity;
import com.elreza.photocallerscreen.AllActivity.SettingActivity;
import com.elreza.photocallerscreen.AllActivity.StartActivity;
import com.elreza.photocallerscreen.Allowadapter.Sharedpref;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The dialer's home, the dial pad, key style, background and key-sound setting. */
@RunWith(RobolectricTestRunner.class)
public class DialerTest {

    /**
     * The Robolectric application, used to grant permissions, to read intents started during a
     * test and to build Sharedpref against the same storage the screens use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the create listener in setUp; it stays null until app code creates a MediaPlayer, so
     * the key-sound test depends on the dial screen creating one.
     */
    private MediaPlayer player;

    @Before
    public void setUp() {
        // Gives every data source a 100 ms duration and no preparation delay, so the shadow player
        // can prepare and start whatever sound the app sets instead of failing on an unknown
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A later creation overwrites the field, so after several screens are opened it refers to
        // the newest player only.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
    }

    /**
     * setup() runs the lifecycle through resume and makes the window visible; idling the main
     * looper then runs work posted during those callbacks, so views and adapters are settled
     * before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks run one after another in argument order, so the order of ids is the order of keys
     * typed.
     */
    private static void press(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item that has not been laid out, so
     * position must be among the items visible after setup.
     */
    private static void clickItem(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * Robolectric records the resource id that a drawable was inflated from, so tests can compare
     * a shown drawable with an R.drawable id.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * buttons and screens are parallel arrays. Each getNextStartedActivity call removes one intent
     * from the queue, so iteration i sees only the intent started by button i.
     */
    @Test
    public void homeOpensTheDialerScreens() {
        StartActivity home = open(StartActivity.class);
        int[] buttons = {R.id.dial, R.id.keyStyle, R.id.dialBackground, R.id.setting};
        Class<?>[] screens = {DialActivity.class, ButtonActivity.class, DefaultBGActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            press(home, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void keysTypeTheNumberAndClearDeletesTheLastOne() {
        DialActivity dial = open(DialActivity.class);
        EditText number = dial.findViewById(R.id.textDigit);
        press(dial, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8,
                R.id.btn9, R.id.btn0, R.id.btnStar, R.id.btnHash);
        // Twelve keys give twelve characters, with star and hash included as literal characters.
        assertEquals("1234567890*#", number.getText().toString());
        press(dial, R.id.btnClear);
        assertEquals("1234567890*", number.getText().toString());
        // The field holds 11 characters but is cleared 12 times, so the extra press checks that
        // clearing an empty field leaves it empty.
        for (int i = 0; i < 12; i++) {
            press(dial, R.id.btnClear);
        }
        assertEquals("", number.getText().toString());
    }

    @Test
    public void callPlacesActionCallForTheTypedNumberAndSavesIt() {
        // The permission is granted before the screen opens, so the call goes ahead without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        DialActivity dial = open(DialActivity.class);
        press(dial, R.id.btnStar, R.id.btn2, R.id.btn1, R.id.btnHash, R.id.btnCall);
        shadowOf(getMainLooper()).idle();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // The star and hash survive into the tel URI: the scheme-specific part reads back as the
        // exact typed string.
        assertEquals("*21#", call.getData().getSchemeSpecificPart());
        // The dialled number is also saved under the key "number".
        assertEquals("*21#", new Sharedpref(app).getStringPrefs("number"));
    }

    @Test
    public void callGoesOnAfterTheRationaleOnceTheUserGrantsIt() {
        // The permission is not granted and the rationale flag is set, so pressing call makes
        // Dexter start its own activity instead of placing the call.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        DialActivity dial = open(DialActivity.class);
        press(dial, R.id.btn1, R.id.btnCall);
        // Robolectric does not launch started activities, so the test builds DexterActivity from
        // the intent that was started, and that activity makes the actual permission request.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        // The shadow grant comes before the result is delivered, so a later permission check by
        // the app also sees CALL_PHONE as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void chosenKeyStyleAndBackgroundShowOnTheDialPad() {
        // Before any choice is made, the dial pad shows key_1_selector and lin2 has no background.
        DialActivity before = open(DialActivity.class);
        assertEquals(R.drawable.key_1_selector, resId(((ImageView) before.findViewById(R.id.btn1)).getDrawable()));
        assertNull(before.findViewById(R.id.lin2).getBackground());

        ButtonActivity styles = open(ButtonActivity.class);
        // Picking position 2 in the style list is expected to show key_3_selector on the keys and
        // call_3_selector on the call button; picking position 3 in the background list is
        // expected to show tt5.
        clickItem(styles, R.id.btn, 2, R.id.imageViewBtn);
        // Each picker finishes once a choice is made.
        assertTrue(styles.isFinishing());
        DefaultBGActivity backgrounds = open(DefaultBGActivity.class);
        clickItem(backgrounds, R.id.recycler, 3, R.id.imageViewBg);
        assertTrue(backgrounds.isFinishing());

        // A new dial screen reads the saved style and background when it is created; the screens
        // opened earlier are not reused.
        DialActivity dial = open(DialActivity.class);
        assertEquals(R.drawable.key_3_selector, resId(((ImageView) dial.findViewById(R.id.btn7)).getDrawable()));
        assertEquals(R.drawable.call_3_selector, resId(((ImageView) dial.findViewById(R.id.btnCall)).getDrawable()));
        assertEquals(R.drawable.tt5, resId(dial.findViewById(R.id.lin2).getBackground()));
    }

    @Test
    public void keySoundSwitchDecidesWhetherKeysClick() {
        // Keys are silent by default: the player exists but does not play.
        press(open(DialActivity.class), R.id.btn5);
        assertFalse(player.isPlaying());

        // Each press of the switch flips the saved setting, and only a newly opened dial screen
        // picks it up.
        press(open(SettingActivity.class), R.id.switchOnOff);
        press(open(DialActivity.class), R.id.btn5);
        assertTrue(player.isPlaying());

        // A second flip turns the sound off again.
        press(open(SettingActivity.class), R.id.switchOnOff);
        press(open(DialActivity.class), R.id.btn5);
        assertFalse(player.isPlaying());
    }

    @Test
    public void galleryPictureBecomesTheDialPadBackground() throws Exception {
        // A 7 by 5 black picture is added to the media store, with a real PNG at its file path.
        Uri picture = Gallery.addPicture(7, 5, 0x000000);
        StartActivity home = open(StartActivity.class);
        press(home, R.id.galleryBackground);
        // The home asks for permissions before picking; Robolectric records the request and starts
        // a request-permissions intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Every result is GRANTED, so the home goes on to open the picker; the results array gives
        // one value per permission asked.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // After the grant the home starts ACTION_PICK for a result.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(picture));

        // A 7 by 5 bitmap behind lin2 shows that the picked picture itself became the background,
        // at its full size.
        Bitmap background = ((BitmapDrawable) open(DialActivity.class).findViewById(R.id.lin2).getBackground()).getBitmap();
        assertEquals(7, background.getWidth());
        assertEquals(5, background.getHeight());
    }
}
