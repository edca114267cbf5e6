/*
 * Runs a three-problem addition round. nextQuestion draws six operands, with the range set by
 * AppConfig.level, stores the three sums and shows only the operands. Text watchers on the three
 * answer fields show Verify only while all three are non-empty. Verify parses the fields into the
 * answer ints, then checkAnswers colours each field and reveals Next. Next draws a fresh round and
 * clears the fields. AppConfig.level must be loaded in onCreate before the first nextQuestion, and
 * both the back key and the back button return to AdditionActivity with CLEAR_TOP.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Random;

public class AdditionGame4Activity extends BaseAdActivity implements View.OnClickListener{
	TextView leftText1, rightText1, leftText2, rightText2, leftText3, rightText3, sign1Text, sign2, sign3, equals1,equals2,equals3;
	EditText answer1Field, answer2Field, answer3Field;
	String answerString1, answerString2, answerString3, sumString1, sumString2,sumString3;
	/**
	 * Sums are written by nextQuestion and answers by the Verify click; checkAnswers compares them
	 * row by row, so firstSum pairs with firstAnswer and so on.
	 */
	int secondSum, firstSum, thirdSum, firstAnswer, secondAnswer, leftOperand1, rightOperand1, leftOperand2, rightOperand2, leftOperand3, rightOperand3;
	/**
	 * The other answers also start at 0 by Java default, so all three hold 0 until the first
	 * successful parse.
	 */
	int thirdAnswer = 0;
	TextView nextButton,verifyButton;
	ImageView backButton;
	LinearLayout rootLayout;
	Animation flipAnimation;
    public SettingsStore prefs;

	/**
	 * Both buttons are hidden first, so a new round can only be checked once the watchers see all
	 * three fields filled, and only advanced after checkAnswers shows Next.
	 */
	private void nextQuestion() {
		nextButton.setVisibility(View.GONE);
		verifyButton.setVisibility(View.GONE);
		rootLayout.setBackgroundResource(R.color.s1Color);

		Random random = new Random();
		// Each operand is 1..10, 1..30 or 1..98 by level, so sums run 2..20, 2..60 or 2..196. If
		// the level matches none of the three levels, the operands keep their previous values (0
		// before the first round).
		if (AppConfig.level  == AppConfig.levelEasy) {
			leftOperand1 = random.nextInt(10) + 1 ;
			rightOperand1 = random.nextInt(10) + 1 ;
			leftOperand2 = random.nextInt(10) + 1 ;
			rightOperand2 = random.nextInt(10) + 1 ;
			leftOperand3 = random.nextInt(10) + 1 ;
			rightOperand3 = random.nextInt(10) + 1 ;
		}
		else if (AppConfig.level  == AppConfig.levelMedium){
			leftOperand1 = random.nextInt(30) + 1 ;
			rightOperand1 = random.nextInt(30) + 1 ;
			leftOperand2 = random.nextInt(30) + 1 ;
			rightOperand2 = random.nextInt(30) + 1 ;
			leftOperand3 = random.nextInt(30) + 1 ;
			rightOperand3 = random.nextInt(30) + 1 ;
		}
		else if (AppConfig.level  == AppConfig.levelHard){
			leftOperand1 = random.nextInt(98) + 1 ;
			rightOperand1 = random.nextInt(98) + 1 ;
			leftOperand2 = random.nextInt(98) + 1 ;
			rightOperand2 = random.nextInt(98) + 1 ;
			leftOperand3 = random.nextInt(98) + 1 ;
			rightOperand3 = random.nextInt(98) + 1 ;
		}


		// Example: on the easy level with 7 and 9, firstSum is 16, which checkAnswers later
		// compares with the parsed first answer.
		firstSum = leftOperand1 + rightOperand1;
		secondSum = leftOperand2 + rightOperand2;
		thirdSum = leftOperand3 + rightOperand3;
		sumString1 = Integer.toString(firstSum);
		sumString2 = Integer.toString(secondSum);
		sumString3 = Integer.toString(thirdSum);

		// Only the operands are displayed; the sums stay in fields for checking.
		leftText1.setText(Integer.toString(leftOperand1));
		rightText1.setText(Integer.toString(rightOperand1));
		leftText2.setText(Integer.toString(leftOperand2));
		rightText2.setText(Integer.toString(rightOperand2));
		leftText3.setText(Integer.toString(leftOperand3));
		rightText3.setText(Integer.toString(rightOperand3));

	}
	/**
	 * Each field is coloured on its own, so one row can turn green while another turns red.
	 */
	private void checkAnswers() {
		if(firstAnswer == firstSum )
			answer1Field.setTextColor(Color.GREEN);
        else
			answer1Field.setTextColor(Color.RED);


		if(secondAnswer == secondSum)
			answer2Field.setTextColor(Color.GREEN);
		else
			answer2Field.setTextColor(Color.RED);

		if(thirdAnswer == thirdSum)
			answer3Field.setTextColor(Color.GREEN);
		else
			answer3Field.setTextColor(Color.RED);

		// The sound depends on all three rows together: play(2) only when every answer matches its
		// sum, otherwise play(3), even if two rows are right.
		if(firstAnswer == firstSum && secondAnswer == secondSum && thirdAnswer == thirdSum) {
			SoundManager.play(2);
		}
		else {
			SoundManager.play(3);
		}
		// Next appears after every check, right or wrong, so the player can move on without
		// correcting.
		nextButton.setVisibility(View.VISIBLE);
	}
	@Override
	public void onBackPressed() {
		// super is not called: AdditionActivity is started and this activity finishes.
		Intent intent = new Intent(this, AdditionActivity.class);
		// CLEAR_TOP brings back an AdditionActivity already in the task and closes the activities
		// above it; finish also removes this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		// The click sound plays for every handled view before the switch picks the action.
		SoundManager.play(1);
		switch(v.getId()) {
			case R.id.bck:
				// The keyboard is hidden before leaving, since onCreate forces it open with
				// SHOW_FORCED.
				View view = this.getCurrentFocus();
				if (view != null) {  
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				Intent intent = new Intent(this, AdditionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			case R.id.next:
				// nextQuestion hides Verify. Clearing the fields below fires the text watchers,
				// which keep Verify hidden until all three fields are filled again.
				nextQuestion();
				answer1Field.setText("");
				answer2Field.setText("");
				answer3Field.setText("");
				// Colours and backgrounds are reset after clearing, undoing the green or red set
				// by checkAnswers.
				answer1Field.setTextColor(Color.WHITE);
				answer2Field.setTextColor(Color.WHITE);
				answer3Field.setTextColor(Color.WHITE);
				answer1Field.setBackgroundResource(R.color.s1Color);
				answer2Field.setBackgroundResource(R.color.s1Color);
				answer3Field.setBackgroundResource(R.color.s1Color);
				break;
			case R.id.verify:
				try {

					answerString1 = answer1Field.getText().toString();
					// parseInt throws on an empty or non-numeric field. The parses run in order,
					// so a failure leaves that answer and any later ones with their previous
					// values.
					firstAnswer = Integer.parseInt(answerString1);
					answerString2 = answer2Field.getText().toString();
					secondAnswer = Integer.parseInt(answerString2);
					answerString3 = answer3Field.getText().toString();
					thirdAnswer = Integer.parseInt(answerString3);
				} catch (Exception e) {
					Toast.makeText(this, "Please Answer All and Try Again", Toast.LENGTH_LONG).show();
				} finally {
					// Because of finally, checkAnswers also runs after the toast, comparing
					// whatever answer values are held and showing Next.
					checkAnswers();
				}
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addition_game4);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The operands, signs and fields use the bundled font; the two buttons use the font at
		// SettingActivity.fontPath.
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
		final Typeface custom_font1 = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		
		leftText1 = (TextView)findViewById(R.id.n11);	
		leftText1.setTypeface(custom_font);
		rightText1 = (TextView)findViewById(R.id.n21);	
		rightText1.setTypeface(custom_font);
		leftText2 = (TextView)findViewById(R.id.n12);	
		leftText2.setTypeface(custom_font);
		rightText2 = (TextView)findViewById(R.id.n22);	
		rightText2.setTypeface(custom_font);
		leftText3 = (TextView)findViewById(R.id.n1);	
		leftText3.setTypeface(custom_font);
		rightText3 = (TextView)findViewById(R.id.n2);	
		rightText3.setTypeface(custom_font);
		answer1Field = (EditText)findViewById(R.id.ans1);	
		answer1Field.setTypeface(custom_font);
		answer1Field.setPaintFlags(answer1Field.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Each answer field gets a RangeInputFilter built from the strings "1" and "999"; the
		// largest hard-level sum, 98 + 98 = 196, fits in three digits.
		answer1Field.setFilters(new InputFilter[]{ new RangeInputFilter("1", "999")});
		answer2Field = (EditText)findViewById(R.id.ans2);	
		answer2Field.setTypeface(custom_font);
		answer2Field.setPaintFlags(answer2Field.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		answer2Field.setFilters(new InputFilter[]{ new RangeInputFilter("1", "999")});
		answer3Field = (EditText)findViewById(R.id.ans);	
		answer3Field.setTypeface(custom_font);
		answer3Field.setPaintFlags(answer3Field.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		answer3Field.setFilters(new InputFilter[]{ new RangeInputFilter("1", "999")});
		backButton = (ImageView)findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		verifyButton = (TextView)findViewById(R.id.verify);
		verifyButton.setTypeface(custom_font1);
		verifyButton.setOnClickListener(this);
		nextButton = (TextView)findViewById(R.id.next);
		nextButton.setTypeface(custom_font1);
		nextButton.setOnClickListener(this);

		sign1Text = (TextView)findViewById(R.id.sgn1);	
		sign1Text.setTypeface(custom_font);
		equals1 = (TextView)findViewById(R.id.eql1);	
		equals1.setTypeface(custom_font);
		sign2 = (TextView)findViewById(R.id.sgn2);	
		sign2.setTypeface(custom_font);
		equals2 = (TextView)findViewById(R.id.eql2);	
		equals2.setTypeface(custom_font);
		sign3 = (TextView)findViewById(R.id.sgn);	
		sign3.setTypeface(custom_font);
		equals3 = (TextView)findViewById(R.id.eql);	
		equals3.setTypeface(custom_font);
		rootLayout = (LinearLayout)findViewById(R.id.l4);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
		// Both buttons start hidden; Verify is shown through the text watchers and Next through
		// checkAnswers.
		nextButton.setVisibility(View.GONE);
		verifyButton.setVisibility(View.GONE);

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// ADJUST_PAN pans the window so the focused answer field stays visible above the keyboard
		// instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");
		}
		// Must run before nextQuestion below, which picks the operand ranges from AppConfig.level.
		AppConfig.level = SettingsStore.loadLevel(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open at start so the player can type without tapping a field first.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
		// The three watchers are identical and each reads all three fields, so typing in any one
		// re-evaluates Verify from the full state: "12", "", "7" hides it, and "12", "5", "7"
		// shows it.
		answer1Field.addTextChangedListener(new TextWatcher() {
			public final void afterTextChanged(Editable m) { }
			public final void beforeTextChanged(CharSequence m, int i,int j,int k) { }
			public final void onTextChanged(CharSequence s, int i,int j,int k) {
				String a = answer1Field.getText().toString();
				String b = answer2Field.getText().toString();
				String c = answer3Field.getText().toString();
				
				if(a.equals("") || b.equals("") || c.equals("")){
					verifyButton.setVisibility(View.GONE);
				}	
				else{
					verifyButton.setVisibility(View.VISIBLE);
				}
			}
		});

		answer2Field.addTextChangedListener(new TextWatcher() {
			public final void afterTextChanged(Editable m) { }
			public final void beforeTextChanged(CharSequence m, int i,int j,int k) { }
			public final void onTextChanged(CharSequence s, int i,int j,int k) {
				String a = answer1Field.getText().toString();
				String b = answer2Field.getText().toString();
				String c = answer3Field.getText().toString();

				if(a.equals("") || b.equals("") || c.equals("")){
					verifyButton.setVisibility(View.GONE);
				}
				else{
					verifyButton.setVisibility(View.VISIBLE);
				}
			}
		});

		answer3Field.addTextChangedListener(new TextWatcher() {
			public final void afterTextChanged(Editable m) { }
			public final void beforeTextChanged(CharSequence m, int i,int j,int k) { }
			public final void onTextChanged(CharSequence s, int i,int j,int k) {
				String a = answer1Field.getText().toString();
				String b = answer2Field.getText().toString();
				String c = answer3Field.getText().toString();

				if(a.equals("") || b.equals("") || c.equals("")){
					verifyButton.setVisibility(View.GONE);
				}
				else{
					verifyButton.setVisibility(View.VISIBLE);
				}
			}
		});
		// The first round is drawn after the watchers are attached and the level is loaded.
		nextQuestion();
		// Starts the fields white on the round background, matching the reset done by Next.
		answer1Field.setTextColor(Color.WHITE);
		answer2Field.setTextColor(Color.WHITE);
		answer3Field.setTextColor(Color.WHITE);
		answer1Field.setBackgroundResource(R.color.s1Color);
		answer2Field.setBackgroundResource(R.color.s1Color);
		answer3Field.setBackgroundResource(R.color.s1Color);
		// Ad loading starts last, after the first round is on screen.
		loadInterstitialAd();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Each requestFocus moves focus in turn, so the last call leaves it on answer3Field when
		// that field can take it.
		answer1Field.setFocusableInTouchMode(true);
		answer1Field.requestFocus();
		answer2Field.setFocusableInTouchMode(true);
		answer2Field.requestFocus();
		answer3Field.setFocusableInTouchMode(true);
		answer3Field.requestFocus();
	}
}
