/*
 * Adds ways to an RxJava emitter to attach a Disposable or Cancellable and to check whether it has
 * been disposed.
 */
package com.sydetra.music;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableEmitter<T> extends Emitter<T> {

	void setDisposable(Disposable s);

	void setCancellable(Cancellable c);

	boolean isDisposed();
}
