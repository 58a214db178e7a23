/*
 * Drives the screen-capture permission round trip and then starts or stops sharing through the
 * conference service. sendRequestStartScreenShare only posts a RequestScreenSharePermissionEvent.
 * sendUserPermissionRequest launches the system capture intent, and onActivityResult stores the
 * granted result. consumeRightsToScreenShare later spends that stored grant by calling
 * startScreenShare, which uses the size given to setScreenSizeInformation or 640x480. The calls
 * must come in that order, because consumeRightsToScreenShare does nothing until onActivityResult
 * has stored an OK result with data.
 */
package calvofen.com.sdk.core.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.Solver;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.services.holder.ServiceProviderHolder;

public class ScreenShareService extends AbstractCalvofenService
{

    private static final String TAG = ScreenShareService.class
            .getSimpleName();

    /**
     * The same code is sent with the capture intent and checked in onActivityResult, so results
     * for any other request code fall through and return false.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 672;

    /**
     * These sizes are used only when setScreenSizeInformation was never called or was given null.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private CalvofenSdkTemplate mInstance;

    private Point mLastPoint;
    private int mLastResultCode;
    private Intent mLastData;

    public ScreenShareService(final CalvofenSdkTemplate instance)
    {
        super(instance, ServiceProviderHolder.DEFAULT);
        mInstance = instance;
    }

    public void consumeRightsToScreenShare()
    {
        if (mLastResultCode == Activity.RESULT_OK && null != mLastData)
        {
            startScreenShare(mLastData)
                    .then(new PromiseExec<Boolean, Object>()
                    {
                        @Override
                        public void onCall(final Boolean aBoolean, final Solver solver)
                        {
                            Log.d(TAG, "onCall: starting screen share");
                        }
                    })
                    .error(new ErrorPromise()
                    {
                        @Override
                        public void onError(final Throwable error)
                        {
                            Log.d(TAG, "onError: error while starting screen share");
                            error.printStackTrace();
                        }
                    });

            // Clearing the data makes each grant start sharing at most once. mLastResultCode stays
            // OK, but the null check above blocks further calls until a new result arrives.
            mLastData = null;
        }
    }

    public Point getScreenSize(Context context)
    {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If there is no WindowManager, the returned point stays at 0,0.
        if (null != wm) wm.getDefaultDisplay().getSize(size);
        return size;
    }

    public Point getScreenSizeScaled(final Point size, final int desiredHeight)
    {
        Point reduced = new Point(size);

        final int width = size.x;
        final int height = size.y;

        // Scaling keeps the aspect ratio. For a 1080x1920 size and desiredHeight 480, the width is
        // 480*1080 = 518400, then divided by 1920 to give 270. A height of 0 or less returns an
        // unchanged copy.
        if (height > 0)
        {
            reduced.y = desiredHeight;
            reduced.x = (int) (desiredHeight * width * 1.0f / height);
        }

        return reduced;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_SCREEN_CAPTURE)
        {
            if (Activity.RESULT_OK != resultCode)
            {
                // A refusal is reported to the conference service, and the method returns false.
                // Only an accepted grant returns true.
                mInstance.getConferenceService().onUserCanceledScreenShare();
            }
            else
            {
                mLastResultCode = resultCode;
                mLastData = data;
                return true;
            }
        }

        return false;
    }

    public void sendRequestStartScreenShare()
    {
        getEventBus().post(new RequestScreenSharePermissionEvent());
    }

    /**
     * Send Intent to ask user for screen sharing permission
     */
    public boolean sendUserPermissionRequest(Activity activity)
    {
        boolean api21 = Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT;

        // Before API 21 no intent is launched and false is returned, so no onActivityResult will
        // follow.
        if (!api21) return false;

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent intent = mediaProjectionManager.createScreenCaptureIntent();


        activity.startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);

        return true;
    }

    public ScreenShareService setScreenSizeInformation(final Point point)
    {
        mLastPoint = point;
        return this;
    }


    public eu.codlab.simplepromise.Promise<Boolean> startScreenShare(final Intent data)
    {
        // The width and height are read at call time, so setScreenSizeInformation must be called
        // before the grant is consumed to take effect.
        AbstractConferenceSdkService service = mInstance.getConferenceService();

        final int w;
        final int h;

        if (null != mLastPoint)
        {
            w = mLastPoint.x;
            h = mLastPoint.y;
        }
        else
        {
            w = DEFAULT_WIDTH;
            h = DEFAULT_HEIGHT;
        }

        return service.startScreenShare(data, w, h);
    }

    public eu.codlab.simplepromise.Promise<Boolean> stopScreenShare()
    {
        return mInstance.getConferenceService()
                .stopScreenShare();
    }

    public void toggleScreenShare()
    {
        mInstance.getConferenceService()
                .toggleScreenShare();
    }

    public static class RequestScreenSharePermissionEvent
    {

    }
}
