package com.alsanex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.alsanex.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The README's start (`mvn -q test -Dtest=AppStart`, not part of the test run): the backend replacement on this machine,
 * the app launched from its launcher activity on a fresh install, signed in by phone, through the onboarding to the home
 * tabs, then started again with the stored user. Prints the text of each screen and saves a PNG of it under target/app-start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File out = new File(System.getProperty("build.dir", "target"), "app-start");
    private int shots;

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void start() {
        out.mkdirs();
        StartRoute route = new StartRoute(this::show).freshInstall();
        System.out.println("Backend replacement: " + route.server.baseUrl() + "\n\n#### First start, fresh install ####");
        MainActivity main = route.start("9876543210", "Kiran Patel");
        route.eachTab(main);
        System.out.println("#### Second start, with the stored user ####");
        route.route.clear();
        route.start("9876543210", "Kiran Patel");
        System.out.println("Screens and PNGs: " + out.getAbsolutePath());
    }

    private void show(String step, Activity screen) {
        System.out.println("== " + step + " ==");
        for (String line : StartRoute.text(screen).split("\n")) System.out.println("  " + line);
        String name = String.format("%02d-%s.png", ++shots, step.replaceAll("^[0-9]+ ", "").replaceAll("[^A-Za-z0-9]+", "-").replaceAll("-$", ""));
        try {
            File png = new File(out, name);
            draw(screen, png);
            System.out.println("  [png: " + png.getPath() + "]\n");
        } catch (Throwable e) {
            System.out.println("  [no png: " + e + "]\n");
        }
    }

    /** Draws the window (and a dialog over it) into a bitmap, as the screen shows it. */
    private static void draw(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        DisplayMetrics m = screen.getResources().getDisplayMetrics();
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, m.widthPixels, m.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
