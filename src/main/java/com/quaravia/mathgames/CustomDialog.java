/*
 * Acts as a yes/no confirmation screen. Yes closes this activity, also closes the task's affinity
 * stack where the platform supports it, and opens the device home screen. No closes only this
 * screen, returning to the activity beneath it.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

public class CustomDialog extends BaseAdActivity implements View.OnClickListener {
    Button yesButton;
    Button noButton;
    TextView dialogText;


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_yes:
                // finish only schedules the close, so the calls after it still run.
                finish();
                // finishAffinity exists from API 16, so on older devices only this screen closes
                // before home opens.
                if (Build.VERSION.SDK_INT >= 16)
                    finishAffinity();
                Intent i = new Intent(Intent.ACTION_MAIN);
                // An ACTION_MAIN intent with CATEGORY_HOME starts the launcher, leaving the app in
                // the background.
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                System.out.println("After Finish ::");
                startActivity(i);
                break;
            case R.id.btn_no:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // One asset Typeface is loaded first and shared by both buttons and the message text.
        Typeface type = Typeface.createFromAsset(getAssets(),SettingActivity.fontPath);

        yesButton = findViewById(R.id.btn_yes);
        yesButton.setTypeface(type);
        noButton = findViewById(R.id.btn_no);
        noButton.setTypeface(type);
        dialogText = findViewById(R.id.txt_dia);
        dialogText.setTypeface(type);

        // Both buttons route to this class's onClick, which tells them apart by view id.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }


}
