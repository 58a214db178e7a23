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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The README's start (`mvn -q test -Dtest=AppStart`, not part of the test run): the backend replacement on this machine,
 * the app launched from its launcher activity on a fresh install, signed in by phone, through the onboarding to the home
 * tabs, then started again with the stored user. Prints the text of each screen (also in screens.txt) and saves a PNG of it
 * under target/app-start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File out = new File(System.getProperty("build.dir", "target"), "app-start");
    private final StringBuilder report = new StringBuilder();
    private int shots;

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        StartRoute route = new StartRoute(this::show).freshInstall();
        report.append("Backend replacement: ").append(route.server.baseUrl()).append("\n\n#### First start, fresh install ####\n");
        try {
            MainActivity main = route.start("9876543210", "Kiran Patel");
            route.eachTab(main);
            report.append("#### Second start, with the stored user ####\n");
            route.route.clear();
            route.start("9876543210", "Kiran Patel");
        } finally {
            report.append("Screens (text and PNGs): ").append(out.getPath()).append("\n");
            Files.write(new File(out, "screens.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
            System.out.println("\n" + report);
        }
    }

    private void show(String step, Activity screen) {
        report.append("== ").append(step).append(screen.isFinishing() ? " (finishing)" : "").append(" ==\n");
        for (String line : StartRoute.text(screen).split("\n")) report.append("  ").append(line).append("\n");
        String name = String.format("%02d-%s.png", ++shots, step.replaceAll("^[0-9]+ ", "").replaceAll("[^A-Za-z0-9]+", "-").replaceAll("-$", ""));
        try {
            File png = new File(out, name);
            draw(screen, png);
            report.append("  [png: ").append(png.getPath()).append("]\n\n");
        } catch (Throwable e) {
            report.append("  [no png: ").append(e).append("]\n\n");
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
