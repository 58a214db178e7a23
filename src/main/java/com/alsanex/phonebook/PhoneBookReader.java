package com.alsanex.phonebook;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the device's contacts provider, sorted by name.
 */
public class PhoneBookReader {

    private final Context context;

    public PhoneBookReader(Context context) {
        this.context = context;
    }

    public ArrayList<PhoneContact> readContacts() {
        ArrayList<PhoneContact> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new PhoneContact(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return contacts;
    }
}
