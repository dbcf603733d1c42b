package com.sydetra.music;

/**
 * A feedback form, as FeedbackPresenter reports to it.
 */
public interface FeedbackView extends BatchView {
    void success();
}
