package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alsanex.R;

import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A tap on a profile picture opens it full screen (extras as UserProfileFragment puts them). */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void showsThePictureFullScreen() {
        BackendServer server = freshBackend();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = server.baseUrl() + "files/" + server.store().putFile(png.toByteArray(), "image/png", "png");

        Intent intent = new Intent(SessionSteps.context(), ImageActivity.class)
                .putExtra("extra_url", url).putExtra("EXTRA_GENDER", "female").putExtra("extra_user_id", "1");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        ImageView image = activity.findViewById(R.id.imageView);
        idleUntil("the picture", () -> image.getDrawable() != null);
    }
}
