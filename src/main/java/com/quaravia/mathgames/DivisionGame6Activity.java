/*
 * Runs a true-or-false division quiz: each question shows a dividend, a divisor and a candidate
 * answer, and the player taps the true or the false option. nextQuestion builds a question and
 * resets the option views. onClick judges a tap against the shared quotient and answerValue
 * fields, and after a right tap it posts nextQuestion or showResults on the handler 500 ms later.
 * The round ends when roundCorrect reaches 10, and showResults hands rightTotal and wrongTotal to
 * CustomD3Activity. onCreate must bind the views and read the level before its first nextQuestion
 * call, and the back, menu and onDestroy paths clear the handler so no queued step runs after
 * finish.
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
import java.util.Random;

public class DivisionGame6Activity extends BaseAdActivity implements View.OnClickListener{
    Animation flipAnimation;
    Intent intent;
    /**
     * Carries the delayed nextQuestion or showResults steps posted after a right tap; the exit
     * paths and onDestroy clear it so a queued step cannot run on a finished screen.
     */
    Handler handler = new Handler();
    TextView signView;
    TextView equalsView;
    TextView falseOption;
    TextView trueOption;
    TextView rightView;
    TextView wrongView;
    TextView questionView;
    TextView number1View;
    TextView number2View;
    TextView answerView;
    TextView questionNoView;
    ImageView backButton;
    LinearLayout questionLayout;
    LinearLayout option1Layout;
    LinearLayout option2Layout;
    public SettingsStore settings;

    int rightTotal = 0;
    int wrongTotal = 0;
    int dividend;
    int divisor;
    int quotient;
    /**
     * 0 until the first tap on the current question, then 1. Only that first tap adds to
     * rightTotal or wrongTotal, so a wrong tap followed by a right one counts as wrong.
     */
    int answeredFlag;

    /**
     * The answer shown beside the question, either quotient or quotient plus 2 to 6; the true
     * option is right exactly when it equals quotient.
     */
    int answerValue;

    /**
     * Counts questions finally answered right, including those first answered wrong; the round
     * ends when it reaches 10, so a round can take more than 10 questions.
     */
    int roundCorrect = 0;
    int questionNumber = 0;

    /**
     * Both options go back to blue, white text and enabled, since a wrong tap leaves one red with
     * black text and a right tap disables both.
     */
    public final void nextQuestion(){
        questionLayout.startAnimation(flipAnimation);

        Resources res = getResources();
        int[] mcolors = res.getIntArray(R.array.androidcolors);
        Random rand = new Random();
        // One color is drawn at random from the androidcolors array for the question background.
        int pickedcolor = mcolors[rand.nextInt(mcolors.length)];
        questionLayout.setBackgroundColor(pickedcolor);

        // Reset so the first tap on this question is the one counted in the totals.
        answeredFlag = 0;

        questionNumber++;

        option2Layout.setBackgroundResource(R.drawable.blue);
        option1Layout.setBackgroundResource(R.drawable.blue);
        trueOption.setTextColor(Color.WHITE);
        falseOption.setTextColor(Color.WHITE);

        option1Layout.setEnabled(true);
        option2Layout.setEnabled(true);

        rand = new Random();

        // Offset of the wrong candidate, 2 to 6, so that candidate is never equal to the quotient.
        int difference = rand.nextInt(5)+2;

        // The dividend is the divisor times a second random number, so the division is always
        // exact: easy draws both from 1 to 10, medium from 7 to 19, hard from 11 to 30. Example:
        // divisor 4 and 7 give dividend 28.
        if(AppConfig.level == AppConfig.levelEasy){
            divisor = rand.nextInt(10)+1;
            dividend = rand.nextInt(10)+1;
            dividend = divisor*dividend;
        }else if(AppConfig.level == AppConfig.levelMedium){
            divisor = rand.nextInt(13)+7;
            dividend = rand.nextInt(13)+7;
            dividend = divisor*dividend;
        }else if(AppConfig.level == AppConfig.levelHard){
            divisor = rand.nextInt(20)+11;
            dividend = rand.nextInt(20)+11;
            dividend = divisor*dividend;
        }

        // Equals the second random number, e.g. 28 / 4 = 7.
        quotient = dividend/divisor;

        ArrayList<Integer> answerlist = new ArrayList<Integer>();
        answerlist.add(quotient);
        answerlist.add(quotient+difference);

        // Shuffling the two candidates and taking the first shows the true quotient about half the
        // time; with quotient 7 and difference 3 the shown answer is 7 or 10.
        Collections.shuffle(answerlist);
        answerValue = answerlist.get(0);

        number1View.setText(Integer.toString(dividend));
        number2View.setText(Integer.toString(divisor));
        answerView.setText(Integer.toString(answerValue));

        trueOption.setText(R.string.true1);
        falseOption.setText(R.string.false1);

        rightView.setText(Integer.toString(rightTotal));
        wrongView.setText(Integer.toString(wrongTotal));
        questionNoView.setText(Integer.toString(questionNumber));

    }

    /**
     * Passes the totals as strings under the keys right and wrong to CustomD3Activity, then
     * finishes so this round is not left under the results screen.
     */
    public final void showResults(){
        String score_right = Integer.toString(rightTotal);
        String score_wrong = Integer.toString(wrongTotal);

        intent = new Intent(DivisionGame6Activity.this, CustomD3Activity.class);
        final Bundle extras = new Bundle();
        extras.putString("right", score_right);
        extras.putString("wrong", score_wrong);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /**
     * Does not call super: back opens the division menu and finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        intent = new Intent(DivisionGame6Activity.this, DivisionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Drops any queued nextQuestion or showResults so it cannot start another screen after
        // this one finishes.
        handler.removeCallbacksAndMessages(null);
        finish();
    }


    @Override
    public void onClick(View v) {
        // Plays on every tap; the back case plays the same sound again.
        SoundManager.play(1);

        // Once roundCorrect is 10, a tap, such as on the back button during the 500 ms before
        // showResults runs, goes to the division menu instead of being judged.
        if(roundCorrect!=10) {
            switch (v.getId()) {
                case R.id.bck:
                    SoundManager.play(1);
                    intent = new Intent(DivisionGame6Activity.this, DivisionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    handler.removeCallbacksAndMessages(null);
                    finish();

                    break;
                // opt1 holds the true option, right when the shown answer is the quotient.
                case R.id.opt1:
                    if (answerValue == quotient){
                        roundCorrect++;
                        option1Layout.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);

                        if(answeredFlag == 0){
                            answeredFlag++;
                            rightTotal++;
                        }
                        // Both options are disabled so no further tap is judged while the next
                        // question is pending.
                        option1Layout.setEnabled(false);
                        option2Layout.setEnabled(false);

                        rightView.setText(Integer.toString(rightTotal));
                        wrongView.setText(Integer.toString(wrongTotal));
                        questionNoView.setText(Integer.toString(questionNumber));


                        // After 500 ms the green option gives way to the next question, or to the
                        // results once 10 right answers are in.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (roundCorrect == 10) {
                                    showResults();
                                } else
                                    nextQuestion();
                            }
                        }, 500);

                    } else {
                        // Only the first tap on a question is counted. The options stay enabled,
                        // so the player can still tap the other one, which then raises
                        // roundCorrect but not rightTotal.
                        if(answeredFlag == 0){
                            answeredFlag++;
                            wrongTotal++;
                        }
                        rightView.setText(Integer.toString(rightTotal));
                        wrongView.setText(Integer.toString(wrongTotal));
                        questionNoView.setText(Integer.toString(questionNumber));
                        option1Layout.setBackgroundResource(R.drawable.red);

                        trueOption.setTextColor(Color.BLACK);
                        SoundManager.play(3);
                    }
                    break;
                case R.id.opt2:
                    // the "false" option is right when the shown answer is not the quotient
                    if (answerValue != quotient){

                        option2Layout.setBackgroundResource(R.drawable.green);
                        SoundManager.play(2);

                        if(answeredFlag == 0){
                            answeredFlag++;
                            rightTotal++;
                        }
                        roundCorrect++;
                        if(answeredFlag == 0){
                            answeredFlag++;
                            rightTotal++;
                        }
                        option1Layout.setEnabled(false);
                        option2Layout.setEnabled(false);

                        rightView.setText(Integer.toString(rightTotal));
                        wrongView.setText(Integer.toString(wrongTotal));
                        questionNoView.setText(Integer.toString(questionNumber));

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (roundCorrect == 10) {
                                    showResults();
                                } else
                                    nextQuestion();
                            }
                        }, 500);

                    } else {
                        // A wrong first tap charges wrongTotal once; later wrong taps on this
                        // question only recolor the option.
                        if(answeredFlag == 0){
                            answeredFlag++;
                            wrongTotal++;
                        }
                        option2Layout.setBackgroundResource(R.drawable.red);
                        falseOption.setTextColor(Color.BLACK);
                        SoundManager.play(3);

                        rightView.setText(Integer.toString(rightTotal));
                        wrongView.setText(Integer.toString(wrongTotal));
                        questionNoView.setText(Integer.toString(questionNumber));
                    }

                    break;
                default:
                    break;
            }
        }else{
            // Reached only after 10 right answers; leaves for the division menu the same way the
            // back button does.
            intent = new Intent(DivisionGame6Activity.this, DivisionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division_game6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface arialfont = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");

        // Font from SettingActivity.fontPath, used only for the two option texts; the other texts
        // use the bundled font above.
        Typeface typeface = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);

        signView = (TextView)findViewById(R.id.sgn);
        signView.setTypeface(arialfont);
        equalsView = (TextView)findViewById(R.id.eql);
        equalsView.setTypeface(arialfont);

        rightView = (TextView)findViewById(R.id.right1);
        rightView.setTypeface(arialfont);
        wrongView = (TextView)findViewById(R.id.wrong1);
        wrongView.setTypeface(arialfont);

        questionNoView = (TextView)findViewById(R.id.qno);
        questionNoView.setTypeface(arialfont);

        questionView = (TextView)findViewById(R.id.question);
        questionView.setTypeface(arialfont);

        number1View = (TextView)findViewById(R.id.n1);
        number1View.setTypeface(arialfont);
        number2View = (TextView)findViewById(R.id.n2);
        number2View.setTypeface(arialfont);

        answerView = (TextView)findViewById(R.id.ans);
        answerView.setTypeface(arialfont);
        // Underlines the candidate answer so it reads as the value being judged.
        answerView.setPaintFlags(answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        trueOption = (TextView)findViewById(R.id.opt11);
        falseOption = (TextView)findViewById(R.id.opt21);

        option1Layout = (LinearLayout) findViewById(R.id.opt1);
        option1Layout.setOnClickListener(this);

        trueOption.setTypeface(typeface);

        option2Layout = (LinearLayout) findViewById(R.id.opt2);
        option2Layout.setOnClickListener(this);
        falseOption.setTypeface(typeface);

        // Sticky immersive mode hides the navigation bar, which a swipe shows only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        if (settings == null) {
            settings = new SettingsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
        }

        // Level must be read before nextQuestion, which picks the number ranges from it.
        AppConfig.level = SettingsStore.loadLevel(this);

        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        questionLayout = (LinearLayout) findViewById(R.id.ld1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // flipAnimation and questionLayout must be set before this call, since nextQuestion starts
        // the animation on that layout.
        nextQuestion();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued steps when the screen is destroyed without passing through back, the menu
        // exit or the results.
        handler.removeCallbacksAndMessages(null);
    }

}
