/*
 * Runs a ten-question true/false addition quiz. nextQuestion draws two operands by AppConfig.level
 * and shows either their sum or the sum plus 2 to 6; option1 is right for the true sum and option2
 * for the other value. Only the first tap on each question is scored, through answeredFlag. A
 * correct tap disables both options and, after 500 ms on the shared handler, either moves on or
 * calls showResults once answeredCount reaches 10. showResults passes the right and wrong totals
 * as strings to Custom5Activity, and every exit path clears pending handler callbacks.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AdditionGame5Activity extends BaseAdActivity implements View.OnClickListener{
	TextView wrongCountText,rightCountText,answerText, questionNumberText, questionText, operand1Text, operand2Text, signText,equalsText, option1Text, option2Text;
	LinearLayout rootLayout,option1Layout, option2Layout;
	Animation flipAnimation;
	ImageView backButton;
	Intent intent;
    public SettingsStore prefs;
	
	/**
	 * shownAnswer is the displayed value, and option1 is right exactly when it equals sum.
	 * answeredFlag stays 0 until the first tap of the current question is scored.
	 */
	int shownAnswer,operand1,operand2, sum, answeredFlag;
	int questionCount = 0;
	/**
	 * answeredCount rises only on correct taps, so the quiz ends after ten correctly answered
	 * questions, however many wrong taps came before.
	 */
	int answeredCount = 0;
	int rightAnswers = 0;
	int wrongAnswers = 0;
	// The delayed move to the next question runs on this handler, so leaving and onDestroy can drop it.
	Handler handler = new Handler();

	public final void nextQuestion(){
		// Each question flips the layout and picks a random background from R.array.androidcolors.
		rootLayout.startAnimation(flipAnimation);
		Resources res = getResources();
		int[] mCol = res.getIntArray(R.array.androidcolors);

		Random rand1 = new Random();
		int randomNum = rand1.nextInt(mCol.length);
		rootLayout.setBackgroundColor(mCol[randomNum]);

		// Resetting answeredFlag lets the first tap on the new question be scored; the options are
		// re-enabled after a correct tap disabled them.
		answeredFlag = 0;
		questionCount++;
		option2Layout.setBackgroundResource(R.drawable.blue);
		option1Layout.setBackgroundResource(R.drawable.blue);
		option1Text.setTextColor(Color.WHITE);
		option2Text.setTextColor(Color.WHITE);
		option1Layout.setEnabled(true);
		option2Layout.setEnabled(true);
		int rightOrWrong;
		Random random = new Random();
		if (AppConfig.level  == AppConfig.levelEasy) {
			operand1 = random.nextInt(10) + 1 ;
			operand2 = random.nextInt(10) + 1 ;
		}
		else if (AppConfig.level  == AppConfig.levelMedium){
			operand1 = random.nextInt(30) + 1;
			operand2 = random.nextInt(30) + 1 ;
		}
		else if (AppConfig.level  == AppConfig.levelHard){
			operand1 = random.nextInt(98) + 1;
			operand2 = random.nextInt(98) + 1 ;
		}

		sum = operand1 + operand2 ;
		// rightOrWrong is 2..6, so the decoy never equals sum. For example, 4 + 5 with
		// rightOrWrong 3 gives [9, 12], and after the shuffle either one becomes shownAnswer with
		// equal chance.
		rightOrWrong = random.nextInt(5)+2;
		List<Integer> numbers = new ArrayList<Integer>();
		numbers.add(sum);
		numbers.add(rightOrWrong+sum);
		Collections.shuffle(numbers);
		shownAnswer = numbers.get(0);

		operand1Text.setText(Integer.toString(operand1));
		operand2Text.setText(Integer.toString(operand2));
		answerText.setText( Integer.toString(shownAnswer));

		option1Text.setText(R.string.true1);
		option2Text.setText(R.string.false1);

		// Immersive mode is reapplied each question, so bars shown by a swipe are hidden again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		rightCountText.setText(Integer.toString(rightAnswers));
		wrongCountText.setText( Integer.toString(wrongAnswers));
		questionNumberText.setText(Integer.toString(questionCount));

	}
	public final void showResults(){
		String right = Integer.toString(rightAnswers);
		String wrong = Integer.toString(wrongAnswers);

		// The totals travel as strings under the keys "right" and "wrong"; finish removes the quiz
		// from the back stack.
		intent = new Intent(this, Custom5Activity.class);
		Bundle extras = new Bundle();
		extras.putString("right", right);
		extras.putString("wrong", wrong);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// Removing the callbacks stops a pending 500 ms runnable from calling nextQuestion or
		// showResults after leaving.
		finish();
		intent = new Intent(this,AdditionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		SoundManager.play(1);
		// After ten correct answers, any click leaves for AdditionActivity instead of scoring.
		if(answeredCount != 10){
		switch(v.getId()) {

		case R.id.opt1:
			if(shownAnswer == sum){
				answeredCount ++;
				option1Layout.setBackgroundResource(R.drawable.green);
				SoundManager.play(2);
				// Only the first tap on a question changes the totals, so a correct tap after a
				// wrong one leaves rightAnswers unchanged.
				if(answeredFlag == 0){
					answeredFlag ++;
					rightAnswers++;
				}

				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);

				rightCountText.setText(Integer.toString(rightAnswers));
				wrongCountText.setText( Integer.toString(wrongAnswers));
				questionNumberText.setText(Integer.toString(questionCount));
				// The 500 ms delay keeps the green highlight visible; answeredCount is read when
				// the runnable runs, and the 10th correct tap opens the results.
				handler.postDelayed(new Runnable() {
					public void run() {
						if(answeredCount == 10)
							showResults();
						else
							nextQuestion();
					}
				}, 500);

			}
			else{
				// A wrong tap disables nothing, so the player can tap again; only its first
				// occurrence adds to wrongAnswers.
				if(answeredFlag == 0){
					answeredFlag++;
					wrongAnswers++;
				}

				rightCountText.setText(Integer.toString(rightAnswers));
				wrongCountText.setText( Integer.toString(wrongAnswers));
				questionNumberText.setText(Integer.toString(questionCount));

				option1Layout.setBackgroundResource(R.drawable.red);
				option1Text.setTextColor(Color.BLACK);
				SoundManager.play(3);
			}
			break;

		case R.id.opt2:
			// Option 2 is right when the shown value is the decoy, sum plus 2 to 6.
			if(shownAnswer != sum){
				option2Layout.setBackgroundResource(R.drawable.green);
				SoundManager.play(2);
				if(answeredFlag == 0){
					answeredFlag++;
					rightAnswers++;
				}
				answeredCount ++;
								
				if(answeredFlag == 0){
					answeredFlag++;
					rightAnswers++;
				}

				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);

				rightCountText.setText(Integer.toString(rightAnswers));
				wrongCountText.setText( Integer.toString(wrongAnswers));
				questionNumberText.setText(Integer.toString(questionCount));
				handler.postDelayed(new Runnable() {
					public void run() {
						if(answeredCount == 10)
							showResults();
						else
							nextQuestion();
					}
				}, 500);
			} else{
				if(answeredFlag == 0){
					answeredFlag++;
					wrongAnswers++;
				}

				// The wrong option turns red with black text until nextQuestion resets it to blue
				// and white.
				option2Layout.setBackgroundResource(R.drawable.red);
				option2Text.setTextColor(Color.BLACK);
				SoundManager.play(3);
				rightCountText.setText(Integer.toString(rightAnswers));
				wrongCountText.setText( Integer.toString(wrongAnswers));
				questionNumberText.setText(Integer.toString(questionCount));
			}
			break;

		case R.id.bck:
			SoundManager.play(1);
			intent = new Intent(this,AdditionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			handler.removeCallbacksAndMessages(null);
			finish();
			break;
		}
	}else{
		intent = new Intent(this,AdditionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		handler.removeCallbacksAndMessages(null);
		finish();
	} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addition_game5);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
		final Typeface custom_font1 = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
		
		rightCountText = (TextView)findViewById(R.id.right1);	
		rightCountText.setTypeface(custom_font);
		wrongCountText = (TextView)findViewById(R.id.wrong1);	
		wrongCountText.setTypeface(custom_font);
		questionNumberText = (TextView)findViewById(R.id.qno);	
		questionNumberText.setTypeface(custom_font);
		signText = (TextView)findViewById(R.id.sgn);	
		signText.setTypeface(custom_font);
		equalsText = (TextView)findViewById(R.id.eql);	
		equalsText.setTypeface(custom_font);
		questionText = (TextView)findViewById(R.id.question);
		questionText.setTypeface(custom_font);
		operand1Text = (TextView)findViewById(R.id.n1);
		operand1Text.setTypeface(custom_font);
		operand2Text = (TextView)findViewById(R.id.n2);
		operand2Text.setTypeface(custom_font);
		answerText = (TextView)findViewById(R.id.ans);
		answerText.setTypeface(custom_font);
		answerText.setPaintFlags(answerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		option2Text = (TextView)findViewById(R.id.opt21);
		option2Text.setTypeface(custom_font1);
		option1Text = (TextView)findViewById(R.id.opt11);
		option1Text.setTypeface(custom_font1);
		
		option1Layout = (LinearLayout)findViewById(R.id.opt1);
		option1Layout.setOnClickListener(this);
		option2Layout = (LinearLayout)findViewById(R.id.opt2);
		option2Layout.setOnClickListener(this);
		backButton = (ImageView)findViewById(R.id.bck);
		backButton.setOnClickListener(this);

		rootLayout = (LinearLayout)findViewById(R.id.l5);
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

		if (prefs == null) {
			prefs = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");
		}
		// The level must be loaded before nextQuestion, which picks the operand ranges from
		// AppConfig.level.
		AppConfig.level = SettingsStore.loadLevel(this);
		nextQuestion();
		
		loadInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a runnable still pending when the activity is destroyed, so it cannot touch views
		// afterwards.
		handler.removeCallbacksAndMessages(null);
	}
}
