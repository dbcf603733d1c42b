/*
 * When run, looks up the stored result for key through AdLoader2 and passes the result and its
 * items to the callback, always returning null.
 */
package com.sydetra.music;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;

public final class ResultTask implements Callable {
  public final AdLoader2 repository;

  public final String key;

  public final ResultCallback callback;

  public ResultTask(AdLoader2 repository, String key, ResultCallback callback) {
    this.repository = repository;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public final Object call() throws Exception {
    // Any exception from queryResult or from the callback propagates out of call to whatever runs
    // this task.
    LoadResult it = AdLoader2.queryResult(repository, key);

    // Without items the callback gets an empty list instead of null.
    if(it.getItems()!=null){
      callback.onResult(it.getResult(),it.getItems());

    }else{
      callback.onResult(it.getResult(),zzu.zzl());
    }
    return null;
  }
}
