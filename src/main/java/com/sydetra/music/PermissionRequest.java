/*
 * Wraps the runtime permission check and request in an Observable for one activity. request checks
 * the permissions when subscribed. If any is missing, it finds or adds the RequestFragment, which
 * has no view. That fragment opens the system dialog, emits the combined answer on a
 * PublishSubject, then completes. The fragment is kept by tag, so repeat requests reuse it.
 */
package com.sydetra.music;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks for runtime permissions and reports, once, whether all of them are granted. Permissions
 * already held give true at once; otherwise the system asks the user through a fragment without
 * a view added to the activity.
 */
public class PermissionRequest {
    static final String TAG = "PermissionRequest";

    public final FragmentActivity activity;

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // Deferred so the check runs at each subscription, not when request is called.
        return Observable.defer(() -> {
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    /**
     * With no permissions given, the loop never runs and the answer is true.
     */
    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, so requestPermissions can be called on it
            // right after.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the user's answer to the system's permission dialog. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        public PublishSubject<Boolean> result;

        Observable<Boolean> request(String[] permissions) {
            // While an answer is pending, a second call gets the same subject and its permissions
            // are not asked for.
            if (result == null) {
                result = PublishSubject.create();
                requestPermissions(permissions, REQUEST_CODE);
            }
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // An empty result, as when the request is interrupted, counts as denied; e.g. grants
            // {GRANTED, DENIED} give false.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            // The field is cleared before emitting so the next request opens a new dialog.
            PublishSubject<Boolean> subject = result;
            result = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
