// Stand-in for Firebase components' ComponentContainer (com.google.firebase:firebase-components).
// The code only passes it along, so it declares no members.
package com.google.firebase.components;

public interface ComponentContainer {
}
