// Stand-in for Firebase's com.google.firebase.inject.Provider (com.google.firebase:firebase-components).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
