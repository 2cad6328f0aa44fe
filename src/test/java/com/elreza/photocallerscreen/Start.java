package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import sdk.example.PromotionServer;

/**
 * Starts the app in its host, Robolectric, as Android would: the promotion server's stand-in on 127.0.0.1,
 * the app pointed at it, then the manifest's launcher activity. After the splash's 5 seconds it prints the
 * screen reached and writes a picture of it to target/start-screen.png.
 * Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 picks a free port; the data path is relative to the working directory.
        HttpServer server = PromotionServer.start(new File("stubs/promotion-data.json"), 0);
        // Set before the launch, so the app's first request already goes here.
        System.setProperty("sdk.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup() runs create, start and resume, as a launch would.
            Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            System.out.println("Started " + splash.getClass().getName());
            passTime(splash, 6000);

            // Robolectric only records the next activity; it is null if the splash started none.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            passTime(screen, 1000);
            System.out.println("Reached " + screen.getClass().getName());

            View decor = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing real pixels needs GraphicsMode NATIVE; 360x640 dp at mdpi gives 360x640 px.
            decor.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start-screen.png");
        } finally {
            // Runs even when the test fails, so the port is freed.
            server.stop(0);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Lets time pass on the main looper as on a device, while network replies come in. */
    private static void passTime(Activity activity, long millis) throws InterruptedException {
        // Real sleep lets network replies arrive, then the main looper's clock moves on as far;
        // 150 ms runs as 200.
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
