/*
 * Runs one of several deferred jobs on whatever thread executes it, with kind choosing the branch
 * and target, payload and context cast to the types that branch expects. Kind 0 fills in the
 * duration of each ringtone in a list by reading its raw resource. Kinds 1 and 2 replay lifecycle
 * calls into a LifecycleCallback, in order, for two different host types.
 */
package app.ringtone;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.c0_2;

import java.io.IOException;
import java.util.ArrayList;

import app.ringtone.model.Ringtone;
import ui.ViewHost;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run, and so also the types that target, payload and context must hold;
     * a mismatch fails with a ClassCastException only when run executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object context;
    public CallbackRunnable(Object target, Object payload, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0:
                // Fills in the duration of every ringtone from its raw resource
                ArrayList<Ringtone> ringtones = (ArrayList<Ringtone>) this.payload;
                int size = ringtones.size();
                // Each lookup runs synchronously on this thread. An IOException ends the loop with
                // a RuntimeException, so the ringtones after the failing one keep their previous
                // duration.
                for (int i = 0; i < size; i++) {
                    final Ringtone ringtone = ringtones.get(i);
                    try {
                        ringtone.duration = RingtoneHelper.getRingtoneDuration((Context) this.context, ringtone.fileName);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
            case 1: {
                b0_2 host = (b0_2) this.target;
                // Each threshold is tested on its own, so the callback receives the calls in order
                // up to the point c has reached: for c = 3 it gets onCreate, onStart and onResume;
                // for c = 0 it gets nothing. onCreate gets the bundle stored under the key in
                // context when d is non-null, and null otherwise.
                if (host.c > 0) {
                    ((LifecycleCallback) this.payload).onCreate(host.d != null ? host.d.getBundle((String) this.context) : null);
                }
                if (host.c >= 2) {
                    ((LifecycleCallback) this.payload).onStart();
                }

                if (host.c >= 3) {
                    ((LifecycleCallback) this.payload).onResume();
                }

                if (host.c >= 4) {
                    ((LifecycleCallback) this.payload).onStop();
                }

                if (host.c >= 5) {
                    ((LifecycleCallback) this.payload).onDestroy();
                }
                break;
            }
            case 2: {
                c0_2 host = (c0_2) this.target;
                // Same replay as kind 1, read from a c0_2 host instead.
                if (host.c > 0) {
                    ((LifecycleCallback) this.payload).onCreate(host.d != null ? host.d.getBundle((String) this.context) : null);
                }
                if (host.c >= 2) {
                    ((LifecycleCallback) this.payload).onStart();
                }

                if (host.c >= 3) {
                    ((LifecycleCallback) this.payload).onResume();
                }

                if (host.c >= 4) {
                    ((LifecycleCallback) this.payload).onStop();
                }

                if (host.c >= 5) {
                    ((LifecycleCallback) this.payload).onDestroy();
                }
                 break;
            }
            default:
                View view = (View)this.context;
                if(view != null) {
                    ((ViewHost)this.target).getClass();
                }
        }

    }
}
