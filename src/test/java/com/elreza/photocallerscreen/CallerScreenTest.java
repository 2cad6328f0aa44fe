/*
 * Robolectric tests, drawing with native graphics, of the caller-screen home, the ringtone list,
 * the camera-to-preview photo flow and the daily reminder. Static selection state and Glide are
 * reset before each test, and the default time zone is put back after it, because atHalfPast
 * replaces it. Ringtone tests register MediaFiles under the MediaStore authority, so the row the
 * app inserts can be read back as the file it names. RealGetBitmap decodes the real picture, so
 * the crop's pixels can be checked. choose, writeSettings, atHalfPast and alarm drive the screens,
 * the write permission and the clock.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_PreviewActivity;
import com.elreza.photocallerscreen.Modulecaller.Activity.RingdroidSelectActivity;
import com.elreza.photocallerscreen.Modulecaller.Service.AlarmReceiver;
import com.elreza.photocallerscreen.Modulecaller.Service.DailyService;
import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The caller-screen home, ringtones, preview and daily reminder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallerScreenTest {

    /**
     * Captured when the test instance is built, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    /**
     * Set only by tests that register MediaFiles; assertRingtoneIs reads it.
     */
    private MediaFiles media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both are static and would otherwise carry a chosen tone over from an earlier test.
        RingdroidSelectActivity.selected_pos = -1;
        Constant.selFile = null;
        Glide.tearDown(); // bound to an earlier test's application otherwise
    }

    /** MediaStore's files as setting a ringtone uses them: a row for each inserted file, read from that file. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Each insert appends a copy of the values, and a row's id is its 1-based index.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            // The first insert gets id 1 and the second id 2, which is why file subtracts one.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        String file(Uri uri) {
            // Returns the DATA column, the file path the app put into the row.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's file read-only, so reading the ringtone URI yields that file's
            // bytes.
            return ParcelFileDescriptor.open(new File(file(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * After okay, building the home again adds no dialog, so only one was ever shown.
     */
    @Test
    public void disclaimerShowsOnFirstRunOnly() {
        Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.okay).performClick();

        Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void deniedPermissionsAreAskedForAgainOnlyWhileTheUserCanStillAnswer() {
        Activity home = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        // denied once: Android still lets the user answer, so the screen asks again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        denyAll(home);
        // A false rationale after a denial is how Android reports that the user can no longer be
        // asked, so no further request may be open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        denyAll(home);
        assertNull("asked without end", permissionRequest(home));
    }

    /** The user denies every permission of the request that the screen has open. */
    private static void denyAll(Activity screen) {
        // Answers the open request with the same permission names and a denial for each, as the
        // system permission screen would return them.
        Intent request = permissionRequest(screen);
        String[] names = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
    }

    private static Intent permissionRequest(Activity screen) {
        // Drains started activities in order and returns the first permission request, or null;
        // drained intents are gone for later calls.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void volumeDialogSetsTheCallVolumeWithinItsRange() {
        Activity home = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        // The call seek bar must span the voice-call stream's maximum. Setting progress 2 must set
        // that stream to 2 and leave the ring volume unchanged.
        home.findViewById(R.id.volume).performClick();
        SeekBar call = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar1);
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), call.getMax());
        int ring = audio.getStreamVolume(AudioManager.STREAM_RING);
        call.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(ring, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** MediaStore.Images.Media.getBitmap as Android has it: Robolectric's own returns a blank picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            // The stream is closed once decoding ends, whether it succeeds or throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = RealGetBitmap.class)
    public void cameraPhotoGoesThroughTheCropToThePreview() throws Exception {
        Activity home = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        home.findViewById(R.id.camera).performClick();
        // The camera button starts image capture for a result, which is answered with a bitmap in
        // the "data" extra.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // a tall photo: red, green and blue thirds; the crop keeps the green square in the middle
        int[] pixels = new int[100 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // i / 10000 picks the colour: pixels 0 to 9999 are red, 10000 to 19999 green and 20000
            // to 29999 blue, so in a 100-wide image each third is a 100 by 100 square.
            pixels[i] = new int[]{Color.RED, Color.GREEN, Color.BLUE}[i / (100 * 100)];
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 100, 300, Bitmap.Config.ARGB_8888);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The home then starts the crop screen. It is built from that intent, its second root
        // child is clicked, and its result is passed back to the home.
        Intent cropping = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        ViewGroup cropScreen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        cropScreen.getChildAt(1).performClick();
        // Earlier starts are dropped so that the next one read is what the home started for the
        // crop result.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoCallscreen_PreviewActivity.class.getName(), next.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(PhotoCallscreen_PreviewActivity.class, next).setup().get();
        ImageView background = preview.findViewById(R.id.themeBG);
        // Polls up to 100 times at 50 ms, idling the main looper, until the preview's background
        // has a picture.
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // Corners two pixels in from the edges must be green; a red or blue corner would mean the
        // crop kept the wrong part of the photo.
        assertGreen(shown.getPixel(2, 2));
        assertGreen(shown.getPixel(shown.getWidth() - 3, shown.getHeight() - 3));
    }

    @Test
    public void settingAToneWithWritePermissionChangesTheRingtone() throws Exception {
        // MediaFiles now receives the row the app inserts when it sets a tone.
        media = Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        RingdroidSelectActivity tones = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        RecyclerView list = tones.findViewById(R.id.ringList);
        // Five tones in the assets folder give five rows.
        assertEquals(5, list.getAdapter().getItemCount());

        // Position 1 is rintone_2.mp3, because names start at 1.
        choose(list, 1);
        assertRingtoneIs("rintone_2.mp3");
        shadowOf(getMainLooper()).idle();
        // After idling, only the chosen row shows its indicator.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void settingAToneAsksForTheWritePermissionFirst() throws Exception {
        media = Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        // MODE_ERRORED makes writing settings refused. Choosing a tone then opens a dialog whose
        // positive button starts the write-settings screen for a result, and the ringtone stays
        // unset.
        writeSettings(AppOpsManager.MODE_ERRORED);
        RingdroidSelectActivity tones = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        choose((RecyclerView) tones.findViewById(R.id.ringList), 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent ask = shadowOf(tones).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // Granted before the result arrives; onActivityResult checks only the request code and
        // canWrite, so even RESULT_CANCELED sets the pending tone at position 2, rintone_3.mp3.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(tones).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertRingtoneIs("rintone_3.mp3");
    }

    @Test
    public void tonesBecomeTheRingtoneWhenMediaStoreRefusesTheirRow() throws Exception {
        // No provider is registered for MediaStore here. The ringtone must still end up as a URI
        // whose path ends in the tone's name and whose bytes match the asset.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        RingdroidSelectActivity tones = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        RecyclerView list = tones.findViewById(R.id.ringList);
        // Positions 1 and 3 give rintone_2.mp3 and rintone_4.mp3.
        for (int position : new int[]{1, 3}) {
            choose(list, position);
            String tone = "rintone_" + (position + 1) + ".mp3";
            shadowOf(getMainLooper()).idle();
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
            assertTrue(String.valueOf(ringtone), ringtone.getPath().endsWith("/" + tone));
            assertArrayEquals(app.getAssets().open("ringtone/" + tone).readAllBytes(),
                    app.getContentResolver().openInputStream(ringtone).readAllBytes());
        }
    }

    @Test
    public void dailyServicePostsOneReminderInANotificationHour() throws Exception {
        // At 9:30 the service posts one reminder, whose tap opens the home screen.
        atHalfPast(9);
        Robolectric.buildService(DailyService.class).create();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, notifications());
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(PhotoCallscreen_HomeActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // it re-arms itself for a minute later, when it posts nothing more in the same hour
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The re-armed alarm is due 60000 ms from now, give or take 1000 ms.
        assertEquals(60000, alarm.triggerAtTime - System.currentTimeMillis(), 1000);
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, notifications());
    }

    @Test
    public void noReminderBetweenTheHoursAndOneAgainInTheNext() throws Exception {
        // 9:30 posts a reminder, 10:30 adds none, and 13:30 posts a second, so the count goes 1,
        // 1, 2.
        atHalfPast(9);
        alarm();
        atHalfPast(10);
        alarm();
        assertEquals(1, notifications());
        atHalfPast(13);
        alarm();
        assertEquals(2, notifications());
    }

    /**
     * Clicks the row's morefrm view, then llYes in the dialog that opens, to confirm the tone.
     */
    private void choose(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.morefrm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llYes).performClick();
    }

    /** The phone's ringtone is this tone of the app's, through MediaStore, and plays it. */
    private void assertRingtoneIs(String tone) throws Exception {
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The scheme must be content, so the URI is served by MediaFiles, which maps it to the
        // written file's path; its bytes must equal the asset's.
        assertEquals(String.valueOf(ringtone), ContentResolver.SCHEME_CONTENT, ringtone.getScheme());
        assertTrue(media.file(ringtone).endsWith("/" + tone));
        assertArrayEquals(app.getAssets().open("ringtone/" + tone).readAllBytes(),
                app.getContentResolver().openInputStream(ringtone).readAllBytes());
    }

    private void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app op for this app's uid and package, which
        // Settings.System.canWrite in RingdroidSelectActivity follows.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void assertGreen(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
    }

    /** Sets the default time zone so that the wall clock reads hour:30 now. */
    private static void atHalfPast(int hour) {
        // For example, at 14:05:00 UTC sinceMidnight is 50,700,000 ms and 9:30 is 34,200,000 ms.
        // floorMod of the difference by 86,400,000 gives 69,900,000 ms, an offset of +19:25, so
        // the clock reads 9:30. The result always lies in [0, 24 h), which fits the int cast.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long sinceMidnight = ((now.get(Calendar.HOUR_OF_DAY) * 60L + now.get(Calendar.MINUTE)) * 60 + now.get(Calendar.SECOND)) * 1000;
        long offset = Math.floorMod((hour * 60 + 30) * 60000L - sinceMidnight, 24 * 3600000L);
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /** The re-armed alarm going off, a minute after the last. */
    private void alarm() {
        // Moves the clock on one minute, the re-arm interval, and sends the broadcast the alarm
        // would send, with the extra the test gives it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("first", "second"));
        shadowOf(getMainLooper()).idle();
    }

    private int notifications() {
        // Counts every notification posted so far in the test.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }
}
