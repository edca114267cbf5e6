/*
 * Shows three subtraction problems at once and lets the player type all three differences, then
 * marks each typed answer green or red. onCreate binds the views, loads the difficulty into
 * AppConfig.level, adds text watchers and draws the first set with nextQuestion. The verify button
 * appears only while all three fields hold text. Tapping it parses the entries and calls
 * checkAnswers, which compares them with diff1 to diff3. Next draws a new set and clears the
 * fields. Both the back button and system back open SubtractionActivity and close this screen.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Random;

public class SubtractionGame4Activity extends BaseAdActivity implements View.OnClickListener {

	/**
	 * The two numbers of each problem are kept in the order they were drawn; nextQuestion decides
	 * which one is shown on top.
	 */
	int firstNum1;
	int secondNum1;
	TextView signView;
	TextView num1TopText, num1BottomText;
	int firstNum2;
	int secondNum2;
	TextView sign1View, sign2View;
	TextView num2TopText, num2BottomText;
	int firstNum3;
	int secondNum3;
	TextView equalsView;
	TextView num3TopText, num3BottomText;
	TextView equals1View;
	/**
	 * Expected answers, computed as larger minus smaller, so each is zero or more.
	 */
	int diff1;
	public SettingsStore prefs;
	TextView equals2View;
	int diff2;
	int diff3;
	LinearLayout gameLayout;
	/**
	 * Parsed player entries; they start at 0 and are only overwritten when a field parses.
	 */
	int userAnswer1;
	int userAnswer2;
	int userAnswer3;
	TextView nextButton;
	TextView verifyButton;

	String diff1Text;
	String diff2Text;
	String diff3Text;

	String answer1Text;
	EditText ans1Edit;
	String answer2Text;
	EditText ans2Edit;
	String answer3Text;
	EditText ans3Edit;
	ImageView backButton;

	/**
	 * Colors each field on its own, then plays one sound for the whole set. For example, entries
	 * 3, 5, 0 against differences 3, 4, 0 turn the first and third green and the second red, and
	 * sound 3 plays because not all three match.
	 */
	private void checkAnswers() {
		if (userAnswer1 == diff1) {
			ans1Edit.setTextColor(Color.GREEN);
		} else {
			ans1Edit.setTextColor(Color.RED);
		}
		if (userAnswer2 == diff2) {
			ans2Edit.setTextColor(Color.GREEN);
		} else {
			ans2Edit.setTextColor(Color.RED);
		}
		if (userAnswer3 == diff3) {
			ans3Edit.setTextColor(Color.GREEN);
		} else {
			ans3Edit.setTextColor(Color.RED);
		}

		if ((userAnswer1 == diff1) && (userAnswer2 == diff2)
				&& (userAnswer3 == diff3)) {
			SoundManager.play(2);
		} else {
			SoundManager.play(3);
		}
	}

	/**
	 * Back starts a new SubtractionActivity and closes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, SubtractionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Sound 1 plays for every click, before the click is handled.
		SoundManager.play(1);
		switch (v.getId()) {
		case R.id.next:
			// The new numbers are drawn first, then the fields are reset. Clearing the text fires
			// the watchers, which keep verify hidden because the fields are now empty. Colors and
			// backgrounds go back to white on s1Color because checkAnswers left them green or red.
			nextQuestion();
			ans1Edit.setText("");
			ans2Edit.setText("");
			ans3Edit.setText("");
			ans1Edit.setTextColor(Color.WHITE);
			ans2Edit.setTextColor(Color.WHITE);
			ans3Edit.setTextColor(Color.WHITE);
			ans1Edit.setBackgroundResource(R.color.s1Color);
			ans2Edit.setBackgroundResource(R.color.s1Color);
			ans3Edit.setBackgroundResource(R.color.s1Color);
			break;
		case R.id.verify:
			// Next becomes visible as soon as verify is tapped, even when parsing fails.
			nextButton.setVisibility(View.VISIBLE);
			try {
				answer1Text = ans1Edit.getText().toString();
				// The fields are parsed in order, so a failure stops the later ones from being
				// parsed, and those keep their previous values.
				userAnswer1 = Integer.parseInt(answer1Text);

				answer2Text = ans2Edit.getText().toString();
				userAnswer2 = Integer.parseInt(answer2Text);

				answer3Text = ans3Edit.getText().toString();
				userAnswer3 = Integer.parseInt(answer3Text);
			} catch (Exception e) {
				Toast.makeText(SubtractionGame4Activity.this,
						"Please Answer All and Try Again", Toast.LENGTH_LONG)
						.show();
			} finally {
				// Because this sits in finally, checkAnswers runs even after the toast. It
				// compares whatever values the userAnswer fields hold at that point.
				checkAnswers();
			}
			break;
		case R.id.bck:
			// Hides the soft keyboard from the focused view before leaving this screen.
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			Intent intent = new Intent(this, SubtractionActivity.class);
			// With CLEAR_TOP, if SubtractionActivity is already in the task, the activities above
			// it are removed rather than stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subtraction_game4);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Typeface titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/ARLRDBD.TTF");
		Typeface buttonFont = Typeface.createFromAsset(getAssets(),
				SettingActivity.fontPath);

		sign1View = (TextView) findViewById(R.id.sgn1);
		sign1View.setTypeface(titleFont);

		equals1View = (TextView) findViewById(R.id.eql1);
		equals1View.setTypeface(titleFont);

		sign2View = (TextView) findViewById(R.id.sgn2);
		sign2View.setTypeface(titleFont);

		equals2View = (TextView) findViewById(R.id.eql2);
		equals2View.setTypeface(titleFont);

		signView = (TextView) findViewById(R.id.sgn);
		signView.setTypeface(titleFont);

		equalsView = (TextView) findViewById(R.id.eql);
		equalsView.setTypeface(titleFont);

		num1TopText = (TextView) findViewById(R.id.n11);
		num1TopText.setTypeface(titleFont);

		num1BottomText = (TextView) findViewById(R.id.n21);
		num1BottomText.setTypeface(titleFont);

		num2TopText = (TextView) findViewById(R.id.n12);
		num2TopText.setTypeface(titleFont);

		num2BottomText = (TextView) findViewById(R.id.n22);
		num2BottomText.setTypeface(titleFont);

		num3TopText = (TextView) findViewById(R.id.n1);
		num3TopText.setTypeface(titleFont);

		num3BottomText = (TextView) findViewById(R.id.n2);
		num3BottomText.setTypeface(titleFont);

		ans1Edit = (EditText) findViewById(R.id.ans1);
		ans1Edit.setTypeface(titleFont);
		ans1Edit.setFilters(new InputFilter[] { new RangeInputFilter("0", "100") });
		ans1Edit.setPaintFlags(ans1Edit.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		ans2Edit = (EditText) findViewById(R.id.ans2);
		ans2Edit.setTypeface(titleFont);
		ans2Edit.setPaintFlags(ans2Edit.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		ans2Edit.setFilters(new InputFilter[] { new RangeInputFilter("0", "100") });


		ans3Edit = (EditText) findViewById(R.id.ans);
		ans3Edit.setTypeface(titleFont);
		ans3Edit.setPaintFlags(ans3Edit.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		ans3Edit.setFilters(new InputFilter[] { new RangeInputFilter("0", "100") });
		backButton = (ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);

		verifyButton = (TextView) findViewById(R.id.verify);
		verifyButton.setTypeface(buttonFont);
		verifyButton.setOnClickListener(this);

		nextButton = (TextView) findViewById(R.id.next);
		nextButton.setTypeface(buttonFont);
		nextButton.setOnClickListener(this);

		gameLayout = (LinearLayout) findViewById(R.id.l4);

		// Both buttons start hidden. The watchers show verify, and the verify click shows next.
		nextButton.setVisibility(View.GONE);
		verifyButton.setVisibility(View.GONE);

		View decorView = getWindow().getDecorView();
		// Hides the navigation bar; with sticky immersive mode it hides again after the user
		// swipes it in.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
		// ADJUST_PAN pans the window so that the focused answer field stays visible above the
		// keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open on entry, since every answer is typed.
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting_subtraction",
					"pref_key_save_setting_subtraction");
		}
		// nextQuestion reads AppConfig.level, so the level has to be loaded before the first call
		// below.
		AppConfig.level = SettingsStore.loadLevel(this);

		loadInterstitialAd();

		// The same check is installed on all three fields, so verify shows only when none of them
		// is empty, whichever field changed.
		ans1Edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String answer1 = ans1Edit.getText().toString();
				String answer2 = ans2Edit.getText().toString();
				String answer3 = ans3Edit.getText().toString();
				if ((!answer1.equals(""))
						&& (!answer2.equals(""))
						&& (!answer3.equals(""))
						) {
					verifyButton.setVisibility(View.VISIBLE);
				} else {
					verifyButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same visibility check as the first watcher, triggered by edits to the second field.
		ans2Edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String answer1 = ans1Edit.getText().toString();
				String answer2 = ans2Edit.getText().toString();
				String answer3 = ans3Edit.getText().toString();
				if ((!answer1.equals(""))
						&& (!answer2.equals(""))
						&& (!answer3.equals(""))
						) {
					verifyButton.setVisibility(View.VISIBLE);
				} else {
					verifyButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same visibility check, triggered by edits to the third field.
		ans3Edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String answer1 = ans1Edit.getText().toString();
				String answer2 = ans2Edit.getText().toString();
				String answer3 = ans3Edit.getText().toString();
				if ((!answer1.equals(""))
						&& (!answer2.equals(""))
						&& (!answer3.equals(""))
						) {
					verifyButton.setVisibility(View.VISIBLE);
				} else {
					verifyButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Draws the first set and sets the starting colors that the next button restores later.
		nextQuestion();
		ans1Edit.setTextColor(Color.WHITE);
		ans2Edit.setTextColor(Color.WHITE);
		ans3Edit.setTextColor(Color.WHITE);
		ans1Edit.setBackgroundResource(R.color.s1Color);
		ans2Edit.setBackgroundResource(R.color.s1Color);
		ans3Edit.setBackgroundResource(R.color.s1Color);

	}

	/**
	 * Hides both buttons, resets the background and draws three new pairs using the range for the
	 * current level. It then places the larger number of each pair on top and stores its
	 * difference.
	 */
	private void nextQuestion() {
		verifyButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		gameLayout.setBackgroundResource(R.color.s1Color);

		Random rand = new Random();

		// Easy draws from 1 to 10, medium from 1 to 30 and hard from 1 to 98. If the level matches
		// none of these, the numbers keep their previous values.
		if (AppConfig.level == AppConfig.levelEasy) {
			firstNum1 = rand.nextInt(10) + 1;
			secondNum1 = rand.nextInt(10) + 1;
			firstNum2 = rand.nextInt(10) + 1;
			secondNum2 = rand.nextInt(10) + 1;
			firstNum3 = rand.nextInt(10) + 1;
			secondNum3 = rand.nextInt(10) + 1;
		} else if (AppConfig.level == AppConfig.levelMedium) {
			firstNum1 = rand.nextInt(30) + 1;
			secondNum1 = rand.nextInt(30) + 1;
			firstNum2 = rand.nextInt(30) + 1;
			secondNum2 = rand.nextInt(30) + 1;
			firstNum3 = rand.nextInt(30) + 1;
			secondNum3 = rand.nextInt(30) + 1;
		} else if (AppConfig.level == AppConfig.levelHard) {
			firstNum1 = rand.nextInt(98) + 1;
			secondNum1 = rand.nextInt(98) + 1;
			firstNum2 = rand.nextInt(98) + 1;
			secondNum2 = rand.nextInt(98) + 1;
			firstNum3 = rand.nextInt(98) + 1;
			secondNum3 = rand.nextInt(98) + 1;
		}
		// The larger number is always shown on top so the difference stays non-negative
		if (firstNum1 > secondNum1) {
			diff1 = firstNum1 - secondNum1;
			num1TopText.setText(Integer.toString(firstNum1));
			num1BottomText.setText(Integer.toString(secondNum1));
		} else {
			// Equal numbers land here as well. For example, 7 and 7 gives a difference of 0 with 7
			// over 7, while 3 and 8 shows 8 over 3 with a difference of 5.
			diff1 = secondNum1 - firstNum1;
			num1TopText.setText(Integer.toString(secondNum1));
			num1BottomText.setText(Integer.toString(firstNum1));
		}
		if (firstNum2 > secondNum2) {
			diff2 = firstNum2 - secondNum2;
			num2TopText.setText(Integer.toString(firstNum2));
			num2BottomText.setText(Integer.toString(secondNum2));
		} else {
			diff2 = secondNum2 - firstNum2;
			num2BottomText.setText(Integer.toString(firstNum2));
			num2TopText.setText(Integer.toString(secondNum2));
		}
		if (firstNum3 > secondNum3) {
			diff3 = firstNum3 - secondNum3;
			num3TopText.setText(Integer.toString(firstNum3));
			num3BottomText.setText(Integer.toString(secondNum3));
		} else {
			diff3 = secondNum3 - firstNum3;
			num3BottomText.setText(Integer.toString(firstNum3));
			num3TopText.setText(Integer.toString(secondNum3));
		}

		diff1Text = Integer.toString(diff1);
		diff2Text = Integer.toString(diff2);
		diff3Text = Integer.toString(diff3);

	}

	/**
	 * Makes each field focusable and requests focus in turn, so the last request, on ans3Edit,
	 * decides where focus ends up.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ans1Edit.setFocusableInTouchMode(true);
		ans1Edit.requestFocus();
		ans2Edit.setFocusableInTouchMode(true);
		ans2Edit.requestFocus();
		ans3Edit.setFocusableInTouchMode(true);
		ans3Edit.requestFocus();
	}

}
