/*
 * Runs a typed-answer division quiz of 10 questions: the player enters the quotient of an exact
 * division, and the answer is judged with no submit button. nextQuestion draws the numbers and
 * installs a TextWatcher that, on each edit, posts a check one second later. The check judges only
 * once enough digits for the quotient are typed. checkAnswer scores the answer and posts the next
 * question or showResults on the same handler. nextQuestion and checkAnswer clear that handler
 * first so stale checks from earlier keystrokes are dropped, and the exit paths and onDestroy
 * clear it too.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

import com.math.kidsgame.counting.multiplicationtables.R;

import java.util.Random;

public class DivisionNewGame extends BaseAdActivity implements View.OnClickListener{

    TextView signView;
    TextView equalsView;
    EditText answerField;
    TextView rightView;
    TextView questionView;
    TextView questionNoView;
    TextView wrongView;
    TextView number1View;
    TextView number2View;
    ImageView backButton;
    LinearLayout topLayout;
    LinearLayout questionLayout;
    int rightCount = 0;
    int wrongCount = 0;

    int questionNumber = 0;

    Animation flipAnimation;

    int dividend;
    int divisor;
    int quotient;


    /**
     * Last value parsed from the field. It is kept when a parse fails and reset to 0 for each
     * question.
     */
    int typedValue = 0;

    /**
     * Raw field text read by the last delayed check. checkAnswer compares it as text with
     * correctAnswerText, so a typed 07 does not match 7.
     */
    String typedAnswer;
    String correctAnswerText;
    Handler handler = new Handler();
    /**
     * Kept so nextQuestion can remove the previous question's watcher before adding a new one.
     */
    TextWatcher answerWatcher;

    Intent resultIntent;

    public SettingsStore settings;

    public final void nextQuestion() {

        // Drops any check or question step still queued from the previous question.
        handler.removeCallbacksAndMessages(null);
        Resources res = getResources();
        int[] mcolors = res.getIntArray(R.array.androidcolors);
        Random rand = new Random();
        int pickedcolor = mcolors[rand.nextInt(mcolors.length)];
        topLayout.setBackgroundColor(pickedcolor);
        topLayout.startAnimation(flipAnimation);
        answerField.setBackgroundColor(pickedcolor);
        answerField.setTextColor(Color.WHITE);
        // Clearing the field fires the old watcher, still attached here, but empty text posts no
        // check.
        answerField.setText("");
        number1View.setText("");
        number2View.setText("");
        rightView.setText(Integer.toString(rightCount));
        wrongView.setText(Integer.toString(wrongCount));
        questionNumber++;
        questionNoView.setText(Integer.toString(questionNumber));


        rand = new Random();
        // Exact division as in the true-or-false game: divisor times a second number drawn from 1
        // to 10 on easy, 7 to 19 on medium and 11 to 30 on hard; e.g. 6 and 12 give 72 / 6 = 12.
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

        quotient = dividend / divisor;
        // No value has been typed for this question yet.
        typedValue = 0;

        correctAnswerText = Integer.toString(quotient);


        number1View.setText(Integer.toString(dividend));
        number2View.setText(Integer.toString(divisor));

        // One watcher at a time: the previous question's is dropped before this one is added.
        answerField.removeTextChangedListener(answerWatcher);
        answerField.addTextChangedListener(answerWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Each edit posts its own delayed check, and earlier ones stay queued until
            // checkAnswer or nextQuestion clears the handler.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //check number of digits

                if (!answerField.getText().toString().equals("")) {
                    // The digit count of the quotient decides when to judge: a one-digit quotient
                    // is judged on any non-empty text, a two-digit one only once the typed value
                    // is 10 or more, a three-digit one once it is 100 or more.
                    if (quotient < 10) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The check is judged even if parsing fails, since typedAnswer is
                                // set before the parse, unless the field was emptied by then.
                                try {
                                    typedAnswer = answerField.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                } catch (Exception ex) {
                                } finally {
                                    if (!typedAnswer.equals("")) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    } else if (quotient > 9 && quotient < 100) {
                        // Example with quotient 42: typing 4 posts a check, and if 2 is typed
                        // within the second, that check reads 42 and judges it while checkAnswer
                        // clears the check posted by the 2. If the player stops at 4, nothing is
                        // judged.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    typedAnswer = answerField.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                    if (typedValue > 9)
                                        checkAnswer();
                                } catch (Exception ex) {
                                    // A failed parse leaves typedValue from an earlier read, and
                                    // that value alone decides whether to judge.
                                    if (typedValue > 9)
                                        checkAnswer();
                                } catch (Throwable ex) {
                                    if (typedValue > 9)
                                        checkAnswer();
                                }
                            }
                        }, 1000);
                    } else if (quotient > 99) {

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    typedAnswer = answerField.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                    if (typedValue > 99)
                                        checkAnswer();
                                } catch (Exception ex) {
                                    if (typedValue > 99)
                                        checkAnswer();
                                } catch (Throwable ex) {
                                    if (typedValue > 99)
                                        checkAnswer();
                                }
                            }
                        }, 1000);
                    }
                }

            }

        });

    }



    /**
     * Plays sound 2 or 3, raises the matching count and schedules the next step: 200 ms after a
     * right answer, 1000 ms after a wrong one so the corrected value stays visible.
     */
    public final void checkAnswer() {


        if (typedAnswer.equals(correctAnswerText)) {
            SoundManager.play(2);
            System.out.print("answerRight ..  ");
            rightCount++;


            answerField.setTextColor(Color.GREEN);

            // On the last question nextQuestion no longer runs, so the score views are refreshed
            // here.
            if(questionNumber > 9) {
                rightView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }

            // Clears checks queued by later keystrokes so a question is judged only once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(questionNumber>9) {
                        showResults();
                    }else
                        nextQuestion();
                }
            }, 200);
        } else {
            SoundManager.play(3);
            // Shows the right answer in the field. This edit fires the watcher, which may post a
            // check; the clear below removes it, so these two steps must stay in this order.
            answerField.setText(correctAnswerText);
            System.out.print("answerWrong  ..  ");
            wrongCount++;
            if(questionNumber > 9) {
                rightView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }

            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(questionNumber>9) {
                        showResults();
                    }else
                        nextQuestion();
                }
            }, 1000);
        }



    }




    /**
     * Hides the keyboard when a view has focus, then passes the counts as strings under right and
     * wrong to CustomDnewActivity and finishes.
     */
    public final void showResults(){
        String score_right = Integer.toString(rightCount);
        String score_wrong = Integer.toString(wrongCount);

        View currentView = this.getCurrentFocus();
        if (currentView != null) {
            InputMethodManager in = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
            in.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }


        resultIntent = new Intent(DivisionNewGame.this, CustomDnewActivity.class);
        final Bundle extras = new Bundle();
        extras.putString("right", score_right);
        extras.putString("wrong", score_wrong);
        resultIntent.putExtras(extras);
        startActivity(resultIntent);
        finish();

    }

    /**
     * Does not call super: hides the keyboard, returns to the division menu with CLEAR_TOP and
     * drops queued steps before finishing.
     */
    @Override
    public void onBackPressed() {

        View currentView = this.getCurrentFocus();
        if (currentView != null) {
            InputMethodManager in = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
            in.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }


        Intent intent = new Intent(DivisionNewGame.this, DivisionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        handler.removeCallbacksAndMessages(null);
        finish();

    }


    @Override
    public void onClick(View v)
    {
        SoundManager.play(1);

        switch (v.getId())
        {
            // Same exit as onBackPressed, after the click sound.
            case R.id.bck: {
                View currentView = this.getCurrentFocus();
                if (currentView != null) {
                    InputMethodManager in = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
                    in.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                }
                Intent i = new Intent(DivisionNewGame.this, DivisionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                handler.removeCallbacksAndMessages(null);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division_new_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface arialfont = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");

        number1View = (TextView)findViewById(R.id.n1);
        number1View.setTypeface(arialfont);
        number2View = (TextView)findViewById(R.id.n2);
        number2View.setTypeface(arialfont);

        questionView = (TextView)findViewById(R.id.question);
        questionView.setTypeface(arialfont);

        rightView = (TextView)findViewById(R.id.right1);
        rightView.setTypeface(arialfont);
        wrongView = (TextView)findViewById(R.id.wrong1);
        wrongView.setTypeface(arialfont);

        questionNoView = (TextView)findViewById(R.id.qno);
        questionNoView.setTypeface(arialfont);

        answerField = (EditText)findViewById(R.id.ans);
        answerField.setTypeface(arialfont);
        answerField.setFilters(new InputFilter[]{new RangeInputFilter("0", "999")});

        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        signView = (TextView)findViewById(R.id.sgn);
        signView.setTypeface(arialfont);
        equalsView = (TextView)findViewById(R.id.eql);
        equalsView.setTypeface(arialfont);


        // topLayout is the layout that flips and takes the random color on each question.
        topLayout = (LinearLayout) findViewById(R.id.l4);

        questionLayout = (LinearLayout) findViewById(R.id.l1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        if (settings == null) {
            settings = new SettingsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
        }

        // Level must be read before nextQuestion, which picks the number ranges from it.
        AppConfig.level = SettingsStore.loadLevel(this);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        // The window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        InputMethodManager imm = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
        // Opens the keyboard right away, since every answer is typed.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Needs answerField, topLayout, flipAnimation and the level set above, since nextQuestion
        // uses all of them.
        nextQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refocuses the answer field on each resume so typed digits go there.
        answerField.setFocusableInTouchMode(true);
        answerField.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued checks and steps if the screen is destroyed without taking one of the exit
        // paths.
        handler.removeCallbacksAndMessages(null);
    }
}
