/*
 * A ten-question subtraction quiz screen. onCreate wires the views, limits the answer field to 0
 * to 100, stores the saved level in AppConfig.level and draws the first question. showNextQuestion
 * picks two numbers for that level, shows the larger one first and installs a text watcher that
 * checks the typed answer after a delay. checkAnswer scores the answer and, after a pause, either
 * moves to the next question or, once the tenth has been answered, opens the result screen with
 * the right and wrong counts. All delayed work goes through delayHandler, which is cleared when a
 * new step begins or the screen is left.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class SubtractionNewGame extends BaseAdActivity implements View.OnClickListener {
    TextView questionView;
    /**
     * The answer to the current question, always the larger number minus the smaller, so it is
     * never negative.
     */
    int difference;
    LinearLayout topLayout;
    LinearLayout backgroundLayout;
    EditText answerInput;
    TextView signView;
    TextView equalsView;
    TextView rightCountView;
    TextView wrongView;
    TextView questionNumberView;
    TextView firstNumberView;
    TextView secondNumberView;
    /**
     * The field text read when a delayed check runs. checkAnswer compares it as a string with
     * correctAnswer, so a typed 05 does not match 5.
     */
    String userAnswer;
    String correctAnswer;
    /**
     * Parsed value of the field. For answers of 10 or more it is used to wait until a second digit
     * has been typed.
     */
    int typedNumber = 0;
    ImageView backButton;
    Intent resultIntent;
    int rightCount = 0;
    int wrongCount = 0;
    /**
     * Questions shown so far. It is incremented before each question is drawn, and the round ends
     * after question 10 is answered.
     */
    int questionCount = 0;
    /**
     * Created on the main thread as a field initializer, so posted checks and advances run on that
     * thread.
     */
    Handler delayHandler = new Handler();
    TextWatcher answerWatcher;
    /**
     * Created in onCreate if missing; the level itself is read through the static
     * SettingsStore.loadLevel.
     */
    public SettingsStore settings;
    Animation flipAnimation;
    int firstNumber;
    int secondNumber;

    /**
     * Draws one question and replaces the answer watcher. It is called from onCreate and from the
     * advance that checkAnswer posts.
     */
    public final void showNextQuestion() {
        // Drops any check or advance still pending from the previous question.
        delayHandler.removeCallbacksAndMessages(null);
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        // One colour from the androidcolors array fills both the background and the answer field,
        // and white text keeps the answer readable on it.
        int color = intArray[new Random().nextInt(intArray.length)];
        backgroundLayout.setBackgroundColor(color);
        backgroundLayout.startAnimation(flipAnimation);
        answerInput.setBackgroundColor(color);
        answerInput.setTextColor(Color.WHITE);
        answerInput.setText("");
        firstNumberView.setText("");
        secondNumberView.setText("");
        rightCountView.setText(Integer.toString(rightCount));
        wrongView.setText(Integer.toString(wrongCount));
        questionCount = questionCount + 1;
        questionNumberView.setText(Integer.toString(questionCount));
        Random random = new Random();
        // Each level draws both numbers from 1 up to its bound: 1 to 10 on easy, 1 to 30 on medium
        // and 1 to 98 on hard. Any other level value keeps the previous numbers, which start at 0.
        if (AppConfig.level == AppConfig.levelEasy) {
            firstNumber = random.nextInt(10) + 1;
            secondNumber = random.nextInt(10) + 1;
        } else if (AppConfig.level == AppConfig.levelMedium) {
            firstNumber = random.nextInt(30) + 1;
            secondNumber = random.nextInt(30) + 1;
        } else if (AppConfig.level == AppConfig.levelHard) {
            firstNumber = random.nextInt(98) + 1;
            secondNumber = random.nextInt(98) + 1;
        }
        // The larger value goes in the first view, so the displayed sum never needs a negative
        // result. For example, 4 and 9 give difference 5, shown as 9 − 4; a tie such as 5 and 5
        // takes the else branch and gives 0.
        if (firstNumber > secondNumber) {
            difference = firstNumber - secondNumber;
            firstNumberView.setText(Integer.toString(firstNumber));
            secondNumberView.setText(Integer.toString(secondNumber));
        } else {
            difference = secondNumber - firstNumber;
            secondNumberView.setText(Integer.toString(firstNumber));
            firstNumberView.setText(Integer.toString(secondNumber));
        }
        correctAnswer = Integer.toString(difference);

        // One watcher at a time: the previous question's is dropped before this one is added.
        answerInput.removeTextChangedListener(answerWatcher);
        answerInput.addTextChangedListener(answerWatcher = new TextWatcher() {

            @Override
            public final void afterTextChanged(Editable arg0) {
            }

            @Override
            public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                int arg3) {
            }

            @Override
            public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                            int arg3) {
                // Reads the whole field rather than the changed range. Every change posts its own
                // delayed check, so typing two digits quickly queues two checks.
                String inputText = answerInput.getText().toString();
                if (!inputText.equals("")) {
                    // A one-digit answer is checked 1000 ms after a change, unless the field was
                    // cleared by then.
                    if (difference < 10) {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    userAnswer = answerInput.getText().toString();
                                    typedNumber = Integer.parseInt(userAnswer);
                                    // Example: with difference 7, typing 3 is scored wrong one
                                    // second later.
                                    checkAnswer();
                                } catch (Exception ignored) {
                                }
                            }
                        }, 1000);
                    } else if (difference > 10 || difference == 10) {
                        // two-digit answers are only checked once two digits are typed
                        delayHandler.postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                try {
                                    userAnswer = answerInput.getText().toString();
                                    typedNumber = Integer.parseInt(userAnswer);
                                    if (typedNumber > 9) {
                                        checkAnswer();
                                    }
                                } catch (Exception ignored) {
                                    // The field was cleared: there is no number to check, and
                                    // typedNumber still holds an earlier one.
                                } catch (Throwable th) {
                                    // Reached only for a Throwable that is not an Exception, and
                                    // it then relies on the typedNumber parsed before the failure.
                                    if (typedNumber > 9) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * A right answer turns the text green and moves on after 200 ms. A wrong answer plays the
     * incorrect sound and puts the correct answer in the field, where it stays for 1000 ms before
     * the next step.
     */
    public final void checkAnswer() {
        if (userAnswer.equals(correctAnswer)) {
            SoundManager.play(2);
            System.out.print("answerRight ..  ");
            rightCount = rightCount + 1;
            answerInput.setTextColor(Color.GREEN);
            // The counters are refreshed here only on the last question, because no further
            // showNextQuestion call will update them before the result screen.
            if (questionCount > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }
            // Clearing here also cancels the checks queued by earlier keystrokes, so each answer
            // is scored only once.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // questionCount rose when this question was shown, so a value above 9 means
                    // the tenth question was just answered.
                    if (questionCount > 9) {
                        showResult();
                    } else {
                        showNextQuestion();
                    }
                }
            }, 200);
        } else {
            SoundManager.play(3);
            // setText fires the watcher, which posts a check of the shown answer. The removal
            // below cancels that check, so it has to stay after this line or the correct answer
            // would be scored as a right one.
            answerInput.setText(correctAnswer);
            System.out.print("answerWrong  ..  ");
            wrongCount = wrongCount + 1;
            if (questionCount > 9) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongView.setText(Integer.toString(wrongCount));
            }
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (questionCount > 9) {
                        showResult();
                    } else {
                        showNextQuestion();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Hides the keyboard and passes both counts as strings under the keys right and wrong to
     * CustomSnewActivity. It then finishes, so going back does not return to the completed quiz.
     */
    public final void showResult() {
        String rightCount1 = Integer.toString(rightCount);
        String wrongCount1 = Integer.toString(wrongCount);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        resultIntent = new Intent(SubtractionNewGame.this, CustomSnewActivity.class);
        Bundle b = new Bundle();
        b.putString("right", rightCount1);
        b.putString("wrong", wrongCount1);
        resultIntent.putExtras(b);
        startActivity(resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent intent = new Intent(SubtractionNewGame.this,
                SubtractionActivity.class);
        // CLEAR_TOP closes any activities above an existing SubtractionActivity in the task
        // instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        delayHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every clicked view, before the id is checked.
        SoundManager.play(1);
        switch (v.getId()) {
            // Leaves the screen the same way onBackPressed does, including dropping pending
            // checks.
            case R.id.bck:
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Intent intent = new Intent(SubtractionNewGame.this,
                        SubtractionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                delayHandler.removeCallbacksAndMessages(null);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtraction_new_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface titleFont = Typeface.createFromAsset(getAssets(),
                "fonts/ARLRDBD.TTF");
        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(titleFont);
        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(titleFont);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(titleFont);
        rightCountView = (TextView) findViewById(R.id.right1);
        rightCountView.setTypeface(titleFont);
        wrongView = (TextView) findViewById(R.id.wrong1);
        wrongView.setTypeface(titleFont);
        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(titleFont);
        answerInput = (EditText) findViewById(R.id.ans);
        answerInput.setTypeface(titleFont);
        // Values above 100 are blocked as they are typed; the largest possible difference is 97,
        // on hard.
        answerInput.setFilters(new InputFilter[]{new RangeInputFilter("0", "100")});
        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(titleFont);
        equalsView = (TextView) findViewById(R.id.eql);
        equalsView.setTypeface(titleFont);
        backgroundLayout = (LinearLayout) findViewById(R.id.l4);
        topLayout = (LinearLayout) findViewById(R.id.l1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // hide navigation bar
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard at once, since every answer is typed.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        if (settings == null) {
            settings = new SettingsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }
        // The level must be set before the first showNextQuestion call, which reads it to choose
        // the number ranges.
        AppConfig.level = SettingsStore.loadLevel(this);
        showNextQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the answer field each time the screen resumes, so keystrokes go there.
        answerInput.setFocusableInTouchMode(true);
        answerInput.requestFocus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A check or advance still pending must not score or open the result screen after leaving.
        delayHandler.removeCallbacksAndMessages(null);
    }
}
