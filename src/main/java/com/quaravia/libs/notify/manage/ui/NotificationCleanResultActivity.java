/*
 * Shows the screen that NotificationManageActivity opens after a clean, with a back icon that
 * closes it and a settings icon that opens NotificationSettingActivity.
 */
package com.quaravia.libs.notify.manage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.libs.notify.manage.ResourceIds.Id;
import com.quaravia.libs.notify.manage.ResourceIds.Layouts;
import com.quaravia.libs.notify.manage.ResourceIds.Strings;
import com.quaravia.libs.notify.manage.apps.AppUtils;

public class NotificationCleanResultActivity extends Activity implements View.OnClickListener {
    /**
     * Launches through AppUtils.start, the same helper this screen uses to open the settings
     * screen.
     */
    public static void start(Context context) {
        AppUtils.start(context, new Intent(context, NotificationCleanResultActivity.class));
    }

    private ImageView backIcon;
    private ImageView rightIcon;

    /**
     * Both icons share this listener and are told apart by view id; clicks from any other view do
     * nothing.
     */
    public void onClick(View view) {
        if (view.getId() == Id.back_icon) {
            finish();
        } else if (view.getId() == Id.right_icon) {
            AppUtils.start(this, new Intent(this, NotificationSettingActivity.class));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back_icon and right_icon views must exist in this layout, or the listener setup
        // below fails on a null view.
        setContentView(Layouts.notification_result_activity);
        this.backIcon = (ImageView) findViewById(Id.back_icon);
        this.rightIcon = (ImageView) findViewById(Id.right_icon);
        this.backIcon.setOnClickListener(this);
        this.rightIcon.setOnClickListener(this);
        TextView textView = (TextView) findViewById(Id.title);
        textView.setText(getString(Strings.notification_manage));
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
