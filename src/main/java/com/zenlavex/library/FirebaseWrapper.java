/*
 * Initializes the default Firebase app with the activity's context.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.google.firebase.FirebaseApp;

public class FirebaseWrapper {
    public static void init(Activity activity) {
        FirebaseApp.initializeApp(activity);
    }
}
