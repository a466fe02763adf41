/*
 * Robolectric tests that call small runnables, listeners and accessibility commands directly,
 * without the screens that normally post them. They cover lifecycle replay to a callback, each
 * UiTaskRunnable kind, the app set ID expiry, bottom sheet settling, swipe-to-dismiss, and
 * animator listener modes. Effects are read from library objects, from logs through ShadowLog, and
 * from looper time advanced by hand wherever work is posted.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.facebook.ads.MediaView;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import anim.LoopingAnimation;
import app.ringtone.CallbackRunnable;
import app.ringtone.RingtoneHelper;
import app.ui.actions.AdTaskRunnable;
import app.ui.actions.UiTaskRunnable;
import app.ui.animation.SwipeDismissAccessibilityCommand;
import app.ui.animation.SwipeSettleRunnable;
import app.ui.animation.TransitionAnimatorListener;
import appset.AppSetIdHolder;
import clients.ApiClientLogger;
import ui.ViewHost;

/** The runnables, listeners and commands that callers use directly. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A drag helper sliding a child of parent 100 px right, not yet moved. */
    private static ViewDragHelper settling(FrameLayout parent, View child) {
        // The 50 × 50 child is added before smoothSlideViewTo starts a settle toward x = 100; that
        // settle moves the child only as continueSettling is called.
        parent.addView(child, 50, 50);
        ViewDragHelper helper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View view, int pointerId) {
                return true;
            }
        });
        helper.smoothSlideViewTo(child, 100, 0);
        return helper;
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Gives the message of the newest log line under tag, or null when there is none.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void callbackRunnableReplaysLifecycleUpToTheHostsStage() {
        List<String> calls = new ArrayList<>();
        // Records each lifecycle call; onCreate also notes the saved "v" value, or null.
        LifecycleCallback callback = new LifecycleCallback(null) {
            @Override public void onCreate(Bundle state) { calls.add("create " + (state == null ? null : state.getString("v"))); }
            @Override public void onStart() { calls.add("start"); }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onDestroy() { calls.add("destroy"); }
        };
        b0_2 host = new b0_2();
        // The saved bundle is stored under the same key the runnable receives, so onCreate must
        // get it; with c set to 3, the expected replay ends at resume.
        host.c = 3;
        host.d = new Bundle();
        Bundle saved = new Bundle();
        saved.putString("v", "saved");
        host.d.putBundle("key", saved);
        new CallbackRunnable(host, callback, "key", 1).run();
        assertEquals(List.of("create saved", "start", "resume"), calls);

        calls.clear();
        c0_2 supportHost = new c0_2();
        new CallbackRunnable(supportHost, callback, "key", 2).run();
        // A fresh c0_2 host makes the run call nothing at all.
        assertEquals(List.of(), calls);
        supportHost.c = 5;
        new CallbackRunnable(supportHost, callback, "key", 2).run();
        // After c is set to 5, the run replays every call through destroy, and onCreate receives
        // null.
        assertEquals(List.of("create null", "start", "resume", "stop", "destroy"), calls);

        // Kind 3 accepts any ViewHost as its target, even an empty one, but a plain Object fails
        // the cast with ClassCastException.
        new CallbackRunnable(new ViewHost() {}, null, new View(context), 3).run();
        assertThrows(ClassCastException.class, () -> new CallbackRunnable(new Object(), null, new View(context), 3).run());
    }

    @Test
    public void uiTaskRunnableKinds() {
        MediaView mediaView = new MediaView(context);
        mediaView.addView(new View(context));
        // The old value is seeded so the test can see kind 3 overwrite it with the new
        // mMediaViewApi.
        mediaView.mAdComponentViewApi = "old";
        new UiTaskRunnable(mediaView, 3).run();
        assertNotNull(mediaView.mMediaViewApi);
        assertSame(mediaView.mMediaViewApi, mediaView.mAdComponentViewApi);
        // After kind 3 runs, the view holds exactly one child, even though one was added
        // beforehand.
        assertEquals(1, mediaView.getChildCount());

        o_2 client = new o_2();
        new UiTaskRunnable(client, 4).run();
        assertEquals("d", lastLog("o_2"));
        client.b = new ApiClientLogger();
        // Kind 5 takes a RingtoneHelper that wraps the client, and must lead to a disconnect with
        // the sign-out reason, checked through the ApiClientLogger log.
        new UiTaskRunnable(new RingtoneHelper(client, 0), 5).run();
        assertEquals("clients.ApiClientLogger disconnecting because it was signed out.", lastLog("ApiClientLogger"));

        y_2 connecting = new y_2();
        connecting.g = new r_2();
        new UiTaskRunnable(connecting, 6).run();
        // Kind 6 must give r_2 a result with code 4, the sign-in-required code of ResultCallback.
        assertEquals(4, ((r_2) connecting.g).result.code);

        View view = new View(context);
        new UiTaskRunnable(view, 9).run();
        // Kind 9 must bring up the soft keyboard for the view, as read from the shadow input
        // method manager.
        assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        new AdTaskRunnable(1).run();
        assertEquals("k", lastLog("w_2"));
    }

    @Test
    public void appSetIdIsClearedOnly390DaysAfterItsLastUse() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", 0);
        UiTaskRunnable check = new UiTaskRunnable(new AppSetIdHolder(context));
        prefs.edit().putString("app_set_id", "id").commit();
        check.run();
        assertTrue(prefs.contains("app_set_id"));
        // Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 86_400_000L;
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * day).commit();
        check.run();
        // 389 days since last use is within the limit, so the ID is kept.
        assertTrue(prefs.contains("app_set_id"));
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * day).commit();
        check.run();
        // 391 days is past the limit, so both the ID and its time key must be gone.
        assertFalse(prefs.contains("app_set_id"));
        assertFalse(prefs.contains("app_set_id_last_used_time"));
    }

    @Test
    public void bottomSheetSettlesOrTakesItsTargetState() {
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        j_2 tracker = new j_2();
        tracker.b = sheet;
        tracker.c = true;
        tracker.d = 4;
        sheet.L = 1;
        new UiTaskRunnable(tracker, 8).run();
        assertEquals(1, sheet.L);
        assertFalse(tracker.c);
        sheet.L = 2;
        new UiTaskRunnable(tracker, 8).run();
        // With L at 2 and no helper set as M, the run must set L to tracker.d, which is 4.
        assertEquals(4, sheet.L);

        sheet.L = 2;
        // A helper still settling toward x = 100 is set as M, so this run must leave tracker.c
        // true and L unchanged at 2.
        sheet.M = settling(new FrameLayout(context), new View(context));
        new UiTaskRunnable(tracker, 8).run();
        assertTrue("settling goes on", tracker.c);
        assertEquals(2, sheet.L);
    }

    @Test
    public void swipeDismissSlidesAFullWidthAwayWhenAllowed() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        View view = new View(context);
        // The view is laid out 300 px wide from left 0, so a full-width swipe moves its left edge
        // to 300.
        view.layout(0, 0, 300, 100);
        assertTrue(new SwipeDismissAccessibilityCommand(behavior).perform(view, null));
        assertEquals(300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0);
        behavior.d = 1;
        new SwipeDismissAccessibilityCommand(behavior).perform(view, null);
        assertEquals(0, view.getLeft());

        // a(View) returns false here, so perform must refuse the command and the view must keep
        // full alpha.
        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean a(View view) {
                return false;
            }
        };
        View kept = new View(context);
        assertFalse(new SwipeDismissAccessibilityCommand(refusing).perform(kept, null));
        assertEquals(1f, kept.getAlpha(), 0);
    }

    @Test
    public void swipeSettleRepostsUntilTheViewArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The parent is attached to a live activity so that view posts reach the main looper.
        activity.setContentView(parent);
        View child = new View(activity);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.a = settling(parent, child);
        new SwipeSettleRunnable(behavior, child, true).run();
        // One second of looper time lets the reposted runnable carry the settle to its end at x =
        // 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, child.getLeft());
        // A behavior with nothing set is run as well, and must return without throwing.
        new SwipeSettleRunnable(new SwipeDismissBehavior(), child, true).run();
    }

    @Test
    public void transitionListenerModes() {
        HideBottomViewOnScrollBehavior hide = new HideBottomViewOnScrollBehavior();
        hide.h = new View(context).animate();
        // Mode 0's end callback must set the behavior's h to null.
        new TransitionAnimatorListener(hide, 0).onAnimationEnd(null);
        assertNull(hide.h);

        // Mode 2 is only required to run its start and end callbacks without throwing.
        new TransitionAnimatorListener(hide, 2).onAnimationStart(null);
        new TransitionAnimatorListener(hide, 2).onAnimationEnd(null);

        View view = new View(context);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f);
        // Mode 3's end callback must rewind the wrapped animator to its first value, alpha 0.2,
        // and start it again.
        new TransitionAnimatorListener(new LoopingAnimation(fade), 3).onAnimationEnd(fade);
        assertEquals(0.2f, view.getAlpha(), 0.001);
        assertTrue(fade.isStarted());
        // Cancelled so that the restarted animator does not keep running past the test.
        fade.cancel();

        TransitionAnimatorListener other = new TransitionAnimatorListener(new ExpandableTransformationBehavior(), 1);
        other.onAnimationStart(null);
        other.onAnimationEnd(null);
    }
}
