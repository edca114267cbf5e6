package com.quaravia.libs.notify.manage.model;

/**
 * A launcher app in the per-app list of the settings screen; checked means its notifications are
 * collected. Sorted by label.
 */
public final class AppInfo implements Comparable<AppInfo> {
    public String packageName;
    public String label;
    public boolean checked;

    public AppInfo(String packageName, String label, boolean checked) {
        this.packageName = packageName;
        this.label = label;
        this.checked = checked;
    }

    @Override
    public int compareTo(AppInfo other) {
        return label.compareToIgnoreCase(other.label);
    }
}
