/*
 * Runnable that, when run, shows the stored message as a short Toast in the stored context.
 */
package net.jalnevan.core;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaseActivity pageCallback;
    final Context context;
    final String message;

    ToastRunnable(BaseActivity pageCallback, Context context, String message) {
        this.pageCallback = pageCallback;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, such as the main thread, so run() must
        // execute on one.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
