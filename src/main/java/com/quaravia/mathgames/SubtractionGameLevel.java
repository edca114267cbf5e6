/*
 * Lets the player choose the subtraction difficulty with three checkboxes that behave as a single
 * choice. onCreate reads the stored level through SettingsStore.loadLevel into AppConfig.level and
 * checks the matching box. Tapping a box unchecks the other two, writes the level to
 * AppConfig.subtractionLevel and stores it with SettingsStore.saveLevel. The back button only
 * closes this screen.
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

public class SubtractionGameLevel extends BaseAdActivity implements View.OnClickListener {

    public SettingsStore settings;
    Button backButton;
    private CheckBox checkBoxA;
    private CheckBox checkBoxB;
    private CheckBox checkBoxC;
    /**
     * Each case checks its own box and clears the other two, since CheckBoxes do not exclude one
     * another; tapping the box that is already checked keeps it checked and saves the same level
     * again.
     */
    public void onCheckboxClicked(View view) {
        SoundManager.play(1);
        switch(view.getId()) {
            case R.id.checkBoxA:
                checkBoxA.setChecked(true);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                // Box A is easy, B medium and C hard, the same three levels the game screen uses
                // to pick its number range.
                AppConfig.subtractionLevel=AppConfig.levelEasy;
                SettingsStore.saveLevel(this, AppConfig.subtractionLevel);
                break;
            case R.id.checkBoxB:
                checkBoxB.setChecked(true);
                checkBoxC.setChecked(false);
                checkBoxA.setChecked(false);
                AppConfig.subtractionLevel=AppConfig.levelMedium;
                SettingsStore.saveLevel(this, AppConfig.subtractionLevel);
                break;
            case R.id.checkBoxC:
                checkBoxC.setChecked(true);
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                AppConfig.subtractionLevel=AppConfig.levelHard;
                SettingsStore.saveLevel(this, AppConfig.subtractionLevel);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes this screen, returning to whatever screen opened it.
            case  R.id.back:
                SoundManager.play(1);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtraction_game_level);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface face1 = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        // API 14 and up gets full immersive mode with navigation and status bars hidden; API 11 to
        // 13 only dims the system bars; older versions leave them unchanged.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_IMMERSIVE); // hide nav bar
        } else if (Build.VERSION.SDK_INT >= 11) { // honeycomb
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        checkBoxA = (CheckBox) findViewById(R.id.checkBoxA);
        checkBoxB = (CheckBox) findViewById(R.id.checkBoxB);
        checkBoxC = (CheckBox) findViewById(R.id.checkBoxC);
        checkBoxA.setTypeface(face1);
        checkBoxB.setTypeface(face1);
        checkBoxC.setTypeface(face1);
        if (settings == null) {
            settings = new SettingsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }

        // If the stored level matches none of the three, every box keeps its state from the
        // layout.
        AppConfig.level = SettingsStore.loadLevel(SubtractionGameLevel.this);

        if (AppConfig.level == AppConfig.levelEasy) {
            checkBoxA.setChecked(true);
            checkBoxB.setChecked(false);
            checkBoxC.setChecked(false);
        } else if (AppConfig.level == AppConfig.levelMedium) {
            checkBoxA.setChecked(false);
            checkBoxB.setChecked(true);
            checkBoxC.setChecked(false);
        } else if (AppConfig.level == AppConfig.levelHard) {
            checkBoxA.setChecked(false);
            checkBoxB.setChecked(false);
            checkBoxC.setChecked(true);
        }

        backButton = (Button)findViewById(R.id.back);
        backButton.setTypeface(face1);
        backButton.setOnClickListener(this);

    }

}
