package com.sydetra.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

/**
 * Recycles resources right away, but defers recycling to the main thread when called
 * while already recycling or when the load was cleared.
 */
public class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    public boolean isRecycling;

    /**
     * synchronized is reentrant, so a recycle() that recycles another resource re-enters here on
     * the same thread. isRecycling catches that case and posts the work to the main looper instead
     * of nesting. Cleared loads are always posted.
     */
    public synchronized void recycle(Resource<?> resource, boolean isLoadCleared) {
        if (isRecycling || isLoadCleared) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // 1 is the only code recycle sends. Any other message is left unhandled.
            if (message.what == 1) {
                ((Resource<?>) message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
