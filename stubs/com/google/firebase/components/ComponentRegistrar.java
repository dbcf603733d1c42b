// Stand-in for Firebase components' ComponentRegistrar (com.google.firebase:firebase-components).
// The code only holds and returns it, so it declares no members.
package com.google.firebase.components;

public interface ComponentRegistrar {
}
