/*
 * Offers one static generic method building a SongUrlPresenter from a repository model and
 * dispatcher.
 */
package com.sydetra.music;

public final class SongUrlPresenterFactory implements PresenterFactory {

     public static  <T extends BaseRepository> SongUrlPresenter<T> create(T model, Dispatcher mainDispatcher){
       return  new SongUrlPresenter<>(model,mainDispatcher);
   }
}
