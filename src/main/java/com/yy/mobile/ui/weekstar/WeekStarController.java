/*
 * Shows a small week-star badge in a live channel. The badge holds a gift icon and a rank or tier
 * graphic, animates when the rank or tier changes, and opens a ranking web page when tapped.
 * onShowWeekStar and onShowSegmentWeekStar first get the gift bitmap, from the image cache or by
 * an asynchronous load, and then hand off to changeLv or playAni. Those two build AnimatorSets
 * from small ObjectAnimator factory methods. rankNum keeps the previous rank so changeLv can pick
 * a transition, playAllset is cancelled and replaced on each change, and dimissSet is built once
 * in onViewCreated and reused. Bus events keep the core's weekly gift list in step with the
 * current anchor and channel.
 */
package com.yy.mobile.ui.weekstar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VivoDataReportUtil;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.statistic.VivoHiidoReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekStarController extends AbstractViewController implements EventCompat, View.OnClickListener {
    private static final String TAG = "WeekStarController";
    /**
     * Built once in onViewCreated and reused as the fade-out step before a level change, so its
     * child animators and their end listener are the same objects every time it plays.
     */
    AnimatorSet dimissSet = new AnimatorSet();
    /**
     * The level animation currently running. changeLv and playAni cancel it first so two level
     * animations do not overlap, then usually replace it with a fresh set.
     */
    AnimatorSet playAllset = new AnimatorSet();
    private ImageView weekstarTitle;
    private ImageView weekstarGift;
    protected ImageView weekstarLevel;
    /**
     * The previous rank passed to changeLv. -1 means nothing has been shown yet, and changeLv uses
     * that to choose the title intro.
     */
    private int rankNum = -1;
    /**
     * Last type passed to changeLv, exposed through getGiftType.
     */
    private String gifType = "";
    protected RelativeLayout weekStarNewView;
    /**
     * Top mic id for which the weekly gift query was last sent. It is reset to 0 when leaving the
     * channel so the next gift click queries again.
     */
    protected long currentMicId = 0;
    private WeekStarGrabChestWebComponent commonWebPopupComponent;
    private int resultpagewidth = 270;
    private int resultpageHeight = 360;
    /**
     * Last dan string passed to playAni, exposed through getDanInfo().
     */
    private String danInfo = "";
    private EventBinder mWeekStarControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mWeekStarControllerSniperEventBinder == null) {
            mWeekStarControllerSniperEventBinder = new WeekStarController$$EventBinder();
        }
        mWeekStarControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mWeekStarControllerSniperEventBinder != null) {
            mWeekStarControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Returns true when any entry in the core's weekly gift list has a "type_weekstar_gift_id"
     * value that parses to type. A null or empty list returns false. The core is looked up again
     * on every access instead of being held in a local.
     */
    public static boolean getWeekStarGift(int type) {
        if (ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift() != null && ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().size() > 0) {
            int weekStarSize = ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().size();
            for (int i = 0; i < weekStarSize; i++) {
                Map<String, String> weekSatrGift = ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift().get(i);
                int giftType = StringUtils.safeParseInt(weekSatrGift.get("type_weekstar_gift_id"));
                if (type == giftType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The badge container starts GONE and becomes visible only inside an animation start listener.
     * dimissSet is assembled here because playDimissList needs mRootView and weekstarGift, so this
     * must run before changeLv or playAni.
     */
    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weekstarTitle = mRootView.findViewById(R.id.week_star_title);
        weekstarGift = mRootView.findViewById(R.id.week_star_gift);
        weekstarLevel = mRootView.findViewById(R.id.week_star_lv);
        weekStarNewView = mRootView.findViewById(R.id.week_star_bg_new);
        weekStarNewView.setVisibility(View.GONE);
        weekStarNewView.setOnClickListener(this);
        dimissSet.playTogether(playDimissList());
    }

    /**
     * Inflates from the activity's inflater with no parent. The inflater and container arguments
     * are not used.
     */
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.week_star_layout, null);
        return mRootView;
    }

    /**
     * Builds the ranking page URL by appending the current top mic id as anchoruid and sends two
     * click statistics. It then opens the web view, and sends the extra event statistic, only when
     * NavigationUtilApi is available.
     */
    @Override
    public void onClick(View v) {
        String uri = EntIdentity.appendWeekStarParams();
        String url = uri+"?anchoruid="+ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentTopMicId();
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "uri::" + uri + ",url::" + url);
        }
        VivoHiidoReport.hiidoReport(VivoHiidoReport.RICH_TOP_EVENT, VivoHiidoReport.RICH_TOP_CLICK_LABLE);
        //财富榜入口上报
        HashMap<String, String> asMap = VivoDataReportUtil.INSTANCE.getDefaultDataMap();
        asMap.putAll(VivoDataReportUtil.INSTANCE.getDefaultDataMapExt());
        VivoDataReportUtil.INSTANCE.report("001|009|01|112", 2, asMap);
        if(CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebViewStateBarBlack(getActivity(), url, false);
            ICoreManagerBase.getCore(IHiidoStatisticNewCore.class).sendEventStatistic(XIAOMI.class, "10201", "0002");
        }
    }

    /**
     * Picks the transition from the old and new rank. A rank in 1..50 counts as ranked, with bands
     * 1..3, 4..30 and 31..50, and anything above 50 counts as unranked. Leaving the ranking fades
     * out. A first show (old rank -1 or above 50) runs the title intro. Moving between bands fades
     * out, then shows the new rank. Moving within 1..3 only pulses the number. Other pairs start
     * no animation, for example old 60 and new 70, or old 10 and new 0.
     */
    public void changeLv(int oldLv, final int newLv, String type) {
        if(MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[changeLv],oldLv::" + oldLv + ",newLv::" + newLv + ",type::" + type);
        AnimatorSet all = new AnimatorSet();
        playAllset.cancel();
        // Example: old 20, new 55 plays only dimissSet, which slides the gift out, fades the root
        // to alpha 0 and sets it GONE. The same branch runs for old -1, since -1 is also <= 50.
        if (newLv > 50 && oldLv <= 50) {//从普通等级到空情况
            all.playTogether(dimissSet);
            all.start();
        } else if ((oldLv <= 50 && oldLv != -1) || newLv > 50) {//普通情况下，普通到普通等级
            if (newLv > 30 && newLv <= 50) {//普通等级情况下的普通等级 30 < 排名 <= 50 改变
                if (oldLv > 3 && oldLv <= 30) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                }
                // When neither inner branch matched (for example old 35, new 45), the existing
                // playAllset object is played again after dimissSet. updateView has no case for
                // 31..50 or 4..30, so the background and level image keep their current drawables.
                all.play(playAllset).after(dimissSet);
                all.start();
            } else if (newLv > 3 && newLv <= 30) {//普通等级情况下的数字 3 < 排名 <= 30 改变
                if (oldLv > 30 && oldLv <= 50) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                }
                all.play(playAllset).after(dimissSet);
                all.start();
            } else if (newLv <= 3 && newLv > 0) {//普通等级情况下的数字 1 < = 排名 <=3 改变
                if (oldLv > 30 && oldLv <= 50) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv > 3 && oldLv <= 30) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset = new AnimatorSet();
                    playAllset.playTogether(playNumList(newLv));
                }
                // The top-three branch skips dimissSet, so the badge stays visible. Example: old
                // 2, new 1 uses playNumList and only swaps and pulses the number image.
                all.play(playAllset);
                all.start();
            }

        } else {//第一次显示
            AnimatorSet playTitle = new AnimatorSet();
            playTitle.playSequentially(playTitleList());
            playAllset = new AnimatorSet();
            playAllset.playTogether(playAllList(newLv));
            all.playSequentially(playTitle, playAllset);
            all.start();
        }
        // Stored whichever branch ran, including when no animation was started.
        gifType = type;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[changeLv],gifType::" + gifType + ",type::" + type);
    }

    private AnimatorSet playTitle() {
        AnimatorSet playTitleSet = new AnimatorSet();
        playTitleSet.play(titleFadeInAnim());
        playTitleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                weekstarTitle.setVisibility(View.VISIBLE);
                weekstarLevel.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return playTitleSet;
    }

    private AnimatorSet dispearTitle() {
        AnimatorSet playTitleSet = new AnimatorSet();
        playTitleSet.play(titleFadeOutAnim());
        playTitleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                weekstarTitle.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                weekstarTitle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return playTitleSet;
    }

    /**
     * The caller plays these in sequence: a 200 ms alpha 1→1 step that changes nothing visible but
     * whose start listener shows the root and hides the children, an 800 ms title slide-down, a
     * 500 ms hold, and an 800 ms title slide-up. That is 2300 ms in total.
     */
    public List<Animator> playTitleList() {
        List<Animator> art = new ArrayList<>();
        Animator alpha = coinAlphaAnim(mRootView, 1, 1, 200);
        alpha.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarLevel.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        art.add(alpha);
        // The title is made visible only when its slide begins, so it is not seen at its start
        // position before that.
        Animator titleFadeIn = titleFadeInAnim();
        titleFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                weekstarTitle.setVisibility(View.VISIBLE);



            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        art.add(titleFadeIn);
        art.add(coinAlphaAnim(mRootView, 1, 1, 500));
        art.add(titleFadeOutAnim());
        return art;
    }

    /**
     * The caller plays these together. The gift slides in from -50dp to x 0 over 300 ms while the
     * level image grows to 1.5x on both axes. The scaleX start listener sets visibility and
     * drawables through updateView, and its end listener shrinks the image back to 1x over 300 ms.
     */
    private List<Animator> playAllList(final int lv) {
        final List<Animator> art = new ArrayList<>();
        // giftFadeInAnim sets the gift VISIBLE while this list is being built, before the set
        // starts.
        art.add(giftFadeInAnim());
        Animator lvScaleX = lvScaleXAnim(weekstarLevel, 1, 1.5f, 300);
        lvScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRootView.setVisibility(View.VISIBLE);
                weekStarNewView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                // lv 0 is the unranked state from playAni, where only the placeholder background
                // and content show and the gift stays hidden.
                if (lv == 0) {
                    weekstarGift.setVisibility(View.GONE);
                }else{
                    weekstarGift.setVisibility(View.VISIBLE);
                }
                weekstarLevel.setVisibility(View.VISIBLE);
                // Restores full opacity because dimissSet leaves the root at alpha 0.
                mRootView.setAlpha(1);
                updateView(lv);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The shrink-back set is started from the listener and is not part of playAllset,
                // so playAllset.cancel() does not stop it.
                AnimatorSet playLvSet = new AnimatorSet();
                playLvSet.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1, 300), lvScaleYAnim(weekstarLevel, 1.5f, 1, 300));
                playLvSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        art.add(lvScaleX);
        art.add(lvScaleYAnim(weekstarLevel, 1, 1.5f, 300));
        return art;
    }

    /**
     * Sets the background and level image for a rank or tier. 1..3 get number images on a shared
     * background, 0 gets the unranked placeholder, and 60..100 get the tier drawables that
     * getDanInfo(String) produces. Any other value leaves the current drawables unchanged.
     */
    protected void updateView(int lv) {
        if(lv == 1) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n1);
        } else if(lv == 2) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n2);
        } else if(lv == 3) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
            weekstarLevel.setImageResource(R.drawable.weekstar_n3);
        } else if(lv == 0) {
            weekStarNewView.setBackgroundResource(R.drawable.no_week_star_bg);
            weekstarLevel.setImageResource(R.drawable.no_week_star_content_bg);
        } else if(lv == 60) {
            weekStarNewView.setBackgroundResource(R.drawable.bronze__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.bronze_content_bg);
        } else if(lv == 70) {
            weekStarNewView.setBackgroundResource(R.drawable.silver_week_star_bg);
            weekstarLevel.setImageResource(R.drawable.silver_content_bg);
        } else if(lv == 80) {
            weekStarNewView.setBackgroundResource(R.drawable.gold__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.gold_content_bg);
        } else if(lv == 90) {
            weekStarNewView.setBackgroundResource(R.drawable.platinum__week_star_bg);
            weekstarLevel.setImageResource(R.drawable.platinum_content_bg);
        } else if(lv == 100) {
            weekStarNewView.setBackgroundResource(R.drawable.diamonds_week_str_bg);
            weekstarLevel.setImageResource(R.drawable.diamonds_week_str_content_bg);
        }
    }

    /**
     * Like playAllList but without the gift slide and without changing the background. Only the
     * number image is swapped, and only for 1..3. For lv above 3 or -1 the listener returns after
     * the visibility changes, so the previous image is pulsed.
     */
    private List<Animator> playNumList(final int lv) {
        List<Animator> art = new ArrayList<>();
        Animator lvScaleX = lvScaleXAnim(weekstarLevel, 1, 1.5f, 300);
        lvScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.VISIBLE);
                weekstarLevel.setVisibility(View.VISIBLE);
                mRootView.setAlpha(1);
                if (lv > 3 || lv == -1) {
                    return;
                }
                if (lv == 1) {
                    weekstarLevel.setImageResource(R.drawable.weekstar_n1);
                } else if (lv == 2) {
                    weekstarLevel.setImageResource(R.drawable.weekstar_n2);
                } else if (lv == 3) {
                    weekstarLevel.setImageResource(R.drawable.weekstar_n3);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnimatorSet playLvSet = new AnimatorSet();
                playLvSet.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1, 300), lvScaleYAnim(weekstarLevel, 1.5f, 1, 300));
                playLvSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        art.add(lvScaleX);
        art.add(lvScaleYAnim(weekstarLevel, 1, 1.5f, 300));
        return art;
    }

    /**
     * Slides the gift 50dp to the left while the whole root fades from 1 to 0 over 300 ms. The end
     * listener sets the root GONE, and it fires every time dimissSet plays because the same
     * animator is reused.
     */
    private List<Animator> playDimissList() {
        List<Animator> art = new ArrayList<>();
        art.add(giftFadeOutAnim());
        Animator alpha = coinAlphaAnim(mRootView, 1, 0, 300);
        alpha.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setGone();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        art.add(alpha);
        return art;
    }

    public void setGone() {
        mRootView.setVisibility(View.GONE);
    }

    public void setVisible() {
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the title's absolute Y from 50dp above the parent's top edge down to 2dp over 800
     * ms. titleFadeOutAnim runs the reverse path.
     */
    private ObjectAnimator titleFadeInAnim() {
        ObjectAnimator mPositionAnim = ObjectAnimator.ofFloat(weekstarTitle, "Y", new float[]{-DensityUtil.dip2px(getActivity(), 50), DensityUtil.dip2px(getActivity(), 2)});
        mPositionAnim.setDuration(800);
        return mPositionAnim;
    }

    private ObjectAnimator titleFadeOutAnim() {
        ObjectAnimator mPositionAnim = ObjectAnimator.ofFloat(weekstarTitle, "Y", new float[]{DensityUtil.dip2px(getActivity(), 2), -DensityUtil.dip2px(getActivity(), 50)});
        mPositionAnim.setDuration(800);
        return mPositionAnim;
    }

    /**
     * Sets the gift visible immediately as a side effect, then returns a 300 ms slide of its X
     * from -50dp to 0.
     */
    private ObjectAnimator giftFadeInAnim() {
        weekstarGift.setVisibility(View.VISIBLE);
        ObjectAnimator mPositionAnim = ObjectAnimator.ofFloat(weekstarGift, "X", new float[]{-DensityUtil.dip2px(getActivity(), 50), 0});
        mPositionAnim.setDuration(300);
        return mPositionAnim;
    }

    private ObjectAnimator giftFadeOutAnim() {
        ObjectAnimator mPositionAnim = ObjectAnimator.ofFloat(weekstarGift, "X", new float[]{0, -DensityUtil.dip2px(getActivity(), 50)});
        mPositionAnim.setDuration(300);
        return mPositionAnim;
    }

    /**
     * Used both as a real fade (1→0) and, with equal values, as a timed pause whose listener hooks
     * into the sequence.
     */
    private ObjectAnimator coinAlphaAnim(View view, float srcA, float destA, int duration) {
        ObjectAnimator mCoinAlphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{srcA, destA});
        mCoinAlphaAnim.setDuration(duration);
        return mCoinAlphaAnim;
    }

    private ObjectAnimator lvScaleXAnim(View view, float sourceX, float destX, int duration) {
        ObjectAnimator mlvanim = ObjectAnimator.ofFloat(view, "scaleX", new float[]{sourceX, destX});
        mlvanim.setDuration(duration);
        return mlvanim;
    }

    private ObjectAnimator lvScaleYAnim(View view, float sourceX, float destX, int duration) {
        ObjectAnimator mlvanim = ObjectAnimator.ofFloat(view, "scaleY", new float[]{sourceX, destX});
        mlvanim.setDuration(duration);
        return mlvanim;
    }

    /**
     * Hides the badge, then shows the gift icon and runs changeLv. A cache hit runs synchronously
     * with the cached bitmap as stored. A miss loads asynchronously, resizes the icon to a 16dp
     * square, caches it and then runs changeLv. If the load fails the badge stays hidden and
     * rankNum is not updated.
     */
    public void onShowWeekStar(final String giftIcon, final String rank, final String type, String liveType) {
        MLog.info(TAG, "[onShowWeekStar],giftIcon:" + giftIcon + "rank:" + rank + ",type::" + type + ",liveType::" + liveType);
        mRootView.setVisibility(View.GONE);
        BitmapDrawable failDrawable = ImageLoader.getBitmapFromCache(giftIcon);
        if(failDrawable== null) {
            failDrawable = ImageLoader.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfig.fullImageConfig());
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(),
                    giftIcon,
                    new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception error) {
                            if(MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[onErrorResponse],error::" + error);
                            }
                            mRootView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(Bitmap response) {
                            if(response != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), response);
                                ImageLoader.addBitmapToCache(giftIcon, bitmapDrawable, ImageConfig.fullImageConfig());
                                // rankNew and rankOld are only used in the debug log.
                                String rankNew = getWeekLevel(StringUtils.safeParseInt(rank));
                                String rankOld = getWeekLevel(rankNum);
                                if(MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, "[onResponse]"+",rankNew::" + rankNew + ",rank::"+rank+",rankOld:" + rankOld + ",gifType::" + gifType, new Object[0]);
                                }
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                bitmap = YYImageUtils.resize(bitmap,
                                        (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()),
                                        (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()));
                                if (weekstarGift != null) {
                                    weekstarGift.setImageBitmap(bitmap);
                                }
                                // changeLv must receive the previous rankNum before it is
                                // overwritten. Reversing these two lines would make old and new
                                // equal.
                                changeLv(rankNum, StringUtils.safeParseInt(rank), type);
                                rankNum = StringUtils.safeParseInt(rank);

                                ImageLoader.addBitmapToCache(giftIcon, bitmapDrawable);
                            }
                        }
                    });
        } else {
            // A cache hit takes the same changeLv and rankNum order as the asynchronous path, only
            // without the resize.
            String rankNew = getWeekLevel(StringUtils.safeParseInt(rank));
            String rankOld = getWeekLevel(rankNum);
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "else::[onShowWeekStar]" + ",rankNew::" + rankNew + ",rank::"+rank+",rankOld:" + rankOld + ",gifType::" + gifType);
            }
            weekstarGift.setImageBitmap(failDrawable.getBitmap());
            changeLv(rankNum, StringUtils.safeParseInt(rank), type);
            rankNum = StringUtils.safeParseInt(rank);
        }

    }

    /**
     * A dan string that maps to level 0 ("0" or any unknown value) calls playAni straight away
     * without loading the icon. Otherwise the icon comes from the cache or an asynchronous load as
     * in onShowWeekStar, and playAni runs after it is set. A failed load leaves the badge hidden.
     */
    public void onShowSegmentWeekStar(final String url, final String danInfos) {
        if(MLog.isLogLevelAboveDebug())
            MLog.debug(this, "[onShowSegmentWeekStar],url::" + url+",danInfo::"+danInfos);
        
        if (getDanInfo(danInfos) == 0) {
            playAni(danInfos);
            return;
        }
        mRootView.setVisibility(View.GONE);
        BitmapDrawable failDrawable = ImageLoader.getBitmapFromCache(url);
        if(failDrawable == null) {
            failDrawable = ImageLoader.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfig.fullImageConfig());
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), url,
                    new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception error) {
                            if(MLog.isLogLevelAboveDebug()) {
                                MLog.debug("WeekStarController", "[onErrorResponse],error::" + error);
                            }
                            mRootView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(Bitmap response) {
                            if(response != null) {
                                ImageLoader.addBitmapToCache(url, new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), response), ImageConfig.fullImageConfig());
                                if(MLog.isLogLevelAboveDebug())
                                    MLog.debug(TAG, "[onShowSegmentWeekStar],response:::");
                                Bitmap bitmap = YYImageUtils.resize(response,
                                        (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()),
                                        (int) ResolutionUtils.convertDpToPixel(16, BasicConfig.getInstance().getAppContext()));
                                if (weekstarGift != null) {
                                    weekstarGift.setImageBitmap(bitmap);
                                }
                                // Adds the resized 16dp bitmap to the cache under the same url
                                // after the full-size one from the call above.
                                ImageLoader.addBitmapToCache(url, new BitmapDrawable(bitmap));
                                playAni(danInfos);
                            }
                        }
                    });
        } else {
            if(MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "else--"+"[onShowSegmentWeekStar]," + ":::danInfo"+danInfos);
            weekstarGift.setImageBitmap(failDrawable.getBitmap());
            playAni(danInfos);
        }


    }

    public int getRankNum() {
        return rankNum;
    }

    public String getDanInfo(){
        return danInfo;
    }

    /**
     * Returns the value it stored. Setting -1 makes the next changeLv take the first-show branch
     * when the new rank is in 1..50.
     */
    public int setRankNum(int rankNum) {
        this.rankNum = rankNum;
        return rankNum;
    }

    public String getGiftType() {
        return gifType;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Groups a rank into band "1" (1..3), "2" (4..30) or "3" (31..50), and "0" otherwise. Example:
     * 27 gives "2". It is only used for debug logs.
     */
    private String getWeekLevel(int rank){
        if (rank >= 1 && rank <= 3){
            return "1";
        }else if (rank >= 4 && rank <= 30){
            return "2";
        }else if (rank >=31 && rank <=50){
            return "3";
        }
        return "0";
    }


    /**
     * Delivered synchronously on the bus and passed straight to the wrapper.
     */
    @BusEvent(sync = true)
    public void onGiftButtonClick(IGiftUIListener_onGiftButtonClick_EventArgs busEventArgs) {
        onGiftButtonClickWrapper(busEventArgs);
    }

    /**
     * Queries the weekly gift list only when the top mic has changed since the last query and the
     * core's list is still null. The mic id is stored before the query, so repeated clicks for the
     * same anchor do not query again. Example: after leaving a channel currentMicId is 0, so a
     * click with top mic 123 and no list queries and stores 123.
     */
    public void onGiftButtonClickWrapper(IGiftUIListener_onGiftButtonClick_EventArgs busEventArgs) {
        busEventArgs.getView();
        if (currentMicId != ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() && ICoreManagerBase.getCore(IWeekStarCore.class).getGetWeeklyGift() == null){
            currentMicId = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            ICoreManagerBase.getCore(IWeekStarCore.class).queryPMobGetWeeklyGiftReq();
        }
    }

    /**
     * Resets currentMicId and calls setGetWeeklyGift on the core, so a later gift click in the
     * next channel sends the query again.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        busEventArgs.getInfo();
        currentMicId = 0;
        ICoreManagerBase.getCore(IWeekStarCore.class).setGetWeeklyGift();
    }


    /**
     * Maps "1".."5" to 60..100 in steps of 10, the tier values updateView handles. Example: "3"
     * gives 80. "0" and any other string give 0, and a null string throws NullPointerException at
     * equals.
     */
    private int getDanInfo(String danInfo){
        if (danInfo.equals("0")){
            return 0;
        }else if (danInfo.equals("1")){
            return 60;
        }else if (danInfo.equals("2")){
            return 70;
        }else if (danInfo.equals("3")){
           return 80;
        } else if (danInfo.equals("4")){
            return 90;
        } else if (danInfo.equals("5")) {
            return 100;
        }
        return 0;
    }

    /**
     * Stores danInfos and cancels the previous level set before building a new one. Level 0 runs
     * the title intro, then the unranked view with the gift hidden. Any tier fades out through
     * dimissSet and then shows the tier, for example "4" gives 90 and the platinum drawables after
     * the 300 ms fade.
     */
    private void playAni(String danInfos){
        AnimatorSet all = new AnimatorSet();
        playAllset.cancel();
        playAllset = new AnimatorSet();
        danInfo = danInfos;
        int level = getDanInfo(danInfos);
        if (level == 0) {
            AnimatorSet playTitle = new AnimatorSet();
            playTitle.playSequentially(playTitleList());
            playAllset.playTogether(playAllList(level));
            all.playSequentially(playTitle, playAllset);
            all.start();
        }else{
            playAllset.playTogether(playAllList(level));
            all.play(playAllset).after(dimissSet);
            all.start();
        }
    }



}
