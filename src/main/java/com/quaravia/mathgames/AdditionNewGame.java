/*
 * Runs a ten-question addition quiz where the player types the sum. nextQuestion picks two
 * operands in a range set by AppConfig.level and attaches a TextWatcher. Each non-empty edit makes
 * the watcher post a check one second later. That check parses the field into typedAnswer and
 * typedValue, then calls checkAnswer once enough digits for the sum are present. checkAnswer
 * scores the question and schedules either the next question or, after the tenth,
 * openResultScreen, which sends the counts to CustomNewActivity. Every pending step lives on one
 * Handler, and each new question clears it.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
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

public class AdditionNewGame extends BaseAdActivity implements View.OnClickListener {
    TextView firstNumberView, secondNumberView, questionView, rightCountView, wrongCountView, questionNumberView, signView, equalsView;
    EditText answerInput;
    ImageView backButton;
    /**
     * typedValue holds the last number parsed from the field for the current question, and
     * nextQuestion resets it to 0.
     */
    int firstOperand, secondOperand, correctSum, typedValue;
    /**
     * questionCount is the number of questions shown so far. Once it passes 9, an answered
     * question ends the game.
     */
    int rightCount = 0, wrongCount = 0, questionCount = 0;
    LinearLayout colorLayout, pageLayout;
    Animation flipAnimation;
    /**
     * checkAnswer compares the two as strings, so the typed text must match the sum's decimal form
     * exactly.
     */
    String correctAnswerText, typedAnswer;
    Intent resultIntent;
    Handler handler = new Handler();
    TextWatcher answerWatcher;
    /**
     * Created in onCreate if it is still null. The level itself is read through the static
     * SettingsStore.loadLevel.
     */
    public SettingsStore settingsStore;

    /**
     * Starts a new question: clears pending work, recolours the panel, resets the answer field,
     * draws the operands and replaces the answer watcher.
     */
    public final void nextQuestion() {

        // Drops checks still queued from the previous question, so a late check cannot score the
        // new question against old input.
        handler.removeCallbacksAndMessages(null);

        int[] colors = getResources().getIntArray(R.array.androidcolors);

        Random random = new Random();
        int color = colors[random.nextInt(colors.length)];
        colorLayout.setBackgroundColor(color);
        colorLayout.startAnimation(flipAnimation);

        // The answer field takes the panel colour with white text. checkAnswer may have turned the
        // text green.
        answerInput.setBackgroundColor(color);
        answerInput.setTextColor(Color.WHITE);
        // The previous watcher is still attached at this point, but clearing the field posts
        // nothing because the watcher ignores empty text.
        answerInput.setText("");

        firstNumberView.setText("");
        secondNumberView.setText("");

        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));

        // Incremented before it is displayed, so the first question shows 1.
        ++questionCount;
        questionNumberView.setText(Integer.toString(questionCount));

        Random myRand = new Random();

        // Operand ranges: levelEasy gives 1..10 each (sums 2..20), levelMedium 1..30 (sums 2..60),
        // levelHard 1..98 (sums 2..196). For any other level the operands keep their previous
        // values.
        if (AppConfig.level == AppConfig.levelEasy) {

            firstOperand = myRand.nextInt(10) + 1;
            secondOperand = myRand.nextInt(10) + 1;
        } else if (AppConfig.level == AppConfig.levelMedium) {
            firstOperand = myRand.nextInt(30) + 1;
            secondOperand = myRand.nextInt(30) + 1;
        } else if (AppConfig.level == AppConfig.levelHard) {
            firstOperand = myRand.nextInt(98) + 1;
            secondOperand = myRand.nextInt(98) + 1;
        }

        // Example: on easy, 7 and 5 give correctSum 12. That selects the two-digit branch below,
        // which waits until the typed value exceeds 9.
        correctSum = firstOperand + secondOperand;
        // No value has been typed for this question yet.
        typedValue = 0;

        correctAnswerText = Integer.toString(correctSum);

        firstNumberView.setText(Integer.toString(firstOperand));
        secondNumberView.setText(Integer.toString(secondOperand));

        // One watcher at a time: the previous question's is dropped before this one is added.
        // Every non-empty change posts a check one second later on handler.
        answerInput.removeTextChangedListener(answerWatcher);
        answerInput.addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including a deletion that leaves digits, posts its own delayed
                // check. Each one re-reads the field when it runs, and the first one to reach
                // checkAnswer clears the rest.
                if (!answerInput.getText().toString().equals("")) {
                    // Check the answer once enough digits for the sum have been typed
                    if (correctSum < 10) {

                        // One-digit sums are checked whatever was typed, unless the field was
                        // emptied before the check.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    typedAnswer = answerInput.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                } catch (Exception e) {
                                } finally {
                                    // Example: with a sum of 7, typing "8" is checked one second
                                    // later and scored wrong.
                                    if (!typedAnswer.equals("")) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);

                    } else if (correctSum > 9 && correctSum < 100) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    typedAnswer = answerInput.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                    if (typedValue > 9) {
                                        checkAnswer();
                                    }
                                } catch (Exception e) {
                                    // If parsing fails (the field was emptied), typedValue holds
                                    // this question's last parsed value, below 10, so nothing is
                                    // checked.
                                    if (typedValue > 9) {
                                        checkAnswer();
                                    }
                                } catch (Throwable e) {
                                    if (typedValue > 9) {
                                        checkAnswer();
                                    }
                                }

                            }
                        }, 1000);

                    } else if (correctSum > 99) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    typedAnswer = answerInput.getText().toString();
                                    typedValue = Integer.parseInt(typedAnswer);
                                    if (typedValue > 99) {
                                        checkAnswer();
                                    }
                                } catch (Exception e) {
                                    if (typedValue > 99) {
                                        checkAnswer();
                                    }
                                } catch (Throwable e) {
                                    if (typedValue > 99) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Scores the current question from typedAnswer. A right answer turns the text green and moves
     * on after 200 ms. A wrong answer plays the error sound, puts the correct sum in the field,
     * counts it wrong and moves on after 1000 ms.
     */
    public final void checkAnswer() {

        if (typedAnswer.equals(correctAnswerText)) {
            SoundManager.play(2);
            System.out.print("answerRight ..  ");
            ++rightCount;
            answerInput.setTextColor(Color.GREEN);
            // After the tenth question the counts are refreshed here, because no nextQuestion
            // follows.
            if (questionCount > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongCountView.setText(Integer.toString(wrongCount));
            }
            // Clears the other checks queued by earlier keystrokes, so exactly one follow-up step
            // runs for this question.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // questionCount above 9 means the tenth question has just been answered.
                    if (questionCount > 9) {
                        openResultScreen();
                    } else {
                        nextQuestion();
                    }

                }
            }, 200);

        } else {

            SoundManager.play(3);
            // setText fires the watcher and posts another check. The removeCallbacksAndMessages
            // call below runs afterwards and drops it, so the shown answer is not scored again.
            answerInput.setText(correctAnswerText);

            System.out.print("answerWrong  ..  ");
            ++wrongCount;
            if (questionCount > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongCountView.setText(Integer.toString(wrongCount));

            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionCount > 9) {
                        openResultScreen();
                    } else {
                        nextQuestion();
                    }
                }
            }, 1000);
        }

    }

    /**
     * Hides the soft keyboard if a view has focus, passes the counts as "right" and "wrong"
     * strings to CustomNewActivity, and finishes this screen.
     */
    public final void openResultScreen() {

        String right, wrong;
        right = Integer.toString(rightCount);
        wrong = Integer.toString(wrongCount);
        View view = AdditionNewGame.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        resultIntent = new Intent(AdditionNewGame.this, CustomNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("right", right);
        bundle.putString("wrong", wrong);
        resultIntent.putExtras(bundle);
        startActivity(resultIntent);
        finish();

    }

    /**
     * Hides the keyboard, returns to AdditionActivity with FLAG_ACTIVITY_CLEAR_TOP, drops pending
     * checks and finishes.
     */
    @Override
    public void onBackPressed() {
        View view = AdditionNewGame.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        startActivity(new Intent(AdditionNewGame.this, AdditionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Every click plays the click sound, but only the back icon is handled. It does the same as
     * onBackPressed.
     */
    public void onClick(View v) {
        SoundManager.play(1);
        switch (v.getId()) {

            case R.id.bck:
                View view = AdditionNewGame.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                startActivity(new Intent(AdditionNewGame.this, AdditionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                handler.removeCallbacksAndMessages(null);
                finish();
                break;

        }


    }

    /**
     * Binds and styles the views and limits the answer field with a RangeInputFilter built from
     * "0" and "999". It forces the keyboard open, loads the saved level and shows the first
     * question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition_new_game);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Typeface scoreFont = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(scoreFont);

        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(scoreFont);

        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(scoreFont);

        rightCountView = (TextView) findViewById(R.id.right1);
        rightCountView.setTypeface(scoreFont);

        wrongCountView = (TextView) findViewById(R.id.wrong1);
        wrongCountView.setTypeface(scoreFont);

        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(scoreFont);

        answerInput = (EditText) findViewById(R.id.ans);
        answerInput.setTypeface(scoreFont);
        // The underline makes the answer field look like a blank to fill in.
        answerInput.setPaintFlags(answerInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        answerInput.setFilters(new InputFilter[]{new RangeInputFilter("0", "999")});

        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(scoreFont);

        equalsView = (TextView) findViewById(R.id.eql);
        equalsView.setTypeface(scoreFont);

        colorLayout = (LinearLayout) findViewById(R.id.l4);
        pageLayout = (LinearLayout) findViewById(R.id.l1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Forces the soft keyboard open, because answers can only be typed.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        if (settingsStore == null)
            settingsStore = new SettingsStore("pref_name_save_setting", "pref_key_save_setting");

        // The level must be read before nextQuestion, which picks the operand ranges from it.
        AppConfig.level = SettingsStore.loadLevel(this);

        nextQuestion();


    }

    /**
     * Gives the answer field focus each time the screen returns, so keystrokes reach it and its
     * watcher.
     */
    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        answerInput.setFocusableInTouchMode(true);
        answerInput.requestFocus();

    }

    /**
     * Drops pending checks and steps so none of them runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


}
