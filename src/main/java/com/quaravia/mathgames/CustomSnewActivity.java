/*
 * Shows the score screen after a round of the new subtraction game. It puts the "right" and
 * "wrong" strings from the Intent extras into two text views, styles them with the custom font and
 * slides them in. Restart starts SubtractionNewGame again, and Exit or Back returns to
 * SubtractionActivity. Every path finishes this activity, so the score screen never stays on the
 * back stack.
 */
package com.quaravia.mathgames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.math.kidsgame.counting.multiplicationtables.R;

public class CustomSnewActivity extends BaseAdActivity implements View.OnClickListener {
    TextView scoreText, rightText, wrongText, correctLabel, wrongLabel;
    Button restartButton, exitButton;
    Animation slideAnimation;
    Intent intent;

    @Override
    public void onBackPressed() {
        // super is not called: this screen opens SubtractionActivity and closes itself.
        intent = new Intent(CustomSnewActivity.this, SubtractionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Focus is granted to the tapped view and touch-mode focusability is then removed, so a
        // following tap produces a click rather than a focus change.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:

                // Launched with no flags, which starts a fresh game, while finish takes the score
                // screen off the stack.
                intent = new Intent(CustomSnewActivity.this,
                        SubtractionNewGame.class);
                startActivity(intent);
                finish();
                break;
            case R.id.exit:
                // Same as onBackPressed: CLEAR_TOP closes anything above an existing
                // SubtractionActivity in the task.
                intent = new Intent(CustomSnewActivity.this, SubtractionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_snew);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        scoreText = (TextView) findViewById(R.id.text);
        rightText = (TextView) findViewById(R.id.rt);
        wrongText = (TextView) findViewById(R.id.wr);
        correctLabel = (TextView) findViewById(R.id.crct);
        wrongLabel = (TextView) findViewById(R.id.wrng);
        restartButton = (Button) findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // The underline is added with OR so existing paint flags stay set.
        scoreText.setPaintFlags(scoreText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        scoreText.setText(R.string.score);


        Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                SettingActivity.fontPath);
        scoreText.setTypeface(myTypeface);
        rightText.setTypeface(myTypeface);
        wrongText.setTypeface(myTypeface);
        correctLabel.setTypeface(myTypeface);
        wrongLabel.setTypeface(myTypeface);
        restartButton.setTypeface(myTypeface);
        exitButton.setTypeface(myTypeface);

        // One shared Animation makes all four score views slide in at the same time.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right);


        correctLabel.startAnimation(slideAnimation);
        wrongLabel.startAnimation(slideAnimation);
        rightText.startAnimation(slideAnimation);
        wrongText.startAnimation(slideAnimation);


        // The starting Intent must include extras, because a null Bundle here would fail on the
        // next line. A missing key produces null and an empty count.
        Bundle b = getIntent().getExtras();
        String right = b.getString("right");
        String wrong = b.getString("wrong");


        rightText.setText(right);
        wrongText.setText(wrong);

        // Navigation is hidden in sticky immersive mode and returns only briefly on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }
}
