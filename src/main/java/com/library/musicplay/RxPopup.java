/*
 * Wraps a subclass's content view in a focusable, full-window PopupWindow. The content sits in a
 * FrameLayout at popupGravity, and the rest of the window is dimmed when dimEnabled is set. An
 * outside tap (when outsideTouchable) or the back key dismisses it while cancelable allows. The
 * constructor calls setupComponent, createContentView and onViewCreated in that order. showPopup
 * and dismiss drive the window, the optional animators and the static SHOWING set, and each step
 * is pushed into lifecycleSubject for streams bound with bindUntilEvent. When the host activity is
 * destroyed, an observer closes the window and calls onDestroy.
 */
package com.library.musicplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sydetra.music.LifecycleEvent;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Base of the app's popups: a full-window PopupWindow over the host activity that holds the
 * content view at its gravity, optional dim and show/hide animators, and publishes its lifecycle
 * for Rx streams. It goes away for good when the host activity is destroyed.
 */
public abstract class RxPopup {
    /** The popups now showing. */
    public static final java.util.Set<RxPopup> SHOWING = new java.util.LinkedHashSet<>();
    private final Context hostContext;
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream bound after
     * showPopup still starts from START.
     */
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    public PopupWindow window;
    public FrameLayout container;
    public View popupView;
    public int popupGravity = Gravity.CENTER;
    public int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean outsideTouchable = true;
    public boolean cancelable = true;
    public boolean dimEnabled = true;
    public EditText autoFocusView;
    /**
     * True only while a hide animator runs; it stops a second dismiss and is cleared in the
     * dismiss listener.
     */
    public boolean dismissing;

    public RxPopup(Context context) {
        this.hostContext = context;
        setupComponent();
        // Runs inside this constructor, before a subclass's own field initializers, so
        // createContentView must not read subclass fields.
        popupView = createContentView();
        container = new FrameLayout(context);
        container.setFocusableInTouchMode(true);
        container.addView(popupView, contentParams());
        container.setOnClickListener(v -> {
            if (outsideTouchable && cancelable) {
                dismiss();
            }
        });
        // Makes taps on the content consume themselves, so only taps on the surrounding container
        // reach the dismiss listener above.
        popupView.setClickable(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            // Only the key release acts. A subclass onKeyDown returning true keeps the popup open,
            // and with cancelable false the release is still consumed, so back does nothing.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onKeyDown(event)) {
                    return true;
                }
                if (cancelable) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every close, including the direct window.dismiss calls from the animator end and
        // the activity observer. SHOWING, dismissing and DESTROY_VIEW are therefore handled only
        // here.
        window.setOnDismissListener(() -> {
            dismissing = false;
            SHOWING.remove(this);
            onDismiss();
            lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        });
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Closes without the hide animator; the dismiss listener still runs before
                    // onDestroy emits DESTROY.
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                    onDestroy();
                }
            });
        }
        onViewCreated(popupView);
    }

    FrameLayout.LayoutParams contentParams() {
        ViewGroup.LayoutParams lp = popupView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        // popupHeight wins unless it is WRAP_CONTENT. With popupHeight WRAP_CONTENT and a content
        // height of 300 the result is 300; with popupHeight 500 it is 500; without content params
        // it is popupHeight itself.
        int height = popupHeight != ViewGroup.LayoutParams.WRAP_CONTENT || lp == null ? popupHeight : lp.height;
        return new FrameLayout.LayoutParams(width, height, popupGravity);
    }

    /** Runs before the content view is created; subclasses build their injector here. */
    public void setupComponent() {
    }

    public abstract View createContentView();

    public View inflate(int layoutId) {
        // Inflating against a throwaway FrameLayout without attaching it keeps the layout root's
        // width and height as params, which contentParams reads.
        return LayoutInflater.from(hostContext).inflate(layoutId, new FrameLayout(hostContext), false);
    }

    public void onViewCreated(View contentView) {
    }

    /**
     * getRootView, getPopupView and getContentView all return the content view, not the container.
     */
    public View getRootView() {
        return popupView;
    }

    public View getPopupView() {
        return popupView;
    }

    public View getContentView() {
        return popupView;
    }

    public Context getContext() {
        return hostContext;
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. For other contexts it returns
     * null; then showPopup does nothing and no destroy observer is added.
     */
    public Activity getActivity() {
        Context c = hostContext;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Context getActivityContext() {
        Activity activity = getActivity();
        return activity != null ? activity : hostContext;
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
        popupView.setLayoutParams(contentParams());
    }

    public void setPopupHeight(int height) {
        popupHeight = height;
        popupView.setLayoutParams(contentParams());
    }

    public void setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setFocusable(boolean focusable) {
        window.setFocusable(focusable);
    }

    public void setSoftInputMode(int mode) {
        window.setSoftInputMode(mode);
    }

    public void setClippingEnabled(boolean enabled) {
        window.setClippingEnabled(enabled);
    }

    public void setDimEnabled(boolean enabled) {
        dimEnabled = enabled;
    }

    /** The edit text gets the focus and the keyboard when the popup shows. */
    public void setAutoFocus(EditText editText, boolean autoFocus) {
        autoFocusView = autoFocus ? editText : null;
    }

    /** Back key while showing; true consumes it. */
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    public Animator createShowAnimator() {
        return null;
    }

    public Animator createHideAnimator() {
        return null;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showPopup() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        container.setBackgroundColor(dimEnabled ? 0x99000000 : Color.TRANSPARENT);
        // Anchored to the decor view at 0,0 so the MATCH_PARENT window covers the activity; the
        // content's placement comes from the container's gravity.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // The container must hold focus for its key listener to receive the back key.
        container.requestFocus();
        SHOWING.add(this);
        lifecycleSubject.onNext(LifecycleEvent.START);
        onShow();
        // Posted so the animator and the keyboard request run after the window is attached and
        // laid out.
        container.post(() -> {
            Animator animator = createShowAnimator();
            if (animator != null) {
                animator.start();
            }
            if (autoFocusView != null) {
                autoFocusView.requestFocus();
                InputMethodManager imm = (InputMethodManager) hostContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(autoFocusView, 0);
            }
        });
    }

    public void dismiss() {
        // Returns while closed or while a hide animation runs, so a double tap closes the popup
        // once.
        if (!isShowing() || dismissing) {
            return;
        }
        Animator animator = createHideAnimator();
        if (animator == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                window.dismiss();
            }
        });
        animator.start();
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        // An override that skips super leaves DESTROY unemitted, so streams bound to it keep
        // running.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        // Streams composed with this complete when lifecycleSubject emits the given event; with
        // DESTROY_VIEW they end when the popup closes.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
