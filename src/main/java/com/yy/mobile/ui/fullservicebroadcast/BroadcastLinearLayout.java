/*
 * Drives a full-service broadcast banner. The layout_boardcast_all content is inflated once. Each
 * playTotalAnim call discards the previous animations, rebuilds banner and text sets from current
 * measurements, and runs them together. The banner set also grows the banner's layout height from
 * 0 to its measured height by rewriting its RelativeLayout params on every frame. The text,
 * delayed by 640 ms, slides in from the banner's right edge to offset 0 and fades out; a Runnable
 * posted on the text view resets it when the text set starts. Backgrounds come from a resource id
 * or from an image URL through ImageLoader's cache.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yyproto.utils.FP;

public class BroadcastLinearLayout extends LinearLayout{



    private LinearLayout llBoardcastBc;
    private TextView tvBoardcastBcInfo;
    private AnimatorSet mHengFuAnimatorSet;
    private AnimatorSet mTxtAnimatorSet;
    private AnimatorSet mSidAnimatorSet;
    private AnimatorSet mTotalAnimatorSet;
    /**
     * Holds the last reset posted on the text view, so that the next text start and onDestroy can
     * remove it before it runs.
     */
    private Runnable mShowTxtTask;

    private static final String TAG = "BroadcastLinearLayout";


    public BroadcastLinearLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){

        // Inflated with a null parent and measured with UNSPECIFIED specs, so its children get
        // natural wrap-content sizes.
        RelativeLayout broadcastAll = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_boardcast_all,null);
        broadcastAll.measure(0,0);

        this.addView(broadcastAll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // These lookups search this view, so they depend on the addView call above running first.
        llBoardcastBc = (LinearLayout) findViewById(R.id.ll_boardcast_bc);
        tvBoardcastBcInfo = (TextView) findViewById(R.id.tv_boardcast_bc_info);

        // Empty sets let the first playTotalAnim call end them without null results; later plays
        // replace the banner and text sets.
        mHengFuAnimatorSet = new AnimatorSet();
        mTxtAnimatorSet = new AnimatorSet();
        mSidAnimatorSet = new AnimatorSet();

    }

    private void buildHengfuAnim(){

        mHengFuAnimatorSet = new AnimatorSet();
        // Height and width come from the banner's last measure; buildTxtAnim re-measures it only
        // after this method.
        final int height = llBoardcastBc.getMeasuredHeight();
        // The cast requires the banner's parent in the inflated layout to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBoardcastBc.getLayoutParams();
        ValueAnimator translationY = ValueAnimator.ofInt(0, height);
        translationY.setDuration(160);
        translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Writes each animated height, for example 0 up to 120 for a 120 px banner, into
                // the shared params and requests layout so the frame takes effect. The params keep
                // the final height after the animator ends.
                params.height = (int) animation.getAnimatedValue();
                llBoardcastBc.requestLayout();

            }
        });


        ObjectAnimator hengfuSlidePlus = ObjectAnimator.ofFloat(llBoardcastBc, "translationX", 0, ResolutionUtils.convertDpToPixel(8, getContext()));
        hengfuSlidePlus.setDuration(160);

        // Same path as the nudge: 5000 ms delay, 160 ms to 8 dp, then 1480 ms to minus 0.8 times
        // the measured width, so a 1000 px banner ends at -800 px.
        ObjectAnimator hengfuSlideLess = ObjectAnimator.ofFloat(llBoardcastBc, "translationX",
                ResolutionUtils.convertDpToPixel(8, getContext()),
                -(llBoardcastBc.getMeasuredWidth() * 0.8F));
        hengfuSlideLess.setDuration(1480);

        hengfuSlidePlus.setStartDelay(5000);
        mHengFuAnimatorSet.play(hengfuSlideLess).after(hengfuSlidePlus);
        // The height animator is scheduled alongside hengfuSlidePlus rather than after the
        // slide-out, so the height change does not wait for the banner to leave.
        mHengFuAnimatorSet.play(translationY).with(hengfuSlidePlus);

        mHengFuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Each start makes the banner visible at offset 0, clearing the hidden, shifted
                // state left by an earlier run.
                llBoardcastBc.setVisibility(VISIBLE);
                llBoardcastBc.setTranslationX(0);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildHengfuAnim] onAnimationStart()");
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

               if (llBoardcastBc != null) {
                    llBoardcastBc.setVisibility(INVISIBLE);
                }

                // Hiding this whole view when the banner set ends finishes the broadcast; the next
                // playTotalAnim makes it visible again.
                setVisibility(INVISIBLE);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildHengfuAnim] onAnimationEnd()");
                }
            }
        });

    }

    private void buildTxtAnim(){


        mTxtAnimatorSet = new AnimatorSet();
        // Re-measured with UNSPECIFIED specs so the widths used below reflect the current text and
        // background.
        llBoardcastBc.measure(0,0);
        tvBoardcastBcInfo.measure(0,0);

        // Over 1360 ms the text moves from the banner's right edge to offset 0.
        ObjectAnimator txtSlidePlus = ObjectAnimator.ofFloat(tvBoardcastBcInfo, "translationX",
                llBoardcastBc.getMeasuredWidth(),
               0);

       // anm is the centred offset, half the banner width minus half the text width (600 and 200
       // px give 200). It only feeds the debug logs.
       int anm = llBoardcastBc.getMeasuredWidth() / 2 - tvBoardcastBcInfo.getMeasuredWidth() / 2;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[buildTxtAnim],ll_boardcast_bc_width::" + llBoardcastBc.getMeasuredWidth() + ",width::" + anm + ",tvBoardcastBcInfo.getMeasuredWidth()::" + tvBoardcastBcInfo.getMeasuredWidth());
        }
        MLog.debug("alexdoe", "[buildTxtAnim],ll_boardcast_bc_width::" + llBoardcastBc.getMeasuredWidth() + ",width::" + anm + ",tvBoardcastBcInfo.getMeasuredWidth()::" + tvBoardcastBcInfo.getMeasuredWidth());
        txtSlidePlus.setDuration(1360);

        ObjectAnimator txtFadeOut = ObjectAnimator.ofFloat(tvBoardcastBcInfo, "alpha", 1, 0);
        txtFadeOut.setDuration(240);
        // After the 640 ms delay from playTotalAnim, the fade spans 5760 to 6000 ms overall, while
        // the banner slides until 6640 ms.
        txtFadeOut.setStartDelay(5120);

        mTxtAnimatorSet.play(txtSlidePlus)
                .with(txtFadeOut);

        mTxtAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildTxtAnim] onAnimationStart");
                }
                // Cancels any reset still pending from an earlier start, so only one reset is
                // queued on the text view at a time.
                tvBoardcastBcInfo.removeCallbacks(mShowTxtTask);
                // The delay equals the set's start delay (640 ms once playTotalAnim has set it).
                // The Runnable puts the text at the banner's right edge, visible and fully opaque.
                tvBoardcastBcInfo.postDelayed(mShowTxtTask = new Runnable() {
                    @Override
                    public void run() {
                        tvBoardcastBcInfo.setTranslationX(llBoardcastBc.getMeasuredWidth());
                        tvBoardcastBcInfo.setVisibility(VISIBLE);
                        tvBoardcastBcInfo.setAlpha(1f);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[buildTxtAnim] postDelayed()");
                        }
                    }
                }, mTxtAnimatorSet.getStartDelay());

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildTxtAnim] onAnimationEnd");
                }
                tvBoardcastBcInfo.setVisibility(INVISIBLE);
            }
        });

    }

    private int getBoardcastBcWidth(){
        // Returns the screen width minus 16 dp converted with the application context and
        // truncated to int. At a density of 3, a 1080 px screen gives 1080 - 48 = 1032.
        int width = ResolutionUtils.getScreenWidth(getContext());
        int margin = (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
        return width - margin;
    }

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

        // Set after buildTxtAnim because that method replaces mTxtAnimatorSet; the start listener
        // reads this same delay.
        mTxtAnimatorSet.setStartDelay(640);

        mTotalAnimatorSet = new AnimatorSet();
        mTotalAnimatorSet.play(mHengFuAnimatorSet)
                .with(mTxtAnimatorSet)
                .with(mSidAnimatorSet);

        mTotalAnimatorSet.start();
    }

    public void setTxtInfo(SpannableString ss) {
        tvBoardcastBcInfo.setText(ss);
    }

    public void setSid(SpannableString ssSid) {

    }

    public void setSid(long sid) {

    }

    public void setCommonSid(long sid) {

    }

    public void setHengFuBg(int id) {
        llBoardcastBc.setBackgroundResource(id);
    }

    public void setHengFuUrlBkg(final String url){
        // An empty url, as judged by FP.empty, leaves the current background in place.
        if (FP.empty(url)) return ;

        // A cache hit is applied at once; a miss falls through to an asynchronous load.
        BitmapDrawable drawable = ImageLoader.getBitmapFromCache(url);
        if (drawable != null){
            llBoardcastBc.setBackgroundDrawable(drawable);
        }else{
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader.BitmapLoadListener() {

                @Override
                public void onLoadFailed(Exception e) {
                    // Failure is only logged, and the banner keeps its current background.
                    MLog.error("CommonRevenueMessage", "->buildSpan onLoadFailed "+url);
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    // Wraps the bitmap and caches the drawable under the url, so a later call with
                    // the same url takes the synchronous cache branch.
                    BitmapDrawable d = new BitmapDrawable(resource);
                    llBoardcastBc.setBackgroundDrawable(d);
                    ImageLoader.addBitmapToCache(url, d);
                }
            });
        }


    }

    public void setSidBg(int id) {

    }

    public void onDestroy(){
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()){
            // Listeners stay attached here, so ending the set runs the end callbacks that hide the
            // banner and the text before the view goes GONE.
            mTotalAnimatorSet.end();
        }
        setVisibility(GONE);
        // Removes any pending text reset so that it cannot make the text visible again after
        // teardown.
        tvBoardcastBcInfo.removeCallbacks(mShowTxtTask);
    }


    public void setTextType(int type) {
            this.type = type;
    }

    private int type = 0;
}
