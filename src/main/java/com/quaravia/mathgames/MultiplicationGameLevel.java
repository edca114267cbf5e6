/*
 * Lets the player pick one of three multiplication levels with three check boxes that act as a
 * single choice. onCreate loads the saved level with SettingsStore.loadLevel, stores it in
 * AppConfig.level and checks the matching box. onCheckboxClicked saves a new choice, and Back
 * closes the screen.
 */
package com.quaravia.mathgames;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.math.kidsgame.counting.multiplicationtables.R;

public class MultiplicationGameLevel extends BaseAdActivity implements View.OnClickListener{

	Button backButton;
	private CheckBox levelACheckBox;
	private CheckBox levelBCheckBox;
	private CheckBox levelCCheckBox;	
	public SettingsStore prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplication_game_level);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Typeface customfont=Typeface.createFromAsset(getAssets(),SettingActivity.fontPath);
		// From API 14 the navigation and status bars are hidden and the layout is drawn beneath
		// them. On API 11 to 13 the bars are only dimmed with LOW_PROFILE, and older versions
		// change nothing.
		if (android.os.Build.VERSION.SDK_INT >= 14) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = 
            		View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
            				View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        } else if (android.os.Build.VERSION.SDK_INT >= 11) {
           getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

		// The boxes map in order to easy, medium and hard, both here and in onCheckboxClicked.
		levelACheckBox=(CheckBox)findViewById(R.id.checkBoxA);
		levelBCheckBox=(CheckBox)findViewById(R.id.checkBoxB);
		levelCCheckBox=(CheckBox)findViewById(R.id.checkBoxC);
		
		levelACheckBox.setTypeface(customfont);
		levelBCheckBox.setTypeface(customfont);
		levelCCheckBox.setTypeface(customfont);
		
		if(prefs==null){
			prefs=new SettingsStore("pref_name_save_setting_multiplication","pref_key_save_setting_multiplication");
		}
		
		// If the stored level matches none of the three levels, no box is checked.
		AppConfig.level=SettingsStore.loadLevel(this);
		if(AppConfig.level== AppConfig.levelEasy){
			levelACheckBox.setChecked(true);
			levelBCheckBox.setChecked(false);
			levelCCheckBox.setChecked(false);
        }else if(AppConfig.level== AppConfig.levelMedium){
        			levelACheckBox.setChecked(false);
        			levelBCheckBox.setChecked(true);
        			levelCCheckBox.setChecked(false);
        }else if(AppConfig.level== AppConfig.levelHard){
        			levelACheckBox.setChecked(false);
        			levelBCheckBox.setChecked(false);
        			levelCCheckBox.setChecked(true);
        }
		
		// Back only finishes this activity, which shows whatever screen is below it in the back
		// stack.
		backButton=(Button)findViewById(R.id.back);
		backButton.setTypeface(customfont);
		backButton.setOnClickListener(this);
		
	}
	
	/**
	 * Each case sets all three boxes, so exactly one stays checked even when the tapped box was
	 * already checked and the tap unchecked it. The choice is written to
	 * AppConfig.multiplicationLevel and saved; the game screens read it back through loadLevel
	 * when they are created.
	 */
	public void onCheckboxClicked(View view) {
		SoundManager.play(1);
	    switch(view.getId()) {
	        case R.id.checkBoxA:
	        		levelACheckBox.setChecked(true);
	        		levelBCheckBox.setChecked(false);
	        		levelCCheckBox.setChecked(false);
	        		AppConfig.multiplicationLevel = AppConfig.levelEasy;
	        		SettingsStore.saveLevel(this, AppConfig.multiplicationLevel);
	        		break;
	        case R.id.checkBoxB:
	        		levelBCheckBox.setChecked(true);
	        		levelCCheckBox.setChecked(false);
	        		levelACheckBox.setChecked(false);
            		AppConfig.multiplicationLevel = AppConfig.levelMedium;
            		SettingsStore.saveLevel(this, AppConfig.multiplicationLevel);
            		break;
	        case R.id.checkBoxC:
				levelCCheckBox.setChecked(true);
				levelACheckBox.setChecked(false);
				levelBCheckBox.setChecked(false);
    			AppConfig.multiplicationLevel = AppConfig.levelHard;
    			SettingsStore.saveLevel(this, AppConfig.multiplicationLevel);
    			break;
	        default: 
	       		break;
	      }
        	
	}
	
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
