/*
 * Shows the saved level on three checkboxes and, on each tap, stores the pick in
 * AppConfig.additionLevel and saves it with SettingsStore.saveLevel. onCreate reads the saved
 * level into AppConfig.level to decide which box to tick, and the back button only finishes the
 * screen.
 */
package com.quaravia.mathgames;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Level screen whose three checkboxes act as one choice among levelEasy, levelMedium and
 * levelHard.
 */
public class GameLevel extends BaseAdActivity implements View.OnClickListener{

    private CheckBox firstLevelBox;
    private CheckBox secondLevelBox;
    private CheckBox thirdLevelBox;

    Button backButton;

    public SettingsStore settings;

    /**
     * Each branch ticks its own box and clears the other two, so tapping a ticked box keeps it
     * ticked. AppConfig.level is not changed here; only additionLevel and the saved value are.
     */
    public void onCheckboxClicked(View v) {
        SoundManager.play(1);
        switch(v.getId()) {
            case R.id.checkBoxA:
                firstLevelBox.setChecked(true);
                secondLevelBox.setChecked(false);
                thirdLevelBox.setChecked(false);

                AppConfig.additionLevel = AppConfig.levelEasy;
                SettingsStore.saveLevel(this,AppConfig.additionLevel);
                break;
            case R.id.checkBoxB:
                secondLevelBox.setChecked(true);
                thirdLevelBox.setChecked(false);
                firstLevelBox.setChecked(false);

                AppConfig.additionLevel = AppConfig.levelMedium;
                SettingsStore.saveLevel(this,AppConfig.additionLevel);
                break;
            case R.id.checkBoxC:
                thirdLevelBox.setChecked(true);
                secondLevelBox.setChecked(false);
                firstLevelBox.setChecked(false);

                AppConfig.additionLevel = AppConfig.levelHard;
                SettingsStore.saveLevel(this,AppConfig.additionLevel);
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_level);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface typeface = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);


        // API 14 and up hides the status and navigation bars, API 11 to 13 only uses low profile,
        // and older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= 14) {
            View decorView = getWindow().getDecorView();
            // Hide the status bar and the navigation bar.
            int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(visibility);
        } else if (Build.VERSION.SDK_INT >= 11) {
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }


        firstLevelBox = (CheckBox)findViewById(R.id.checkBoxA);
        secondLevelBox = (CheckBox)findViewById(R.id.checkBoxB);
        thirdLevelBox = (CheckBox)findViewById(R.id.checkBoxC);

        firstLevelBox.setTypeface(typeface);
        secondLevelBox.setTypeface(typeface);
        thirdLevelBox.setTypeface(typeface);

        // Created only when still null; these preference names differ from the ones the division
        // screens use.
        if (settings == null) {
            settings = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // A saved value matching none of the three levels leaves the boxes as the layout sets
        // them.
        AppConfig.level = SettingsStore.loadLevel(this);
        if (AppConfig.level == AppConfig.levelEasy) {
            firstLevelBox.setChecked(true);
            secondLevelBox.setChecked(false);
            thirdLevelBox.setChecked(false);
        } else if (AppConfig.level == AppConfig.levelMedium) {
            firstLevelBox.setChecked(false);
            secondLevelBox.setChecked(true);
            thirdLevelBox.setChecked(false);
        } else if (AppConfig.level == AppConfig.levelHard) {
            firstLevelBox.setChecked(false);
            secondLevelBox.setChecked(false);
            thirdLevelBox.setChecked(true);
        }


        backButton = (Button) findViewById(R.id.back);
        backButton.setTypeface(typeface);
        backButton.setOnClickListener(this);
        
    }



    /**
     * Only the back button is handled; it finishes without saving, since each checkbox tap has
     * already saved the level.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                SoundManager.play(1);
                finish();
                break;
            default:
                break;
        }
    }
}
