/*
 * Robolectric tests of GameActivity's lifecycle: stopping the activity schedules an alarm whose
 * firing posts a notification, starting it again clears both, and a back key press leaves it
 * running.
 */
package com.dalrolio.quefly.animalnations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalrolio.quefly.animalnations.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** The activity shell: the come-back reminder, and the back key going to the scene first. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void leavingSetsTheReminderWhichShowsWhenDueAndComingBackRemovesIt() throws Exception {
        // setup() drives the activity from create through resume, so no alarm may be pending yet.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.get().getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notes = shadowOf((NotificationManager) game.get().getSystemService(Context.NOTIFICATION_SERVICE));
        assertNull(alarms.peekNextScheduledAlarm());

        game.pause().stop();
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        // The interval is in seconds, hence the factor of 1000; with the 60 s tolerance, an
        // interval of 600 s expects 600000 ms and accepts 540000 to 660000.
        assertEquals(Config.getNotificationInterval() * 1000L, reminder.triggerAtTime - System.currentTimeMillis(), 60000);
        // Sending the PendingIntent fires the alarm at once; idling the main looper then runs the
        // delivery so the notification is posted before it is counted.
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notes.size());

        game.start();
        assertEquals(0, notes.size());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void backKeyOnTheLogoIsTakenByTheSceneAndTheGameStays() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Sends a full press, down then up; the test checks only that the activity is not
        // finishing afterward.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
    }
}
