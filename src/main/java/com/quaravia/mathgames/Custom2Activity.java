/*
 * Turns two score strings from the launching intent into a results screen, then sends the player
 * on. onCreate sets the layout, finds every view, gives all of them one asset font, starts one
 * slide animation on the four score views, and copies the "right" and "right1" extras into the rt
 * and wr views. A restart tap, an exit tap and a back press each put a new intent in nextIntent,
 * start it and call finish, so this screen never stays on the back stack.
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

/**
 * Result screen after AdditionGame3Activity. It shows both scores passed in the intent and
 * offers restart or exit.
 */
public class Custom2Activity extends BaseAdActivity implements View.OnClickListener {
    /**
     * The view fields are set once in onCreate. nextIntent is overwritten on every navigation and
     * only ever holds the latest intent.
     */
    TextView scoreView;
    TextView player1ScoreView;
    TextView player2ScoreView;
    TextView player1LabelView;
    TextView player2LabelView;
    Button restartButton;
    Button exitButton;
    Animation slideAnimation;
    Intent nextIntent;

    @Override
    public void onBackPressed() {
        // super is not called: AdditionActivity opens and this screen finishes.
        nextIntent = new Intent(this,AdditionActivity.class);
        // With CLEAR_TOP, an AdditionActivity already in the task is brought forward and the
        // activities above it are removed, instead of a second copy being stacked on top.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onClick(View v) {

        // Making the tapped view focusable in touch mode for one call lets it take focus from
        // whichever view held it. Turning the flag off again means the next tap on the button is a
        // plain click, not a focus change.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        // The sound plays before the id is checked, so it plays for any view that uses this
        // listener.
        SoundManager.play(1);
        switch (v.getId()) {
            case R.id.restart:
                // The game is started with no extras and no flags. Finishing here means pressing
                // back from the game skips these scores.
                nextIntent =new Intent(this,AdditionGame3Activity.class);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.exit:
                nextIntent = new Intent(this,AdditionActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById. This layout names the label views crct1 and wrng1.
        setContentView(R.layout.activity_custom2);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        scoreView = findViewById(R.id.text);
        player1ScoreView = findViewById(R.id.rt);
        player2ScoreView = findViewById(R.id.wr);
        player1LabelView = findViewById(R.id.crct1);
        player2LabelView = findViewById(R.id.wrng1);
        restartButton =  findViewById(R.id.restart);
        restartButton.setOnClickListener(this);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // OR-ing into the view's current flags adds the underline without clearing flags it
        // already has.
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scoreView.setText(R.string.score);
        // One Typeface object is built from the asset path and shared by all seven views.
        Typeface type = Typeface.createFromAsset(getAssets(), SettingActivity.fontPath);
        scoreView.setTypeface(type);
        player1ScoreView.setTypeface(type);
        player2ScoreView.setTypeface(type);
        player1LabelView.setTypeface(type);
        player2LabelView.setTypeface(type);
        restartButton.setTypeface(type);
        exitButton.setTypeface(type);

        // One Animation instance is started on all four score views, so they slide in together.
        slideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_right);
        player1LabelView.startAnimation(slideAnimation);
        player2LabelView.startAnimation(slideAnimation);
        player1ScoreView.startAnimation(slideAnimation);
        player2ScoreView.startAnimation(slideAnimation);

        Bundle extra = getIntent().getExtras();
        String player1Score = extra.getString("right");
        // This screen reads player 2's score under the key "right1", not "wrong".
        String player2Score = extra.getString("right1");
        player1ScoreView.setText(player1Score);
        player2ScoreView.setText(player2Score);
        // The navigation bar is hidden in sticky immersive mode: an edge swipe shows it briefly,
        // then it hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }
}
