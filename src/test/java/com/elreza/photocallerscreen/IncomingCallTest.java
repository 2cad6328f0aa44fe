/*
 * Exercises the incoming-call flow: a phone-state broadcast reaches the app, which starts
 * CallerService, and the service adds an overlay window showing the caller. ring checks that the
 * service was started and creates it from that intent, while overlay finds the added window
 * through the shadow window manager. setUp resets static fields in the app's classes, installs one
 * contact and grants overlay, notification-listener and runtime permissions, so each test starts
 * from the same state. Native graphics mode makes decoded bitmaps carry real pixels, which the
 * red-picture check needs.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_PreviewActivity;
import com.elreza.photocallerscreen.Modulecaller.Service.CallReceiver;
import com.elreza.photocallerscreen.Modulecaller.Service.CallerService;
import com.elreza.photocallerscreen.Modulecaller.Service.FlashHelper;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The incoming call's overlay, with the home screen's caller-ID switch and gallery background as it uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncomingCallTest {

    /**
     * Set in setUp so each test uses the application Robolectric created for it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These static fields outlive a single test, so values left by an earlier test are cleared
        // before the next one starts.
        PhotoCallscreen_HomeActivity.call = false;
        CallReceiver.incomingNumber = null;
        FlashHelper.destroy(app);
        // One contact with no photo; every number rung below matches it.
        FakeContacts.install(new String[]{"Alice", "5551234", null});
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        // Without overlay permission CallerService could not add its window.
        ShadowSettings.setCanDrawOverlays(true);
        // the user enables the app's notification listener, as the system lists it from the manifest
        ServiceInfo listener = app.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        // The secure setting holds the listener as a flattened "package/class" component. get(0)
        // takes the first listener service found, so the manifest must declare at least one.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(listener.packageName, listener.name).flattenToString());
    }

    @Test
    public void ringingShowsTheCallersNameAndNumberUntilIdle() {
        // The name comes from the FakeContacts phone lookup of the ringing number.
        ServiceController<CallerService> service = ring("5551234");
        View overlay = overlay();
        assertEquals("Alice", ((TextView) overlay.findViewById(R.id.nameTV)).getText().toString());
        // trim ignores any whitespace the view puts around the number.
        assertEquals("5551234", ((TextView) overlay.findViewById(R.id.numberTV)).getText().toString().trim());

        // Robolectric records the stop request but does not destroy the service, so the test
        // destroys it itself before checking that the window is gone.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(CallerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertNull(overlay());
    }

    @Test
    public void aNumberWithASavedVideoStartsTheScreenOnce() {
        // With a saved entry under the caller's number in VideoSave, the ringing state is expected
        // to start no service.
        app.getSharedPreferences("VideoSave", Context.MODE_PRIVATE).edit().putString("5551234", "video").commit();
        ring("5551234");
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** MediaSessionManager as Android has it for an app whose notification listener is not enabled. */
    @Implements(MediaSessionManager.class)
    public static class NoListenerAccess extends ShadowMediaSessionManager {
        /**
         * Throws as Android does when the app lacks listener access, which makes the accept path
         * fall back to a media-button broadcast.
         */
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName listener) {
            throw new SecurityException("Missing permission to control media");
        }
    }

    @Test
    @Config(shadows = NoListenerAccess.class)
    public void acceptWithoutListenerAccessPressesTheHeadsetButton() throws Exception {
        ring("5551234");
        overlay().findViewById(R.id.accept).performClick();
        // 300 ms covers delayed posts on the main looper. The broadcast may then come from another
        // thread, so the loop polls up to 100 times 20 ms, about 2 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 100 && !mediaButtonSent(); i++) {
            Thread.sleep(20);
        }
        assertTrue(mediaButtonSent());
        // After accept, the incoming-call layout is hidden while the overlay window stays.
        assertEquals(View.GONE, overlay().findViewById(R.id.incomingLay).getVisibility());
    }

    private boolean mediaButtonSent() {
        // The list includes the phone-state broadcasts too, so only the action is checked.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noOverlayWhenCallerIdIsSwitchedOffOnHome() {
        // Clicking the caller-ID row switches the feature off. Clearing started services
        // afterwards drops anything home started, so the null check sees only what the ringing
        // state starts.
        Activity home = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        home.findViewById(R.id.RLoutCallerId).performClick();
        shadowOf(app).clearStartedServices();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void galleryPictureBecomesTheOverlayBackground() throws Exception {
        Uri chosen = Gallery.addPicture(20, 10, 0xFF0000);
        Activity home = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        // The view id is used as it stands.
        home.findViewById(R.id.gallary).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        // The app keeps a JPEG copy of the picked picture and stores its path under bg1 in MyPref.
        assertTrue(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("bg1", "").endsWith("/tempImage.jpg"));

        ring("5551234");
        assertShowsRedPicture(overlay());
        // the home's preview shows it too
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.linearPreview).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        // The decor view covers the whole window, so themeBG is found there.
        assertShowsRedPicture(Robolectric.buildActivity(PhotoCallscreen_PreviewActivity.class, preview).setup().get().getWindow().getDecorView());
    }

    private static void assertShowsRedPicture(View screen) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.themeBG)).getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        // (10, 5) is the centre of the 20 by 10 picture. JPEG is lossy, so channels are checked
        // against margins instead of exact 255 and 0.
        int pixel = shown.getPixel(10, 5); // red, through JPEG
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void flashBlinksWhileRingingAndGoesOffWhenIdle() {
        // The flash option turns on flashing for the ringing state.
        new Preference(app).setBoolean("flash", true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        assertTrue(FlashHelper.isFlashOn);
        // The camera field is private and static, so it is read by reflection.
        Camera camera = ReflectionHelpers.getStaticField(FlashHelper.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // The torch toggles about every 300 ms: torch, then off, then on again. isFlashOn stays
        // true throughout, because it marks that blinking is running.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(FlashHelper.isFlashOn);

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Two seconds drains pending blink callbacks, after which the flash is off and the camera
        // released.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(FlashHelper.isFlashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    /** A ringing call from this number; returns the CallerService it starts, created. */
    private ServiceController<CallerService> ring(String number) {
        // Only onCreate runs in the built service; onStartCommand is not called.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("CallerService not started", started);
        assertEquals(CallerService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(CallerService.class, started).create();
    }

    private void phoneState(String state, String number) {
        // The number goes in the "incoming_number" extra and is null for idle. Idling delivers the
        // broadcast, because Robolectric dispatches receivers on the main looper.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", number));
        shadowOf(getMainLooper()).idle();
    }

    /** The window CallerService added: the one holding the incoming-call layout. */
    private View overlay() {
        // Robolectric records every view added to the window manager, so the overlay can be found
        // among them.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // Windows without incomingLay are skipped. null means no overlay is showing, which the
            // idle test asserts.
            if (view.findViewById(R.id.incomingLay) != null) {
                return view;
            }
        }
        return null;
    }
}
