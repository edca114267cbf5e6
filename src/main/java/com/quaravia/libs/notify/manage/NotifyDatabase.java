/*
 * Stores each captured notification as one row of the SQLite table items, whose primary key is
 * package, notification id and tag. Text fields are saved as plain strings, so styled text comes
 * back without its spans. save and keyArgs both write a null tag as an empty string, and
 * loadBefore turns an empty tag back into null, so one notification maps to one row.
 */
package com.quaravia.libs.notify.manage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaravia.libs.notify.manage.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The captured notifications, one row each, keyed by package, id and tag. Used from TaskRunner's
 * background queue only.
 */
final class NotifyDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "items";

    NotifyDatabase(Context context) {
        super(context, "notify_box.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tag is NOT NULL because it is part of the primary key, so callers turn a null tag into
        // an empty string before writing.
        db.execSQL("CREATE TABLE items (pkg TEXT NOT NULL, nid INTEGER NOT NULL, tag TEXT NOT NULL,"
                + " time INTEGER, title TEXT, summary TEXT, big_text TEXT, content TEXT, sub_text TEXT,"
                + " style INTEGER, path TEXT, PRIMARY KEY (pkg, nid, tag))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String text(CharSequence value) {
        return value != null ? value.toString() : null;
    }

    private static String[] keyArgs(NotificationItem item) {
        // The order matches the placeholders pkg, nid, tag in delete. The id goes in as text, and
        // SQLite compares it with the INTEGER column through type affinity.
        return new String[]{item.packageName, String.valueOf(item.id), item.tag != null ? item.tag : ""};
    }

    /** Adds the item, replacing the row of the same notification. */
    void save(NotificationItem item) {
        ContentValues values = new ContentValues();
        values.put("pkg", item.packageName);
        values.put("nid", item.id);
        values.put("tag", item.tag != null ? item.tag : "");
        values.put("time", item.time);
        values.put("title", text(item.title));
        values.put("summary", text(item.summary));
        values.put("big_text", text(item.bigText));
        values.put("content", text(item.content));
        values.put("sub_text", text(item.subText));
        values.put("style", item.style);
        values.put("path", item.path);
        // CONFLICT_REPLACE deletes the row with the same package, id and tag before inserting, so
        // a notification that is posted again keeps a single, updated row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(NotificationItem item) {
        getWritableDatabase().delete(TABLE, "pkg = ? AND nid = ? AND tag = ?", keyArgs(item));
    }

    void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The items posted before the time, newest first. */
    List<NotificationItem> loadBefore(long time) {
        List<NotificationItem> items = new ArrayList<>();
        // The bound is passed as a string and compared numerically through the column's integer
        // affinity. Passing Long.MAX_VALUE returns every row.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "time < ?", new String[]{String.valueOf(time)},
                null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                NotificationItem item = new NotificationItem();
                item.packageName = cursor.getString(cursor.getColumnIndexOrThrow("pkg"));
                item.id = cursor.getInt(cursor.getColumnIndexOrThrow("nid"));
                String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                // An empty tag becomes null again, which undoes the mapping done in save.
                item.tag = tag.isEmpty() ? null : tag;
                item.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                item.summary = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
                item.bigText = cursor.getString(cursor.getColumnIndexOrThrow("big_text"));
                item.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                item.subText = cursor.getString(cursor.getColumnIndexOrThrow("sub_text"));
                item.style = cursor.getInt(cursor.getColumnIndexOrThrow("style"));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                items.add(item);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a column lookup throws.
            cursor.close();
        }
        return items;
    }
}
