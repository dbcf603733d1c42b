/*
 * Adapts Retrofit calls whose declared return type is MusicObservable<X>. It asks RxJava 3's
 * synchronous adapter for Observable<X> and wraps what that adapter produces. MusicApi methods can
 * therefore declare MusicObservable, while sending the request and reporting errors stay RxJava's
 * work.
 */
package com.sydetra.music;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Lets server calls return MusicObservable: RxJava 3's adapter makes the Observable (the call runs
 * on the subscribing thread; an HTTP error reaches onError), which is then wrapped.
 */
public final class MusicCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory rxFactory = RxJava3CallAdapterFactory.createSynchronous();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so other factories
        // are tried; a raw MusicObservable with no type argument is declined too.
        if (getRawType(returnType) != MusicObservable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type valueType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For MusicObservable<Result<String>> this builds Observable<Result<String>>, so the
        // RxJava adapter reports Result<String> as the body type the converter must parse.
        Type observableType = TypeToken.getParameterized(Observable.class, valueType).getType();
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> rxAdapter =
                (CallAdapter<Object, Observable<Object>>) rxFactory.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, MusicObservable<Object>>() {
            @Override
            public Type responseType() {
                return rxAdapter.responseType();
            }

            @Override
            public MusicObservable<Object> adapt(Call<Object> call) {
                return new MusicObservable<>(rxAdapter.adapt(call));
            }
        };
    }
}
