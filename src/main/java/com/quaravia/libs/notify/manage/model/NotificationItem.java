package com.quaravia.libs.notify.manage.model;

/**
 * One captured notification, as listed by the notification box. Items with the same package, id
 * and tag stand for the same notification: a newer one replaces the older.
 */
public final class NotificationItem {
    public int id;
    public String packageName;
    public String tag;
    /** Folder holding the saved images: icon.png (large icon) and banner.png (big picture). */
    public String path;
    public long time;
    public CharSequence title;
    public CharSequence summary;
    public CharSequence bigText;
    public CharSequence content;
    public CharSequence subText;
    /** 0 normal, 2 big text, 3 big picture. */
    public int style;

    /** True when both stand for the same notification. */
    public boolean sameAs(NotificationItem other) {
        return id == other.id && packageName.equals(other.packageName)
                && String.valueOf(tag).equals(String.valueOf(other.tag));
    }
}
