/*
 * Adapts OkDownload's listener to a smaller Callback. Start, retry and connect events are dropped,
 * and progress becomes a percent with the file path. The end of a task becomes a finish or failure
 * report keyed by the task's file name, and a cancelled task reports nothing.
 */
package com.sydetra.music;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * An OkDownload listener that reports a task's progress, completion and failure by its file name.
 */
public class DownloadTaskListener extends DownloadListener1 {
    public interface Callback {
        /** name is the task's file name. */
        void onTaskFinished(DownloadTask task, String name);

        void onTaskFailed(DownloadTask task, String name, String error);

        /** The percent done and the file's path. */
        void onProgress(String name, int percent, String path);
    }

    private final Callback callback;

    public DownloadTaskListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // Multiplies before dividing, in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
        // 25. An unknown or zero total gives 0 instead of dividing by zero.
        int percent = totalLength <= 0 ? 0 : (int) (currentOffset * 100 / totalLength);
        // String.valueOf turns a null file into the text null.
        callback.onProgress(task.getFilename(), percent, String.valueOf(task.getFile()));
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        if (cause == EndCause.COMPLETED) {
            callback.onTaskFinished(task, task.getFilename());
        } else if (cause != EndCause.CANCELED) {
            // Any other end cause is a failure. The message comes from the real exception when
            // there is one; otherwise it is the end cause's constant name.
            callback.onTaskFailed(task, task.getFilename(), realCause != null ? String.valueOf(realCause.getMessage()) : cause.name());
        }
    }
}
