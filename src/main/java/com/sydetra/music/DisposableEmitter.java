package com.sydetra.music;

public interface DisposableEmitter<T> extends Emitter<T> {

	void setDisposable(Disposable s);

	void setCancellable(Cancellable c);

	boolean isDisposed();
}
