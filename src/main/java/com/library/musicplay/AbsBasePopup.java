/*
 * Base class for popups that act as a presenter's view. The content view is inflated from
 * getLayoutId and bound with ButterKnife, then initPresenter and initListeners run, and
 * onViewCreated attaches any presenter set by then. Show and dismiss keep a shared popup count in
 * AccountManager, skipping LoadPopup, and hiddenBySystem ensures each show is counted down once. A
 * listener registered with MyLifecycleObserver dismisses a showing popup on stop; onDestroy
 * removes it, detaches the presenter and unbinds views.
 */
package com.library.musicplay;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydetra.music.BatchView;
import com.sydetra.music.AccountManager;
import com.sydetra.music.BasePresenter;
import com.sydetra.music.LifecycleEvent;
import com.sydetra.music.LifecycleHelper;
import com.sydetra.music.MusicBaseActivity;
import com.sydetra.music.SpUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;

public abstract class AbsBasePopup<T extends BasePresenter> extends RxPopup implements BatchView {
    public Context context;
    public T presenter;
    public Unbinder unbinder;
    /**
     * True from a dismissal until the next onShow; while true, further onDismiss calls leave the
     * count alone. Example: a show makes the count 1, onStop dismisses it to 0 and sets the flag,
     * and the dismissal run again on resume keeps it at 0.
     */
    public boolean hiddenBySystem;

    public AbsBasePopup(Context context) {
        super(context);
        this.context = context;
        // Registered before initView and initData, so lifecycle events reach the popup from
        // construction on.
        MyLifecycleObserver.getInstance().addChangeListener(lifecycleObserver);
        initView(getRootView());
        initData();
    }

    public abstract int getLayoutId();
    public abstract void initView(View rootView);
    public abstract void initData();
    public abstract void initPresenter();
    public abstract void initListeners();

    @Override
    public View createContentView() {
        View inflate = inflate(getLayoutId());
        // The binding is kept so onDestroy can release it.
        unbinder = ButterKnife.bind(this, inflate);
        initPresenter();
        initListeners();
        return inflate;
    }

    /**
     * The loading and message methods cast context, so context must be a MusicBaseActivity or they
     * throw ClassCastException.
     */
    @Override
    public void hideLoading() {
        ((MusicBaseActivity) context).hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        ((MusicBaseActivity) context).showMessage(msg);
    }

    @Override
    public void onShow() {
        hiddenBySystem = false;
        if (!(this instanceof LoadPopup)) {
            // Every non-LoadPopup show adds one to the shared popup count. The first onDismiss
            // call after it takes one away, so the two stay paired.
            AccountManager.getInstance().setPopupCount(AccountManager.getInstance().getPopupCount() + 1);
        }
        super.onShow();
    }

    @Override
    public void onDismiss() {
        if (!(this instanceof LoadPopup) && !hiddenBySystem) {
            AccountManager.getInstance().setPopupCount(AccountManager.getInstance().getPopupCount() - 1);
        }
        hiddenBySystem = true;
        super.onDismiss();
    }

    @Override
    public void showLoading() {
        ((MusicBaseActivity) context).showLoading();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and cleared so it keeps no reference to this popup.
        if (null != presenter) {
            presenter.detach();
            presenter = null;
        }
        // Unbinder.EMPTY is skipped, and clearing the field makes a second onDestroy do nothing
        // here.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        MyLifecycleObserver.getInstance().removeChangeListener(lifecycleObserver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hiddenBySystem) {
            // hiddenBySystem is also set by onDismiss, so this runs the dismissal path again on
            // resume; the popup count was already taken down and stays.
            onDismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams composed with this transformer stop at the DESTROY_VIEW event.
        return bindUntilEvent(LifecycleEvent.DESTROY_VIEW);
    }

    /**
     * 系统显示监听
     */
    public void setSystemUiListener() {
        // Every system UI visibility change, such as the bars being shown again, reapplies the
        // immersive flags.
        getRootView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(visibility));
    }

    /**
     * 系统显示监听
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        applyImmersiveFlags();
    }

    public MyLifecycleObserver.StateListener lifecycleObserver = new MyLifecycleObserver.StateListener() {
        @Override
        public void onStop() {
            // Only a showing popup is counted down when the activity stops; the flag this sets is
            // what onResume checks.
            if (isShowing()) {
                onDismiss();
            }
        }

        @Override
        public void onPause() {
            LifecycleHelper.onPause(this);
        }

        @Override
        public void onResume() {
            LifecycleHelper.onResume(this);
        }

        @Override
        public void onStart() {
            LifecycleHelper.onStart(this);
        }

        @Override
        public void onDestroy() {
            LifecycleHelper.onDestroy(this);
        }
    };

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The listener is set only when the stored IS_ACTION_BAR preference is true, which
        // defaults to false when absent.
        if (SpUtils.getBoolean(getActivityContext(), "IS_ACTION_BAR", false)) {
            setSystemUiListener();
        }
        if (null != presenter) {
            presenter.attach(this);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Hides the system bars in immersive full-screen mode.
     */
    public void applyImmersiveFlags() {
        int uiOptions;
        // KITKAT and later use IMMERSIVE_STICKY, so swiped-in bars hide again by themselves; older
        // versions use LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getRootView().setSystemUiVisibility(uiOptions);
    }
}
