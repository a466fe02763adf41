/*
 * Runnable that dispatches on taskId to one of several UI or client tasks, and treats target as a
 * different type for each id. Ids 0 and 1 update playback progress for MainActivity and
 * RingtoneSetterActivity and reschedule themselves on the activity's handler while playback
 * continues. Id 2 shows or dismisses a dialog, 3 rebuilds a MediaView's inner API, 4 to 6 call
 * into client objects, 7 clears an expired stored app set ID, and 8 works on a
 * BottomSheetBehavior. Any other id shows the soft keyboard for a View target. The target's type
 * must match taskId, or the cast throws ClassCastException.
 */
package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.RingtoneSetterActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import adapters.RingtoneAdapter;
import app.ringtone.RingtoneHelper;
import appset.AppSetIdHolder;
import clients.ApiClientLogger;
import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.DialogHolder;
import app.ringtone.model.Ringtone;
import results.ResultCallback;

public final class UiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 through 8 have their own cases, and every other value falls
     * through to the keyboard branch.
     */
    public final int taskId;
    public final Object target;

    public UiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 1: {
                RingtoneSetterActivity activity = (RingtoneSetterActivity) target;
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    int progress = RingtoneHelper.percentage(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration());
                    activity.progressBar.setProgress(progress);
                    // Reposting after 100 ms makes a polling loop that ends by itself once
                    // mediaPlayer is null or no longer playing, because the check above then
                    // fails.
                    activity.handler.postDelayed(this, 100);
                }
                break;
            }
            case 2: {
                DialogHolder dialogHolder = (DialogHolder) target;
                ConfirmDialog dialog = dialogHolder.dialog;
                // shouldShow is read when the task runs, not when it is built.
                if (dialog.shouldShow) {
                    ConfirmDialog.showNow(dialog);
                } else {
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                MediaView mediaView = (MediaView) target;
                // The steps run in this order: old children and the component API are dropped, a
                // new media view API is created from the context in the constructor params, that
                // API is attached, and only then is it initialized with the same params and this
                // view.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                        .createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                break;
            }

            case 4:
                ((o_2) target).d();
                break;

            case 5: {
                // Here target is a RingtoneHelper whose owner must be an o_2; the disconnect
                // message includes the client's runtime class name.
                o_2 client = (o_2) ((RingtoneHelper) target).owner;
                ApiClientLogger baseGmsClient = client.b;
                baseGmsClient.disconnect(baseGmsClient.getClass().getName() + " disconnecting because it was signed out.");
                break;
            }
            case 6: {
                y_2 apiClientConnecting = (y_2) target;
                ((r_2) apiClientConnecting.g).b(new ResultCallback(4));
                break;
            }
            case 7: {
                AppSetIdHolder appSetIdHolder = (AppSetIdHolder) target;
                SharedPreferences prefs = appSetIdHolder.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
                // A value of -1 means no timestamp is stored, and in that case nothing is cleared.
                long lastUsedTimestamp = prefs.getLong("app_set_id_last_used_time", -1L);
                // The app set ID expires 390 days after it was last used
                long expiration = lastUsedTimestamp != -1L ? lastUsedTimestamp + 33696000000L : -1L;
                // Example: if the ID was last used at time T, it is kept up to and including T
                // plus 33,696,000,000 ms, and it is removed only once the current time is past
                // that.
                if (expiration == -1L || System.currentTimeMillis() <= expiration) {
                    break;
                }
                // The two keys are removed with separate synchronous commits, so a failure to
                // clear one is logged and the other removal is still attempted.
                final Context context = appSetIdHolder.context;

                // Clear the APP SET ID
                if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .edit()
                        .remove("app_set_id")
                        .commit()) {
                    Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
                }

                // Clear the last used time
                if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .edit()
                        .remove("app_set_id_last_used_time")
                        .commit()) {
                    Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
                }

                break;
            }
            case 8: {
                j_2 settleTracker = (j_2) target;
                settleTracker.c = false;
                // When M exists and continueSettling(true) returns true, b is called again with d
                // and the L check is skipped; otherwise l(d) runs only if L equals 2.
                if (((BottomSheetBehavior) settleTracker.b).M != null && ((BottomSheetBehavior) settleTracker.b).M.continueSettling(true)) {
                    settleTracker.b(settleTracker.d);
                    break;
                }
                if (((BottomSheetBehavior) settleTracker.b).L == 2) {
                    ((BottomSheetBehavior) settleTracker.b).l(settleTracker.d);
                }
                break;
            }


            case 0:
                MainActivity mainActivity = (MainActivity) target;

                // Unlike the 100 ms loop in case 1, this branch reposts with no delay, so it runs
                // again as soon as the handler's queue allows while playback continues.
                if (mainActivity.mediaPlayer != null && mainActivity.mediaPlayer.isPlaying()) {
                    int progress = RingtoneHelper.percentage(mainActivity.mediaPlayer.getCurrentPosition(), mainActivity.mediaPlayer.getDuration());
                    mainActivity.seekBar.setProgress(progress);

                    // Get the current ringtone item
                    RingtoneAdapter adapter = mainActivity.adapter;
                    int position = mainActivity.currentIndex;

                    try {
                        // The bounds check covers a list that has shrunk below currentIndex; any
                        // other failure while updating the row is caught and printed, so the loop
                        // still reschedules.
                        if (adapter.getItemCount() > position) {
                            Ringtone currentItem = (Ringtone) adapter.items.get(position);
                            currentItem.progress = progress; // Update the progress
                            adapter.notifyItemChanged(position); // Notify the adapter that this position has changed
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Schedule the next update
                    mainActivity.handler.postDelayed(this, 0);
                }
                break;

            // Every taskId without its own case lands here, so target must be a View;
            // SHOW_IMPLICIT makes this a non-explicit keyboard request.
            default:
                ((InputMethodManager) ((View) target).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((View) target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Builds the app set ID expiry task directly, with taskId fixed to 7.
     */
    public UiTaskRunnable(AppSetIdHolder appSetIdHolder) {
        this.taskId = 7;
        this.target = appSetIdHolder;
    }
}
