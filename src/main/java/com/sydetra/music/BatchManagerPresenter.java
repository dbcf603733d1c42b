package com.sydetra.music;

/**
 * Presenter of the batch screen (BatchManagerActivity). The screen works on the player service's
 * list itself, so this only carries the view and the repository.
 */
public class BatchManagerPresenter extends BasePresenter<BatchView, MusicRepository> {

    public BatchManagerPresenter(MusicRepository model, Dispatcher dispatcher) {
        super(model, dispatcher);
    }
}
