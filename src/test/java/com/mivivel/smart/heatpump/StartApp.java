/*
 * Runs the app's launch inside one Robolectric test and reports what the user would see. The stub
 * server is started first, so the splash screen's requests reach it; then the splash is built and
 * the main looper idled until its work settles. The visible text of the screen and any showing
 * dialog is printed. Only when the graphicsMode system property is NATIVE does it draw the screen,
 * with any dialog over a dimmed backdrop, into a PNG; otherwise it prints that no picture was
 * made.
 */
package com.mivivel.smart.heatpump;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivel.smart.heatpump.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -B test -Dtest=StartApp -Dstart): the replacement cloud up, then the app
 * as Android starts it (HeatPumpApplication from the manifest, SplashActivity through its
 * lifecycle); prints the screen that shows, dialogs included, and saves its picture to
 * target/start-screen.png where the pom's start profile gives Robolectric native graphics (its
 * pinned native runtime has no Linux Arm library).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling server() here starts the stub before the activity exists, so the first requests
        // have something to answer them.
        System.out.println("replacement cloud on " + BuildConfig.API_BASE_URL + " (port " + StubCloud.server().httpPort() + ")");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.idle();
        // Read after idling, so a dialog opened by the splash's startup work is included.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        printTexts(screen.getWindow().getDecorView());
        // Drawing needs Robolectric's native graphics; without them the dialog texts are still
        // printed and the method ends before any bitmap is made.
        if (!GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView());
            }
            System.out.println("picture: none, no native graphics on this machine");
            return;
        }
        View top = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        top.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            View window = dialog.getWindow().getDecorView();
            printTexts(window);
            // Half-transparent black over the screen, then the dialog is drawn centred: a
            // 1080-wide screen and an 880-wide dialog shift x by 100.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((top.getWidth() - window.getWidth()) / 2f, (top.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        // Creates target if it is missing, so the first run can write the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
