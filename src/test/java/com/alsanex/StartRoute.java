package com.alsanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.PersonalInformationActivity;
import com.alsanex.activities.PhoneLoginActivity;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.activities.UploadPhotoActivity;
import com.alsanex.util.AppPreferences;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.truecaller.android.sdk.TrueSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part of starting the app, shared by AppStart (the README's start) and StartRouteTest: it launches the
 * manifest's launcher activity, does on each screen what a person does (types, clicks, picks a photo), follows every
 * activity the app starts, and shows each settled screen to a {@link Screens} watcher.
 */
public final class StartRoute {

    /** Sees each screen once the app has settled on it. */
    public interface Screens {
        void shown(String step, Activity screen);
    }

    public final BackendServer server = BackendServer.shared();
    public final List<String> route = new ArrayList<>();
    private final Screens screens;
    private ActivityController<? extends Activity> current;

    public StartRoute(Screens screens) {
        this.screens = screens;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh install: the backend from its seed, nothing stored on the device (a signed app, an Android id), no Truecaller app. */
    public StartRoute freshInstall() {
        server.store().reset();
        AppPreferences.clearPreferences(context());
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x03, 0x02, 0x01, 0x00})};
        TrueSDK.setDeviceProfile(null, false);
        return this;
    }

    /** Launches the app as the launcher does and follows it until MainActivity, signing in with the phone number. */
    public MainActivity start(String phone, String name) {
        if (current != null) {
            current.pause().stop().destroy(); // the app closed since the last start
            current = null;
        }
        opened(); // what the screens before this start opened is left behind
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = open(launch);
        while (!(screen instanceof MainActivity)) {
            act(screen, phone, name);
            screen = open(next());
        }
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.txt_contiue) != null) {
            notice.findViewById(R.id.txt_contiue).performClick(); // the first-start notice over home, closed with Continue
            settle();
        }
        return (MainActivity) screen;
    }

    /** What a person does on each screen of the way in. */
    private void act(Activity screen, String phone, String name) {
        if (screen instanceof LoginActivity) {
            if (shadowOf(screen).peekNextStartedActivity() == null) click(screen, R.id.btn_phone_login);
        } else if (screen instanceof PhoneLoginActivity) {
            click(screen, R.id.ll_country_code);
            settle();
            AlertDialog codes = (AlertDialog) ShadowDialog.getLatestDialog();
            shown("country code", screen);
            pick(codes.getListView(), "India (+91)");
            type(screen, R.id.edt_phone, phone);
            click(screen, R.id.card_continue);
            waitFor("the code boxes", () -> screen.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
            shown("code sent", screen);
            String code = server.store().otpFor("+91" + phone);
            int[] boxes = {R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4, R.id.edt_code_5, R.id.edt_code_6};
            for (int i = 0; i < boxes.length; i++) type(screen, boxes[i], code.substring(i, i + 1));
            shown("code typed", screen);
            click(screen, R.id.card_continue);
        } else if (screen instanceof PersonalInformationActivity) {
            type(screen, R.id.edt_name, name);
            pick(screen.findViewById(R.id.gv_gender), screen.getString(R.string.female));
            pick(screen.findViewById(R.id.gv_student), screen.getString(R.string.yes));
            shown("filled in", screen);
            click(screen, R.id.card_continue);
        } else if (screen instanceof UploadPhotoActivity) {
            click(screen, R.id.ib_camera);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            settle();
            shown("photo picked", screen);
            click(screen, R.id.card_continue);
        } else if (screen instanceof SelectLanguageActivity) {
            RecyclerView list = screen.findViewById(R.id.rvLanguage);
            View english = row(list, "English");
            english.performClick();
            settle();
            shown("language picked", screen);
            click(screen, R.id.fab);
        } else {
            throw new IllegalStateException("no steps known for " + screen.getClass().getName());
        }
    }

    /** Opens each of MainActivity's tabs in turn, showing each. */
    public void eachTab(MainActivity main) {
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            opened();
            tabs.getChildAt(i).performClick();
            settle();
            shown("tab " + text(tabs.getChildAt(i)).trim(), main);
            for (Intent o; (o = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (o.getComponent() != null) over(o);
            }
        }
    }

    /** A screen the tab opened over home: shown, then closed with Back, home resumed. */
    private void over(Intent intent) {
        current.pause();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> top = Robolectric.buildActivity(type, intent).setup();
            settle();
            screens.shown(route.size() + " " + type.getSimpleName() + " (over " + current.get().getClass().getSimpleName() + ")", top.get());
            top.get().onBackPressed();
            top.pause().stop().destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        current.resume();
        settle();
    }

    /** Starts the activity the intent names as the system does: created, started, resumed; the one before it stops. */
    private Activity open(Intent intent) {
        if (current != null) {
            current.pause().stop();
            if (current.get().isFinishing()) current.destroy();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity screen = current.get();
        route.add(screen.getClass().getSimpleName());
        settle();
        shown(null, screen);
        return screen;
    }

    private void shown(String what, Activity screen) {
        screens.shown(route.size() + " " + screen.getClass().getSimpleName() + (what == null ? "" : " (" + what + ")"), screen);
    }

    /** The next screen of the app it started (a request to another app, e.g. for permissions, is passed over). */
    private Intent next() {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** What the app has started since the last look: a screen's class or a request's action each. */
    private static String opened() {
        String opened = "";
        for (Intent o; (o = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened += " " + (o.getComponent() != null ? o.getComponent().getShortClassName() : o.getAction());
        }
        return opened;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the entry of a list or grid whose item reads {@code label}. */
    private static void pick(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                View item = list.getAdapter().getView(i, null, list);
                if (list instanceof ListView) list.performItemClick(item, i, list.getAdapter().getItemId(i));
                else item.performClick();
                settle();
                return;
            }
        }
        throw new IllegalStateException("no entry " + label);
    }

    /** The laid-out row of a list that shows {@code label}. */
    private static View row(RecyclerView list, String label) {
        View[] found = new View[1];
        waitFor(label + " in the list", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(label)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A picture in the device's gallery. */
    private static File photo() {
        try {
            Bitmap picture = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(250, 200, 120));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(90, 60, 160));
            new Canvas(picture).drawCircle(48, 40, 24, paint);
            File file = new File(context().getCacheDir(), "gallery-photo.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees: each shown text view's text (an empty field's hint in brackets), a line each; what an opaque view covers is left out. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The text of a screen, and of the dialog over it if one is showing. */
    public static String text(Activity screen) {
        String shown = text(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            String name = dialog.getClass().getSimpleName();
            if (screen instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) name = f.getClass().getSimpleName();
                }
            }
            shown += "-- dialog " + name + " --\n" + text(dialog.getWindow().getDecorView());
        }
        return shown;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String line = t.getText().toString().trim();
            if (line.isEmpty() && t.getHint() != null) line = "(" + t.getHint() + ")";
            if (!line.isEmpty()) out.append(line.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int first = 0; // children under an opaque one that covers the whole group are not seen
            for (int i = 0; i < group.getChildCount(); i++) {
                View c = group.getChildAt(i);
                if (c.getVisibility() == View.VISIBLE && c.getBackground() != null && c.getBackground().getOpacity() == PixelFormat.OPAQUE
                        && group.getWidth() > 0 && c.getLeft() <= 0 && c.getTop() <= 0 && c.getRight() >= group.getWidth()
                        && c.getBottom() >= group.getHeight()) first = i;
            }
            for (int i = first; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Runs the main looper until the backend has had no new request for half a second and nothing is queued. */
    public static void settle() {
        BackendServer server = BackendServer.shared();
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server.store().received().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            sleep();
        }
    }

    /** Runs the main looper until {@code done} holds, failing after 15 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
