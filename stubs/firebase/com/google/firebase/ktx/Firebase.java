/*
 * Stand-in for the Firebase Kotlin extensions' entry object com.google.firebase.ktx.Firebase
 * (firebase-common-ktx), reached from Java as Firebase.INSTANCE.
 */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
