package com.sydetra.music;

/**
 * Base presenter: holds the repository (model) and, while attached, the view.
 */
public class BasePresenter<V extends BatchView, M> implements MusicLoader {
    public V view;
    public M model;
    public Dispatcher dispatcher;

    public BasePresenter(M model, Dispatcher dispatcher) {
        this.model = model;
        this.dispatcher = dispatcher;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(BatchView view) {
        this.view = (V) view;
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
