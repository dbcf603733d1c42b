/*
 * Validates feedback input and submits it through the repository. Empty content or an empty
 * contact each show the same failure message and stop. Otherwise fetchSignedToken runs on the IO
 * scheduler, delivers on the UI thread, and is bound to the view's lifecycle.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.free.music.player.musicfm.jp.music.R;

public class FeedbackPresenter extends BasePresenter<FeedbackView, MusicRepository> {

    public FeedbackPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }

    public void submitFeedback(String content, String contact) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the request.
        if (TextUtils.isEmpty(content)) {
            view.showMessage(view.getContext().getString(R.string.feedback_submit_defail));
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            view.showMessage(view.getContext().getString(R.string.feedback_submit_defail));
            return;
        }
        // Beyond super.onNext the returned token is not used: success shows a message and calls
        // view.success(). Errors are left to SubscriberBase, built with the view and true.
        model.fetchSignedToken(content, contact)
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.ui())
                .compose(view.bindToLifecycle())
                .subscribe(new SubscriberBase<String>(view, true) {
                    @Override
                    public void onNext(String token) {
                        super.onNext(token);
                        view.showMessage(view.getContext().getString(R.string.feedback_submit_success));
                        view.success();
                    }
                });

    }
}
