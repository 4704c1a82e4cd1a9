// Stand-in for the Kotlin extension of Firebase Realtime Database (com.google.firebase.database.ktx),
// which the registry does not serve: Firebase.database is the process's in-memory database.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
