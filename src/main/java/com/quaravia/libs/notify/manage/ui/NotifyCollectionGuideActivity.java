/*
 * Shows an animated introduction to notification collection when notification access is missing,
 * and otherwise forwards straight to NotificationManageActivity and finishes. onCreate sets up
 * four cards drawn by CardDrawable and four icons, then starts three AnimatorSets: the cards slide
 * up and fade out one after another from the last card to the first, the icons scale and fade in
 * turn from the first to the last, and the title fades out, changes text and fades back in. The
 * enable button turns collection on through NotifyConfig if it is off, then either opens the
 * permission guide or moves on to the manage screen.
 */
package com.quaravia.libs.notify.manage.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.R;
import com.quaravia.libs.notify.manage.apps.DisplayUtils;
import com.quaravia.libs.notify.manage.apps.AppUtils;
import com.quaravia.ui.guide.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifyCollectionGuideActivity extends Activity implements View.OnClickListener {

    /**
     * Pixel distance from 30dp, set in onCreate; it is how far the cards and the old title rise,
     * and how far below its place the new title starts.
     */
    private int slideDistance;
    /**
     * Filled in order card_one to card_four, so index 3 is the last card and is the first to
     * animate.
     */
    private List<ImageView> cardViews = new ArrayList<>();
    /**
     * Holds iv_icon1 to iv_icon4 in order; index 0 is the first icon to appear.
     */
    private List<View> iconViews = new ArrayList<>();
    TextView titleView;

    /**
     * Enables collection only when it is off, so a repeat tap does not call enable again. Without
     * access this screen stays open under the permission guide, which gets an intent for
     * NotificationManageActivity; with access the manage screen starts and this one finishes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_enable_notify) {
            NotifyConfig.getInstance(this);
            if (!NotifyConfig.isEnabled()) {
                NotifyConfig.getInstance(this);
                NotifyConfig.enable();
            }
            if (!AppUtils.hasNotificationAccess(this)) {
                PermissionHelper.showNotifyPermissionGuide(this, new Intent(this, NotificationManageActivity.class));
            } else {
                AppUtils.start(this, new Intent(this, NotificationManageActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guide is built only when access is missing; the other branch never inflates a
        // layout.
        if (!AppUtils.hasNotificationAccess(this)) {
            setContentView(R.layout.notification_manage_guide_activity);
            ImageView imageViewCardOne = (ImageView) findViewById(R.id.card_one);
            ImageView imageViewCardTwo = (ImageView) findViewById(R.id.card_two);
            ImageView imageViewCardThree = (ImageView) findViewById(R.id.card_three);
            ImageView imageViewCardFour = (ImageView) findViewById(R.id.card_four);
            View imageViewIconOne = findViewById(R.id.iv_icon1);
            View imageViewIconTwo = findViewById(R.id.iv_icon2);
            View imageViewIconThree = findViewById(R.id.iv_icon3);
            View imageViewIconFour = findViewById(R.id.iv_icon4);
            iconViews.add(imageViewIconOne);
            iconViews.add(imageViewIconTwo);
            iconViews.add(imageViewIconThree);
            iconViews.add(imageViewIconFour);
            // The four drawables are built with 0 to 3 in card order, the same order as cardViews.
            Drawable cardDrawableOne = new CardDrawable(0);
            Drawable cardDrawableTwo = new CardDrawable(1);
            Drawable cardDrawableThree = new CardDrawable(2);
            Drawable cardDrawableFour = new CardDrawable(3);
            imageViewCardOne.setImageDrawable(cardDrawableOne);
            imageViewCardTwo.setImageDrawable(cardDrawableTwo);
            imageViewCardThree.setImageDrawable(cardDrawableThree);
            imageViewCardFour.setImageDrawable(cardDrawableFour);
            cardViews.add(imageViewCardOne);
            cardViews.add(imageViewCardTwo);
            cardViews.add(imageViewCardThree);
            cardViews.add(imageViewCardFour);
            // The int cast truncates the converted value to whole pixels.
            slideDistance = (int) DisplayUtils.dpToPx(this, 30.0F);
            titleView = (TextView) findViewById(R.id.title);
            findViewById(R.id.button_enable_notify).setOnClickListener(this);
            // Translucent status is requested only from KitKat on, the first level that has
            // FLAG_TRANSLUCENT_STATUS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            AnimatorSet cardAnimSet = new AnimatorSet();
            ObjectAnimator cardFourAnimAlpha = ObjectAnimator.ofFloat(cardViews.get(3), "alpha", 1, 0);
            ObjectAnimator cardFourAnimMoveY = ObjectAnimator.ofFloat(cardViews.get(3), "translationY", 0, -slideDistance);
            ObjectAnimator cardThreeAnimAlpha = ObjectAnimator.ofFloat(cardViews.get(2), "alpha", 1, 0);
            ObjectAnimator cardThreeAnimMoveY = ObjectAnimator.ofFloat(cardViews.get(2), "translationY", 0, -slideDistance);
            ObjectAnimator cardTwoAnimAlpha = ObjectAnimator.ofFloat(cardViews.get(1), "alpha", 1, 0);
            ObjectAnimator cardTwoAnimMoveY = ObjectAnimator.ofFloat(cardViews.get(1), "translationY", 0, -slideDistance);
            ObjectAnimator cardOneAnimAlpha = ObjectAnimator.ofFloat(cardViews.get(0), "alpha", 1, 0);
            ObjectAnimator cardOneAnimMoveY = ObjectAnimator.ofFloat(cardViews.get(0), "translationY", 0, -slideDistance);
            // Chain from card four back to card one: each card's alpha and translationY play
            // together, and each card's alpha starts after the previous card's alpha, so the cards
            // leave one at a time.
            cardAnimSet.playTogether(cardFourAnimAlpha, cardFourAnimMoveY);
            cardAnimSet.play(cardThreeAnimAlpha).after(cardFourAnimAlpha);
            cardAnimSet.playTogether(cardThreeAnimAlpha, cardThreeAnimMoveY);
            cardAnimSet.play(cardTwoAnimAlpha).after(cardThreeAnimAlpha);
            cardAnimSet.playTogether(cardTwoAnimAlpha, cardTwoAnimMoveY);
            cardAnimSet.play(cardOneAnimAlpha).after(cardTwoAnimAlpha);
            cardAnimSet.playTogether(cardOneAnimAlpha, cardOneAnimMoveY);
            // The set's 350ms duration applies to every child and the 800ms delay applies once
            // before the chain, so card four ends near 1150ms, card three near 1500ms, card two
            // near 1850ms and card one near 2200ms.
            cardAnimSet.setDuration(350);
            cardAnimSet.setStartDelay(800);
            cardAnimSet.start();
            AnimatorSet iconAnimSet = new AnimatorSet();
            ObjectAnimator iconOneAnimAlpha = ObjectAnimator.ofFloat(iconViews.get(0), "alpha", 0, 1);
            ObjectAnimator iconOneAnimScaleX = ObjectAnimator.ofFloat(iconViews.get(0), "scaleX", 0, 1);
            ObjectAnimator iconOneAnimScaleY = ObjectAnimator.ofFloat(iconViews.get(0), "scaleY", 0, 1);
            ObjectAnimator iconTwoAnimAlpha = ObjectAnimator.ofFloat(iconViews.get(1), "alpha", 0, 1);
            ObjectAnimator iconTwoAnimScaleX = ObjectAnimator.ofFloat(iconViews.get(1), "scaleX", 0, 1);
            ObjectAnimator iconTwoAnimScaleY = ObjectAnimator.ofFloat(iconViews.get(1), "scaleY", 0, 1);
            ObjectAnimator iconThreeAnimAlpha = ObjectAnimator.ofFloat(iconViews.get(2), "alpha", 0, 1);
            ObjectAnimator iconThreeAnimScaleX = ObjectAnimator.ofFloat(iconViews.get(2), "scaleX", 0, 1);
            ObjectAnimator iconThreeAnimScaleY = ObjectAnimator.ofFloat(iconViews.get(2), "scaleY", 0, 1);
            ObjectAnimator iconFourAnimAlpha = ObjectAnimator.ofFloat(iconViews.get(3), "alpha", 0, 1);
            ObjectAnimator iconFourAnimScaleX = ObjectAnimator.ofFloat(iconViews.get(3), "scaleX", 0, 1);
            ObjectAnimator iconFourAnimScaleY = ObjectAnimator.ofFloat(iconViews.get(3), "scaleY", 0, 1);
            // Icons run in the opposite order, icon one first, each fading and scaling from 0 to 1
            // on both axes; with the 900ms delay and 350ms steps they finish near 1250, 1600, 1950
            // and 2300ms.
            iconAnimSet.playTogether(iconOneAnimAlpha, iconOneAnimScaleX, iconOneAnimScaleY);
            iconAnimSet.play(iconTwoAnimAlpha).after(iconOneAnimAlpha);
            iconAnimSet.playTogether(iconTwoAnimAlpha, iconTwoAnimScaleX, iconTwoAnimScaleY);
            iconAnimSet.play(iconThreeAnimAlpha).after(iconTwoAnimAlpha);
            iconAnimSet.playTogether(iconThreeAnimAlpha, iconThreeAnimScaleX, iconThreeAnimScaleY);
            iconAnimSet.play(iconFourAnimAlpha).after(iconThreeAnimAlpha);
            iconAnimSet.playTogether(iconFourAnimAlpha, iconFourAnimScaleX, iconFourAnimScaleY);
            iconAnimSet.setDuration(350);
            iconAnimSet.setStartDelay(900);
            iconAnimSet.start();
            AnimatorSet titleAnimSet = new AnimatorSet();
            ObjectAnimator titleAnimAlpha = ObjectAnimator.ofFloat(titleView, "alpha", 1, 0);
            ObjectAnimator titleAnimMoveY = ObjectAnimator.ofFloat(titleView, "translationY", 0, -slideDistance);
            titleAnimAlpha.setStartDelay(800);
            // The text changes in the fade-out's end listener, so the new title is set while the
            // view is fully transparent and only then fades in.
            titleAnimAlpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    titleView.setText(R.string.notification_box_guide_title_change);
                }
            });
            ObjectAnimator titleAnimAlphaIn = ObjectAnimator.ofFloat(titleView, "alpha", 0, 1);
            ObjectAnimator titleAnimMoveYIn = ObjectAnimator.ofFloat(titleView, "translationY", slideDistance, 0);
            titleAnimSet.play(titleAnimAlpha);
            titleAnimSet.playTogether(titleAnimAlpha, titleAnimMoveY);
            titleAnimSet.playTogether(titleAnimAlphaIn, titleAnimMoveYIn);
            // The fade-in pair starts only after the fade-out alpha ends, giving out and then in
            // on the same view, and the new text rises from slideDistance below its place to 0.
            titleAnimSet.play(titleAnimAlphaIn).after(titleAnimAlpha);
            titleAnimSet.setDuration(300);
            titleAnimSet.setStartDelay(1500);
            titleAnimSet.start();
        } else {
            // Access already granted: forward without showing this screen's layout, and leave no
            // empty screen under the list.
            AppUtils.start(this, new Intent(this, NotificationManageActivity.class));
            finish();
        }
    }
}
