/*
 * Plays a one-shot airplane broadcast banner. The child layout is inflated once. Each
 * playTotalAnim call tears down the previous animations, rebuilds a banner set and a text set from
 * the current measured sizes, and starts them together under one parent AnimatorSet. The banner
 * waits 5000 ms, nudges right by 8 dp, then slides left, after which the banner and this whole
 * view turn invisible. The text starts 640 ms later, slides in from the banner's right edge to its
 * centre, and fades out. onDestroy stops the run and cancels the pending text reset.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

public class AirplaneBCLinearLayout extends LinearLayout{


    private static final String TAG = "AirplaneBCLinearLayout";
    private AnimatorSet mHengFuAnimatorSet;
    private AnimatorSet mTxtAnimatorSet;
    private AnimatorSet mSidAnimatorSet;
    private AnimatorSet mTotalAnimatorSet;
    private LinearLayout llAirplaneBc;
    private TextView tvAirplaneBcInfo;


    public AirplaneBCLinearLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){

        // Inflated with a null parent and measured with 0,0, which is an UNSPECIFIED spec, so its
        // children get natural wrap-content sizes.
        LinearLayout airplane = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_airplane_bc,null);
        airplane.measure(0,0);

        this.addView(airplane,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

         // findViewById searches this view, so these lookups only find the children because the
         // inflated layout was added just above.
         llAirplaneBc = (LinearLayout) findViewById(R.id.ll_airplane_bc);
         tvAirplaneBcInfo = (TextView) findViewById(R.id.tv_airplane_bc_info);

        // Empty sets let playTotalAnim end them safely on its first call; the banner and text sets
        // are replaced on every play.
        mHengFuAnimatorSet = new AnimatorSet();
        mTxtAnimatorSet = new AnimatorSet();
        mSidAnimatorSet = new AnimatorSet();
    }

    private void buildHengfuAnim(){
        mHengFuAnimatorSet = new AnimatorSet();
        // Within this set, the banner waits 5000 ms, moves from 0 to 8 dp in 160 ms, then moves to
        // minus 0.8 times its measured width in 1480 ms (a 500 px banner ends at -400 px). The
        // width is read before buildTxtAnim re-measures the banner.
        ObjectAnimator hengfuSlidePlus = ObjectAnimator.ofFloat(llAirplaneBc, "translationX", 0, ResolutionUtils.convertDpToPixel(8, getContext()));
        hengfuSlidePlus.setDuration(160);

        ObjectAnimator hengfuSlideLess = ObjectAnimator.ofFloat(llAirplaneBc, "translationX",
                ResolutionUtils.convertDpToPixel(8, getContext()),
                -(llAirplaneBc.getMeasuredWidth() * 0.8F));
        hengfuSlideLess.setDuration(1480);
        hengfuSlidePlus.setStartDelay(5000);
        mHengFuAnimatorSet.play(hengfuSlideLess).after(hengfuSlidePlus);

        mHengFuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resets the banner to visible at offset 0, undoing the hidden, shifted state left
                // by a previous run.
                if (llAirplaneBc != null) {
                    llAirplaneBc.setVisibility(VISIBLE);
                    llAirplaneBc.setTranslationX(0);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llAirplaneBc != null) {
                    llAirplaneBc.setVisibility(INVISIBLE);
                }

                setVisibility(INVISIBLE);
            }
         });

    }

    private void buildTxtAnim(){


        mTxtAnimatorSet = new AnimatorSet();
        llAirplaneBc.measure(0,0);
        tvAirplaneBcInfo.measure(0,0);

        // The text slides from the banner's right edge to the centre. A 600 px banner and 200 px
        // text give 600/2 - 200/2 = 200 px, using integer division.
        ObjectAnimator txtSlidePlus = ObjectAnimator.ofFloat(tvAirplaneBcInfo, "translationX", llAirplaneBc.getMeasuredWidth(),llAirplaneBc.getMeasuredWidth() / 2 - tvAirplaneBcInfo.getMeasuredWidth() / 2);
        txtSlidePlus.setDuration(1360);

        ObjectAnimator txtFadeOut = ObjectAnimator.ofFloat(tvAirplaneBcInfo, "alpha", 1, 0);
        txtFadeOut.setDuration(240);
        // With the 640 ms delay from playTotalAnim, the fade spans 5760 to 6000 ms overall, while
        // the banner keeps sliding until 6640 ms.
        txtFadeOut.setStartDelay(5120);

        mTxtAnimatorSet.play(txtSlidePlus)
                .with(txtFadeOut);

        mTxtAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTxtAnimatorSet != null){
                    // Posts the reset to the main thread after the set's own start delay. The
                    // Runnable is a field so that onDestroy can remove it before it runs.
                    YYTaskExecutor.postToMainThread(showTvAirPlaneTask,mTxtAnimatorSet.getStartDelay());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvAirplaneBcInfo.setVisibility(INVISIBLE);
            }
        });

    }

    private Runnable showTvAirPlaneTask = new Runnable() {
        @Override
        public void run() {
            if (tvAirplaneBcInfo != null && llAirplaneBc != null){
                tvAirplaneBcInfo.setTranslationX(llAirplaneBc.getMeasuredWidth());
                tvAirplaneBcInfo.setVisibility(VISIBLE);
                tvAirplaneBcInfo.setAlpha(1f);
            }
        }
    };

    private void buildSidAnim(){

    }

    public void playTotalAnim(){
        if (mHengFuAnimatorSet != null) {
            // Listeners are removed before end() so that forcing old sets to finish does not run
            // their end callbacks, which hide the banner, the text and this view.
            mHengFuAnimatorSet.removeAllListeners();
            mHengFuAnimatorSet.end();
        }
        if (mTxtAnimatorSet != null) {
            mTxtAnimatorSet.removeAllListeners();
            mTxtAnimatorSet.end();
        }
        if (mSidAnimatorSet != null) {
            mSidAnimatorSet.removeAllListeners();
            mSidAnimatorSet.end();
        }
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()) {
            mTotalAnimatorSet.removeAllListeners();
            mTotalAnimatorSet.end();
        }
        setVisibility(VISIBLE);

        buildHengfuAnim();
        buildTxtAnim();
        buildSidAnim();

        // Set here because buildTxtAnim replaces mTxtAnimatorSet; the start listener reuses this
        // delay for the text reset.
        mTxtAnimatorSet.setStartDelay(640);

        mTotalAnimatorSet = new AnimatorSet();
        mTotalAnimatorSet.play(mHengFuAnimatorSet)
                .with(mTxtAnimatorSet)
                .with(mSidAnimatorSet);

        mTotalAnimatorSet.start();
    }

    public void setTxtInfo(SpannableString ss) {
        tvAirplaneBcInfo.setText(ss);
    }

    public void setSid(long sid) {

    }

    public void setHengFuBg(int id) {
        llAirplaneBc.setBackgroundResource(id);
    }


    public void setSidBg(int id) {

    }

    public void onDestroy(){
        // Listeners stay attached here, so ending the set runs the end callbacks that hide the
        // banner and the text before the view goes GONE.
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()){
            mTotalAnimatorSet.end();
        }
        setVisibility(GONE);
        YYTaskExecutor.removeTask(showTvAirPlaneTask);
    }

}
