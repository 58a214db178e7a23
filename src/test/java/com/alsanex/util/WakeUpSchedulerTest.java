package com.alsanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.alsanex.AlsaNex;
import com.alsanex.services.WakeUpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WakeUpSchedulerTest {

    @Test
    public void theServerSlotSetsThePeriodicWakeUpGoing() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        AppPreferences.setString(AlsaNex.getAppContext(), "IS_USER_WAKEUP_ENABLED", "1");

        new WakeUpScheduler().scheduleWakeUp(1, AlsaNex.getAppContext());
        SignedInSession.idleUntil(() -> WorkManager.getInstance().getUniquePeriodicWork("PERIODIC_WORK_FOR_USER_WAKEUP") != null);
        PeriodicWorkRequest work = WorkManager.getInstance().getUniquePeriodicWork("PERIODIC_WORK_FOR_USER_WAKEUP");
        assertEquals(30 * 60 * 1000L, work.getIntervalMillis());  // the seed's 30-minute slot
        assertNotNull(work.getInputData().getString("from", null));
        assertNotNull(work.getInputData().getString("to", null));
        SignedInSession.idleUntil(() -> WorkManager.getInstance().getLastResult(work.getId()) == Worker.Result.SUCCESS);

        ServiceController<WakeUpService> service = Robolectric.buildService(WakeUpService.class).create().startCommand(0, 1);
        service.destroy();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.alsanex.WAKE_UP", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
