package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A tap on one's own picture on the Profile tab opens it full screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void showsTheOwnPictureFullScreen() {
        BackendServer server = freshBackend();
        SignedInSession.signIn(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = server.baseUrl() + "files/" + server.store().putFile(png.toByteArray(), "image/png", "png");
        server.store().user(1).addProperty("profile_pic", url);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();  // the Profile tab
        idleUntil("the own profile", () -> main.profileFragment.getView() != null
                && "Asha Rao".contentEquals(((TextView) main.profileFragment.getView().findViewById(R.id.tv_name)).getText()));
        main.profileFragment.getView().findViewById(R.id.iv_user).performClick();
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, started(main, ImageActivity.class)).setup().get();

        ImageView image = activity.findViewById(R.id.imageView);
        idleUntil("the picture", () -> image.getDrawable() != null);
        assertTrue(image.getHeight() > 48);
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), image.getHeight());
    }
}
