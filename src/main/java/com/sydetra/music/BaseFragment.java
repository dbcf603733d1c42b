/*
 * Ties a fragment to its presenter and lifecycle. onCreate builds the fragment component, and
 * onCreateView inflates and binds views. onViewCreated then injects, attaches, sets up views and
 * loads data, in that order. onDestroyView undoes this: it emits DESTROY_VIEW, detaches the
 * presenter and unbinds the views. Loading and message calls are forwarded to a MusicBaseActivity
 * host.
 */
package com.sydetra.music;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.state.App;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Base of the app's fragments. Its hooks run in this order: createContentView, (views bound),
 * initPresenter (injection), attach, initViews, refreshData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BatchView {
    public P presenter;
    public DaoSession daoSession;
    public FragmentComponent fragmentComponent;
    public Unbinder unbinder;
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /** Injects the presenter (and session) through fragmentComponent. */
    public abstract void initPresenter();

    public abstract void initViews(View view);

    /** Loads what the fragment shows. */
    public abstract void refreshData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component exists from onCreate, before initPresenter runs in onViewCreated. The cast
        // requires the running Application to be an App.
        fragmentComponent = AppComponentImpl.builder().setAppModule(((App) AppContext.getInstance()).getAppComponent()).build();
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        // Views are bound right after inflation, so initViews and refreshData can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach happens only if initPresenter has set presenter. If it stays null, the fragment
        // runs without a presenter and detach is skipped as well.
        initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initViews(view);
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted first, so bound streams stop before the presenter loses its view
        // and before the views are unbound.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        if (presenter != null) {
            presenter.detach();
        }
        // Unbinder.EMPTY has nothing to release. Setting the field to null keeps a later
        // onDestroyView from unbinding twice.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // A fragment's view can be destroyed and rebuilt while the fragment lives, so streams
        // bound here end with the view rather than the fragment.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, LifecycleEvent.DESTROY_VIEW);
    }

    @Override
    public void showLoading() {
        Activity activity = getActivity();
        // Loading indicators exist only in a MusicBaseActivity host; in any other host these calls
        // do nothing.
        if (activity instanceof MusicBaseActivity) {
            ((MusicBaseActivity) activity).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity instanceof MusicBaseActivity) {
            ((MusicBaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        Activity activity = getActivity();
        if (activity instanceof MusicBaseActivity) {
            ((MusicBaseActivity) activity).showMessage(message);
        } else if (message != null && !message.isEmpty()) {
            ToastUtils.show(message);
        }
    }
}
