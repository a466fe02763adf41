/*
 * Checks RingtoneHelper's arithmetic, its storage-permission shortcut and the roles its
 * constructors pick: clamped side-sheet height, forwarding configuration changes to an ad view,
 * mapping app set ID task failures, and toString by mode. The tests share nothing but the
 * Robolectric application held in context.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.ads.AdView;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ringtone.RingtoneHelper;
import appset.AppSetClientHolder;
import appset.StatusException;
import results.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class RingtoneHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps code in a StatusException so that then can tell the failures apart by their code.
     */
    private static Task failed(int code) {
        return Tasks.forException(new StatusException(new ResultCallback(code)));
    }

    @Test
    public void percentageCutsBothValuesToWholeThousands() {
        assertEquals(25, RingtoneHelper.percentage(45500, 180000));
        assertEquals(50, RingtoneHelper.percentage(1999, 2000));
    }

    @Test
    public void formatDurationShowsHoursOnlyWhenThereAreAny() {
        assertEquals("0:00", RingtoneHelper.formatDuration(context, 0));
        assertEquals("59:59", RingtoneHelper.formatDuration(context, 3599));
        assertEquals("1:00:00", RingtoneHelper.formatDuration(context, 3600));
    }

    @Test
    public void storageNeedsNoRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RingtoneHelper.requestStoragePermission(activity, true));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void sideSheetHeightLessItsOffsetsNeverGoesBelowZero() {
        // The expected values follow 800 - 100 - 50 = 650, and getSheetHeight is expected to give
        // m's 800 unchanged.
        SideSheetBehavior<?> sheet = new SideSheetBehavior<>();
        sheet.m = 800;
        sheet.l = 100;
        sheet.n = 50;
        RingtoneHelper helper = new RingtoneHelper(sheet);
        assertEquals(650, helper.getAvailableHeight());
        assertEquals(800, helper.getSheetHeight());
        // Now 800 - 900 - 50 = -150, which must come out as 0.
        sheet.l = 900;
        assertEquals(0, helper.getAvailableHeight());
    }

    @Test
    public void configurationChangesReachTheAdView() {
        List<Configuration> seen = new ArrayList<>();
        // Records each configuration it receives, so the assertion can see that the same object
        // arrived exactly once.
        AdView adView = new AdView(context) {
            @Override
            protected void onConfigurationChanged(Configuration configuration) {
                seen.add(configuration);
            }
        };
        Configuration configuration = new Configuration();
        new RingtoneHelper(adView, 0).onConfigurationChanged(configuration);
        assertEquals(List.of(configuration), seen);
    }

    @Test
    public void appSetIdFailuresAreExplainedRetriedOrPassedOn() {
        // This is the fake client's task, and the identity checks below prove that then asked the
        // client again.
        Task<AppSetIdInfo> retry = Tasks.forResult(null);
        AppSetIdClient client = () -> retry;
        RingtoneHelper helper = new RingtoneHelper(new AppSetClientHolder(client), 0);
        // Codes 15 and 43000 become failed tasks whose message explains the cause.
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((Task) helper.then(failed(15))).getException().getMessage());
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((Task) helper.then(failed(43000))).getException().getMessage());
        // Retried codes return the client's task itself.
        for (int code : new int[]{17, 43001, 43002, 43003}) {
            assertSame(retry, helper.then(failed(code)));
        }
        // Other codes, successes and failures that are not a StatusException pass through
        // unchanged.
        for (Task task : new Task[]{failed(8), Tasks.forResult("id"), Tasks.forException(new Exception("other"))}) {
            assertSame(task, helper.then(task));
        }
    }

    @Test
    public void toStringWrapsTheOwnerOnlyInMode10() {
        // Mode 10 wraps the string in angle brackets; mode 6 falls back to Object's default
        // class@hash form.
        assertEquals("<id>", new RingtoneHelper("id", 10).toString());
        assertTrue(new RingtoneHelper("id", 6).toString().startsWith("app.ringtone.RingtoneHelper@"));
    }
}
