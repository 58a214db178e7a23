// Stand-in for Firebase Realtime Database ValueEventListener (firebase-database not served).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
