/*
 * Caches app data in a SQLite database: JSON lists stored by string key in open_talk, alert JSON
 * by id in table_alert, plus a reconnecting-contact table and a sent-request table that are
 * created and cleared here. A shared instance comes from getInstance. Most public methods call
 * open() to place the helper's writable connection in the database field, later calls reuse it,
 * and close() does nothing. Values are serialized with Gson. Exceptions raised while reading or
 * serializing are reported to Crashlytics and swallowed. A database upgrade adds any missing
 * tables and then sends the stored FCM token to the server.
 */
package com.alsanex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CacheDatabase {
    /**
     * Single cached instance. The Context from the first getInstance call is kept, and contexts
     * passed later are ignored.
     */
    private static CacheDatabase instance;
    /**
     * Schema version given to SQLiteOpenHelper; raising it runs onUpgrade on existing databases.
     */
    private final int databaseVersion = 5;
    private final String logTag = "DBAdapter";
    private final String databaseName = "alsanex.db";
    private final String keyColumn = "key";
    private final String valueColumn = "value";
    private final String idColumn = "id";
    /**
     * Holds one JSON value per key only because saveList updates an existing key instead of
     * inserting a second row.
     */
    private final String createAlsaNexTable = "create table if not exists open_talk (key text, value text);";
    /**
     * Alerts are inserted without checking for an existing id, so saving the same id twice stores
     * two rows.
     */
    private final String createAlertTable = "create table if not exists table_alert (id text, value text);";
    public final String reconnectingContactTable = "table_reconnecting_contact";

    private final String nameColumn = "name";
    private final String userIdColumn = "user_id";
    private final String usernameColumn = "username";
    private final String profilePicColumn = "profile_pic";
    private final String cityColumn = "city";
    private final String stateColumn = "state";
    private final String countryColumn = "country";
    private final String timeColumn = "time";
    private final String lastTalkedTimeColumn = "last_talked_time";
    private final String typeColumn = "type";
    private final String locationColumn = "location";
    private final String sentRequestJsonColumn = "sent_request_json";
    private final String isSentColumn = "is_sent";
    public static String enabledFlag = "1";
    public static String disabledFlag = "0";

    /**
     * Built from the column constants, but "if not exists" means a table already on disk keeps its
     * old columns even if a constant changes.
     */
    private final String createReconnectingContactTable = "create table if not exists " + reconnectingContactTable + " (" + nameColumn + " text, " + userIdColumn + " text, " + usernameColumn + " text, " + profilePicColumn + " text, " + cityColumn + " text, " + stateColumn + " text, " + countryColumn + " text, " + timeColumn + " datetime, " + lastTalkedTimeColumn + " datetime, " + isSentColumn + " text, " + locationColumn + " text);";
    private final String createSentRequestTable = "create table if not exists table_sent_request (request_id text, time datetime, type text, sent_request_json text);";
    private final Context context;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;


    public CacheDatabase(Context context) {
        this.context = context;
        // Creates only the helper; no connection opens until open() calls getWritableDatabase.
        this.databaseHelper = new DatabaseHelper(context);
    }

    public static synchronized CacheDatabase getInstance(Context context) {
        // Synchronized so that concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new CacheDatabase(context);
        }
        return instance;
    }
    /**
     * Builds an FCM update request from stored preferences, with fcm_id and user_id defaulting to
     * empty strings and a timestamp of the current time, then enqueues it through Retrofit. The
     * response is not used; onFinish only dismisses the progress dialog through DialogUtils.
     */
    private void updateFcmToken() throws Exception{
        FacebookModel facebookModel = new FacebookModel();
        facebookModel.setFcm_id(AppPreferences.getString(AlsaNex.getAppContext(), "fcm_id",""));
        facebookModel.setUser_id(AppPreferences.getString(AlsaNex.getAppContext(),"user_id",""));
        facebookModel.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(facebookModel);

        ApiClient.createApi().updateFcmRequest(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {


            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

            }

        });
    }

    /**
     * Finds the JSON stored for key in open_talk and parses it as an array of clazz, returning a
     * new list with null elements dropped. A missing key, null JSON or any exception gives an
     * empty list. Example: stored "[{...},null]" parsed with Foo[].class returns a one-element
     * list.
     */
    public <T> List<T> getArray(String key, Class<T[]> clazz) {
        try {
            open();
            String query = "Select * from open_talk where key = ?";
            Cursor cursor = this.database.rawQuery(query, new String[]{String.valueOf(key)});
            // If several rows share the key, only the first is read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String json = cursor.getString(cursor.getColumnIndex(this.valueColumn));
                // The cursor is closed before parsing, so a Gson failure cannot leave it open.
                cursor.close();
                close();
                Object[] items = new Gson().fromJson(json, clazz);
                ArrayList list = new ArrayList();
                if (items != null) {
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null) {
                            list.add((T) items[i]);
                        }
                    }
                }
                return list;
            }
            cursor.close();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Empties all four tables but keeps them, so no schema work is needed afterwards.
     */
    public void clearAll() {
        open();
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ");
        sb.append("open_talk");
        this.database.execSQL(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("delete from ");
        sb2.append("table_alert");
        this.database.execSQL(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("delete from ");
        sb3.append("table_sent_request");
        this.database.execSQL(sb3.toString());
        this.database.execSQL("delete from " + this.reconnectingContactTable);
        close();
    }

    /**
     * Always inserts a new row. HTML escaping is disabled so characters such as < and = stay
     * literal in the stored JSON.
     */
    public void saveAlert(String id, Alert alert) {
        open();
        ContentValues contentValues = new ContentValues();
        try {
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(alert);
            // String concatenation turns a null id into the text "null".
            contentValues.put(this.idColumn, "" + id);
            contentValues.put(this.valueColumn, json);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        this.database.insert("table_alert", null, contentValues);
        close();
    }

    /**
     * Serializes list to JSON and writes it under key: the existing row for that key is updated,
     * otherwise a new row is inserted.
     */
    public <T> void saveList(String key, List<T> list) {
        open();
        ContentValues contentValues = new ContentValues();
        try {
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(list);
            contentValues.put(this.keyColumn, key);
            contentValues.put(this.valueColumn, json);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        String[] keyArgs = new String[]{String.valueOf(key)};
        String query = "Select * from open_talk where key = ?";
        // Existence is checked with a query because open_talk has no unique constraint on key for
        // an insert conflict to catch.
        Cursor countCursor = this.database.rawQuery(query, keyArgs);
        boolean exists = countCursor.getCount() > 0;
        countCursor.close();
        if (exists) {
            this.database.update("open_talk", contentValues, "key= ?", keyArgs);
        } else {
            this.database.insert("open_talk", null, contentValues);
        }
        close();
    }

    /**
     * Returns true when at least one row with this id was removed; all rows saved under the same
     * id go together.
     */
    public boolean deleteAlert(String id) {
        SQLiteDatabase db = this.database;
        StringBuilder sb = new StringBuilder();
        sb.append(this.idColumn);
        sb.append(" = ?");
        return db.delete("table_alert", sb.toString(), new String[]{String.valueOf(id)}) > 0;
    }


    /**
     * Returns the stored JSON string of every alert row without parsing it, or an empty list when
     * the table is empty.
     */
    public List<String> getAlerts() {
        open();
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = this.database.rawQuery("Select * from table_alert", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The do-while loop relies on count > 0 above to guarantee a first row.
            do {
                list.add(cursor.getString(cursor.getColumnIndex(this.valueColumn)));
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
        return list;
    }

    /**
     * getWritableDatabase creates or upgrades the file on first use, running onCreate or
     * onUpgrade, and hands back the helper's cached connection on later calls.
     */
    public CacheDatabase open() throws SQLException {
        this.database = this.databaseHelper.getWritableDatabase();
        return this;
    }

    // The shared connection is kept open between calls.
    public void close() {
    }

    /**
     * An inner class rather than a static one, so it can read the outer instance's name, version
     * and create statements.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, CacheDatabase.this.databaseName, null, CacheDatabase.this.databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CacheDatabase.this.createAlsaNexTable);
            db.execSQL(CacheDatabase.this.createAlertTable);
            db.execSQL(CacheDatabase.this.createReconnectingContactTable);
            db.execSQL(CacheDatabase.this.createSentRequestTable);
        }

        /**
         * Tables are only ever added, never dropped, so cached rows survive an upgrade; upgrades
         * from 5 or above return without changes.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            StringBuilder sb = new StringBuilder();
            sb.append("onUpgrade: oldVersion : ");
            sb.append(oldVersion);
            sb.append("- new_icon version : ");
            sb.append(newVersion);
            Log.d("DBAdapter", sb.toString());
            // Versions 1-3 lack the later tables; only upgrades from 1-4 refresh the FCM token.
            if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3) {
                // "if not exists" lets these statements run even when a table is already present.
                // Example: an upgrade from 2 to 5 creates the three later tables and then calls
                // updateFcmToken.
                db.execSQL(CacheDatabase.this.createAlertTable);
                db.execSQL(CacheDatabase.this.createReconnectingContactTable);
                db.execSQL(CacheDatabase.this.createSentRequestTable);
            } else if (oldVersion != 4) {
                return;
            }
            try {
                // The request is only queued during the upgrade, and a failure to build it is
                // logged rather than aborting the upgrade.
                updateFcmToken();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


}
