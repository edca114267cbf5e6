package com.quaravia.libs.notify.manage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A plain dialog around one layout, built step by step through its Builder.
 */
public class AlohaDialog extends Dialog {
    /** The inflated layout, once setLayout has run. */
    public View contentView;

    public AlohaDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds an AlohaDialog: create() makes it, setLayout() fills it, the setters bind its views.
     */
    public static class Builder {
        private final Activity activity;
        public AlohaDialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder create() {
            dialog = new AlohaDialog(activity);
            return this;
        }

        public Builder setLayout(int layoutRes) {
            dialog.contentView = activity.getLayoutInflater().inflate(layoutRes, null);
            dialog.setContentView(dialog.contentView);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) dialog.contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            dialog.contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
