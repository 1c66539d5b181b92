/*
 * Starts the app the way the launcher does, waits for the settings reply, then checks that the
 * splash hands over to the login screen with the settings stored in the session.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvolix.rose_matka.Activity.CommonActivitie.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: what Android does for the launcher icon. It launches the manifest's launcher activity
 * against the server stand-in, runs until the login screen shows, and saves each screen reached
 * as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherReachesLoginWithSettingsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; its class is loaded by name,
        // and setup() takes it through create, start and resume.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        save(splash, "1-splash");

        // A stored minimum deposit shows that the settings reply has been handled.
        waitFor("settings", () -> session.getMinimumdeposit() != null);
        // Advances the main looper clock by two seconds so posts delayed up to that long run
        // before the next screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity login = next(splash);

        assertTrue(login instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertEquals("200", session.getMinimumdeposit());
        assertEquals("RoseMatkaGroup", session.getWhatsapGrp());
        save(login, "2-login");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; createBitmap throws if either side is 0, and the
        // NATIVE graphics mode makes the drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
