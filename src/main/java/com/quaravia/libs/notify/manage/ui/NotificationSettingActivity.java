/*
 * Drives a settings screen that turns notification collection on and off, lists per-app entries,
 * and picks an auto-clean period stored under "nc_auto_clean_dur". onCreate binds the views,
 * queues an AppLoadTask on TaskRunner, and gets the app list back through loadListener, which
 * fills the adapter and switches between the loading, list and empty views. Taps on the master row
 * or its switch go through onClick: with notification access granted, an enabled state opens a
 * confirmation dialog and a disabled state calls enableNotify. Without access, onClick opens the
 * permission guide and sets pendingEnable, and onResume finishes enabling once access is present.
 * onCheckedChanged pushes the switch back whenever a toggle disagrees with the stored state and
 * the permission.
 */
package com.quaravia.libs.notify.manage.ui;

import tasks.TaskRunner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.NotifyManager;
import com.quaravia.libs.notify.manage.NotifyTracker;
import com.quaravia.libs.notify.manage.PrefsHelper;
import com.quaravia.libs.notify.manage.R;
import com.quaravia.libs.notify.manage.adapter.SwitchListAdapter;
import com.quaravia.libs.notify.manage.apps.AppHolder;
import com.quaravia.libs.notify.manage.apps.AppLoadTask;
import com.quaravia.libs.notify.manage.apps.AppUtils;
import com.quaravia.libs.notify.manage.apps.NotifyLoader;
import com.quaravia.libs.notify.manage.apps.TimeFormat;
import com.quaravia.libs.notify.manage.model.AppInfo;
import com.quaravia.libs.notify.manage.ui.widget.AlohaPreference;
import com.quaravia.ui.guide.PermissionHelper;

import java.util.List;

/**
 * Settings screen for the notification collector: a master switch, the per-app switch list and the
 * auto-clean period. Handlers call NotifyConfig.getInstance before reading state, so each check
 * works from the stored config.
 */
public class NotificationSettingActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Row for the master setting; its checked state is set apart from notifySwitch, the switch
     * found inside it, so the handlers update both.
     */
    private AlohaPreference notifyPreference;
    private CompoundButton switchButton;
    private TextView titleView;
    private ImageView backIcon;
    /**
     * Set true just before the load task is queued and false at the top of onLoaded, so the
     * visibility checks in onLoaded always see false.
     */
    private boolean loading;
    private CompoundButton notifySwitch;
    /**
     * Set when the permission guide is opened from onClick. onResume clears it only once access is
     * present, so it stays set across resumes that still lack access.
     */
    private boolean pendingEnable;
    private View chooseCleanTimeView;
    TextView cleanTimeText;
    /**
     * Shared by both dialogs built in onClick; each listener dismisses whichever builder this
     * field holds when it runs.
     */
    AlohaDialog.Builder cleanDialog;
    private View cleanLayout;
    /**
     * Copied from AppHolder.context in onCreate and null before then, so the methods that read it
     * must run after onCreate.
     */
    private Context appContext;

    /**
     * Stores false under "nc_enable", unchecks both the inner switch and the row, refreshes the
     * list and reports the change to NotifyTracker. Called from the dialog's cancel button and
     * from onResume when the guide returns without access.
     */
    final void disableNotify() {
        NotifyConfig.getInstance(this);
        PrefsHelper.setBoolean(AppHolder.context, "nc_enable", false);
        notifySwitch.setChecked(false);
        notifyPreference.setChecked(false);
        adapter.notifyDataSetChanged();
        NotifyTracker.onDisabled(AppHolder.context);
    }

    /**
     * Checks the row, turns collection on through NotifyConfig and stamps the current time under
     * "nc_enable_start_t"; onClick later reads that stamp to count the days collection has been
     * on.
     */
    private void enableNotify() {
        // 开启通知栏
        notifyPreference.setChecked(true);

        NotifyConfig.getInstance(this);
        NotifyConfig.enable();

        PrefsHelper.putLong(appContext, "nc_enable_start_t", System.currentTimeMillis());

        adapter.notifyDataSetChanged();
    }

    private ListView listView;
    private SwitchListAdapter adapter;
    private NotifyLoader loader;

    /**
     * Receives the loaded list from NotifyLoader. onDestroy clears loader.listener, breaking the
     * link from the loader back to this listener.
     */
    private NotifyLoader.LoadListener loadListener = new NotifyLoader.LoadListener() {
        @Override
        public final void onLoaded(List<AppInfo> appInfos) {
            loading = false;
            findViewById(R.id.app_mgr__loading).setVisibility(loading ? View.VISIBLE : View.GONE);
            findViewById(R.id.app_mgr__loading_view).setVisibility(loading ? View.VISIBLE : View.GONE);

            // A null list and an empty list both show the empty view. Only a non-null list
            // replaces the adapter items, so on null the earlier rows stay in the adapter.
            boolean empty = appInfos == null || appInfos.isEmpty();
            findViewById(R.id.apps_listview).setVisibility(!empty && !loading ? View.VISIBLE : View.GONE);
            findViewById(R.id.app_mgr__empty_view).setVisibility(empty && !loading ? View.VISIBLE : View.GONE);
            findViewById(R.id.app_mgr__empty_view).setClickable(empty && !loading);

            if (appInfos != null) {
                // Clearing before adding makes a repeated load replace the rows instead of
                // appending to them.
                adapter.items.clear();
                adapter.items.addAll(appInfos);
                adapter.notifyDataSetChanged();
            }
        }
    };

    // true when notification access is not required or already granted
    private boolean hasNotifyPermission() {
        return !AppUtils.isListenerSupported() || AppUtils.hasNotificationAccess(this);
    }

    /**
     * Reverts toggles the state does not allow: switching off while collection is enabled and
     * access is granted springs back on, and switching on without access springs back off. Any
     * other change is left as it is; turning the feature on or off happens in onClick and the
     * dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotifyConfig.getInstance(this);
        if (NotifyConfig.isEnabled() && hasNotifyPermission() && !isChecked) {
            notifySwitch.setChecked(true);
        } else if (!hasNotifyPermission() && isChecked) {
            notifySwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.notification_manage || id == R.id.switch1) {

            // True is passed as the fallback for this key, so with no stored value and access
            // granted, a tap leads to the confirmation dialog rather than to enableNotify.
            boolean enable = PrefsHelper.getBoolean(NotificationSettingActivity.this, "nc_enable", true);

            boolean hasNotifyPermission = hasNotifyPermission();
            if (hasNotifyPermission) {
                // 已开启通知权限
                if (enable) {
                    // 显示取消启用提示弹窗询问用户意图
                    long startTime = appContext.getSharedPreferences(
                            "notify_collect", MODE_PRIVATE).
                            getLong("nc_enable_start_t", 0L);

                    // Day count since the stamp written by enableNotify; a missing stamp reads as
                    // 0L and is passed on as it is.
                    int days = TimeFormat.daysBetween(startTime, System
                            .currentTimeMillis());

                    String content = null;

                    // More than one day picks the two-argument string with the NotifyManager item
                    // count and the day count, so 3 days fills has_open_notifications with the
                    // count and "3". A count of 0 or 1 uses the one-argument string.
                    if (days > 1) {
                        content = String.format(appContext.getResources().getString(R.string
                                .has_open_notifications), String.valueOf(NotifyManager.getInstance
                                (appContext).items.size()), String
                                .valueOf(days));
                    } else {
                        content = String.format(appContext.getResources().getString(R.string
                                .has_open_notification), String.valueOf(NotifyManager.getInstance
                                (appContext).items.size()));
                    }

                    // The cancel button disables collection, while the confirm button, recoloured
                    // in the warning color, opens the system notification settings for this
                    // package instead.
                    cleanDialog = new AlohaDialog.Builder(this)
                            .create().setLayout(R.layout.common_dialog).setText(R.id.text_view, content)
                            .setText(R.id.confirm, getString(R.string.ok));
                    // confirm button in warning color
                    int confirmColor = appContext.getResources().getColor(R.color.dialog_confirm_warning);
                    TextView confirmView = (TextView) cleanDialog.dialog.contentView.findViewById(R.id.confirm);
                    confirmView.setVisibility(View.VISIBLE);
                    confirmView.setTextColor(confirmColor);
                    cleanDialog.setOnClickListener(R.id.cancel, new
                                    View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    disableNotify();
                                    cleanDialog.dismiss();
                                }
                            })
                            .setOnClickListener(R.id.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings
                                            .ACTION_APP_NOTIFICATION_SETTINGS);
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppHolder.context
                                            .getPackageName());
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The toast is shown when no screen handles the intent.
                                    ComponentName settings = intent.resolveActivity(AppHolder.context
                                            .getPackageManager());
                                    if (settings != null && !TextUtils.isEmpty(settings.flattenToString())) {
                                        startActivity(intent);
                                    } else {
                                        Toast toast = Toast.makeText(v
                                                        .getContext(), getResources()
                                                        .getString(R.string.permission_start),
                                                Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                    cleanDialog.dismiss();
                                }
                            });
                    cleanDialog.show();
                } else {
                    enableNotify();
                }
            } else {
                // 未开启显示提示对话框
                Intent returnApp = new Intent(v.getContext(), NotificationSettingActivity.class);
                // returnApp targets this activity; pendingEnable is then read in onResume when the
                // user comes back from the guide.
                PermissionHelper.showNotifyPermissionGuide(NotificationSettingActivity.this, returnApp);
                pendingEnable = true;
            }
        } else if (id == R.id.back_icon) {
            finish();
        } else if (id == R.id.choose_clean_time || id == R.id.clean_layout) {
            // Builds the auto-clean picker and marks the option matching the stored duration. -1,
            // and any value other than 1, 2, 7 or 15, marks the close option.
            cleanDialog = new AlohaDialog.Builder(NotificationSettingActivity.this).create()
                    .setLayout(R.layout.dialog_vertical);
            int dur = PrefsHelper.getInt(AppHolder.context, "nc_auto_clean_dur");
            int markId;

            if (dur != -1) {
                if (dur == 1) {
                    markId = R.id.oneDay_clean_img;
                } else if (dur == 2) {
                    markId = R.id.twoDay_clean_img;
                } else if (dur == 7) {
                    markId = R.id.sevenDay_clean_img;
                } else if (dur == 15) {
                    markId = R.id.fiftyDay_clean_img;
                } else {
                    markId = R.id.close_clean_img;
                }
            } else {
                markId = R.id.close_clean_img;
            }

            // Only the mark for the matched option is made visible; no other mark is touched here.
            cleanDialog.dialog.contentView.findViewById(markId).setVisibility(View.VISIBLE);

            // Each option sets the label, stores its day count, or -1 for close, under
            // "nc_auto_clean_dur" and dismisses. threeDay_clean stores 7 and fourDay_clean stores
            // 15, matching the seven_day and fifty_day labels and the marks chosen above.
            cleanDialog.setOnClickListener(R.id.close_clean, new View.OnClickListener() {
                        public void onClick(View view) {
                            cleanTimeText.setText(getString(R.string.close));
                            // Written straight to "notify_collect", the same file the start stamp
                            // is read from. apply() writes in the background.
                            SharedPreferences.Editor editor = AppHolder.context.getSharedPreferences("notify_collect", MODE_PRIVATE).edit();
                            editor.putInt("nc_auto_clean_dur", -1);
                            editor.apply();
                            cleanDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.oneDay_clean, new View.OnClickListener()

                    {
                        public void onClick(View view) {
                            cleanTimeText.setText(getString(R.string.one_day));
                            SharedPreferences.Editor editor = AppHolder.context.getSharedPreferences("notify_collect", MODE_PRIVATE).edit();
                            editor.putInt("nc_auto_clean_dur", 1);
                            editor.apply();
                            cleanDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.twoDay_clean, new View.OnClickListener()

                    {
                        public void onClick(View view) {
                            cleanTimeText.setText(getString(R.string.two_day));
                            SharedPreferences.Editor editor = AppHolder.context.getSharedPreferences("notify_collect", MODE_PRIVATE).edit();
                            editor.putInt("nc_auto_clean_dur", 2);
                            editor.apply();
                            cleanDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.threeDay_clean, new View.OnClickListener()

                    {
                        public void onClick(View view) {
                            cleanTimeText.setText(getString(R.string.seven_day));
                            SharedPreferences.Editor editor = AppHolder.context.getSharedPreferences("notify_collect", MODE_PRIVATE).edit();
                            editor.putInt("nc_auto_clean_dur", 7);
                            editor.apply();
                            cleanDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.fourDay_clean, new View.OnClickListener()

                    {
                        public void onClick(View view) {
                            cleanTimeText.setText(getString(R.string.fifty_day));
                            SharedPreferences.Editor editor = AppHolder.context.getSharedPreferences("notify_collect", MODE_PRIVATE).edit();
                            editor.putInt("nc_auto_clean_dur", 15);
                            editor.apply();
                            cleanDialog.dismiss();
                        }
                    }

            ).show();
        }
    }

    /**
     * Binds views and listeners, queues the app load on TaskRunner and sets the first switch state
     * and clean-time label from stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        appContext = AppHolder.context;

        notifyPreference = (AlohaPreference) findViewById(R.id.notification_manage);
        switchButton = (CompoundButton) findViewById(R.id.switch1);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.notification_setting));
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);

        // 初始化通知栏开关
        NotifyConfig.getInstance(this);
        // Seeds the row from NotifyConfig before any listener is attached below, so this first
        // value reaches no handler.
        notifyPreference.setCheckedSilent(NotifyConfig.isEnabled());

        listView = (ListView) findViewById(R.id.apps_listview);
        adapter = new SwitchListAdapter(NotificationSettingActivity.this);
        listView.setDivider(null);
        listView.setAdapter(adapter);

        loader = new NotifyLoader(this);
        // The listener is attached before the task is queued, so even a fast load finds it in
        // place.
        loader.listener = loadListener;
        loading = true;
        TaskRunner.execute(new AppLoadTask(loader));

        notifyPreference.setOnClickListener(this);

        // switchView may be null, so its checked-change listener is added only when it exists,
        // while checkedChangeListener on the row is set either way.
        if (notifyPreference.switchView != null) {
            notifyPreference.switchView.setOnCheckedChangeListener(this);
        }
        notifyPreference.checkedChangeListener = this;

        // notifySwitch and switchButton both use R.id.switch1, but notifySwitch searches only
        // inside the row, while switchButton searched the whole layout and took the first match.
        notifySwitch = (CompoundButton) notifyPreference.findViewById(R.id.switch1);

        switchButton.setOnClickListener(this);

        chooseCleanTimeView = findViewById(R.id.choose_clean_time);
        chooseCleanTimeView.setOnClickListener(this);
        cleanLayout = findViewById(R.id.clean_layout);
        cleanLayout.setOnClickListener(this);

        cleanTimeText = (TextView) findViewById(R.id.clean_time);
        // A duration outside -1, 1, 2, 7 and 15 leaves the label as the layout set it.
        int dur = PrefsHelper.getInt(AppHolder.context, "nc_auto_clean_dur");
        if (dur == -1) {
            cleanTimeText.setText(getString(R.string.close));
        } else if (dur == 1) {
            cleanTimeText.setText(getString(R.string.one_day));
        } else if (dur == 2) {
            cleanTimeText.setText(getString(R.string.two_day));
        } else if (dur == 7) {
            cleanTimeText.setText(getString(R.string.seven_day));
        } else if (dur == 15) {
            cleanTimeText.setText(getString(R.string.fifty_day));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous listener holds this activity as its enclosing instance, so clearing the
        // loader's reference also drops its path to the activity.
        loader.listener = null;
    }

    /**
     * Three checks run in order: the guide's return flag enables or disables once, a missing
     * permission forces both switches off and refreshes the list, and a pending enable from
     * onClick completes once access is present.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent() != null && getIntent().getExtras() != null) {
            Object objFlag = getIntent().getExtras().get("from_notification_permission");
            // The extra is cast to String, and the flag matches only when it equals this class's
            // simple name.
            if (TextUtils.equals((String) objFlag, NotificationSettingActivity.class.getSimpleName())) {
                // Removed before acting, so a later resume with the same intent does not run the
                // enable or disable again.
                getIntent().removeExtra("from_notification_permission");
                if (hasNotifyPermission()) {
                    enableNotify();
                } else {
                    disableNotify();
                }
            }
        }

        if (!hasNotifyPermission()) {
            notifySwitch.setChecked(false);
            notifyPreference.setChecked(false);
            adapter.notifyDataSetChanged();
        }

        // If access is still missing, pendingEnable stays true and the check runs again on the
        // next resume.
        if (pendingEnable)
        {
            if (hasNotifyPermission()) {
                enableNotify();
                pendingEnable = false;
            }
        }
    }
}
