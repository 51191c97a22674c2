/*
 * Shows a channel's contribution ranking in a pull-to-refresh list, together with the signed-in
 * user's own gift records. Data is requested through the rich-top core on resume, on
 * pull-to-refresh and after joining a channel. The results come back as bus events, which are
 * dropped unless they match the current channel, and are then handed to the adapter. The first
 * ranking reply also triggers one treasure and noble lookup. Noble results go into a static list
 * shared by every instance, and clean() resets that list. Tapping a ranked user loads their
 * profile and opens a personal info card.
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IRichTopClient_onHideRichTopFragment_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopGift_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onQueryNobleInfoByUids_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.VivoDataReportUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.EntError;
import com.yymobile.core.ent.protos.IEntProtocol;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.truelove.ITrueLoveCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTopComponent extends BaseLinkFragment {
    private static final String TAG = "RichTopComponent";
    public static final String SHOW_GIFT_BROADCASE = "show_gift_broadcase";
    /**
     * Start index used for both the week-rank query and the gift query in requestData.
     */
    private static final int OFFSET = 0;
    /**
     * Page size for the week-rank query.
     */
    private static final int LIMIT = 10;
    /**
     * Page size for the signed-in user's gift query.
     */
    private static final int SETLIMIT =50;
    /**
     * Uid whose profile card should open when its profile arrives; 0 means nothing is pending, and
     * onRequestProfile resets it to 0 after a match.
     */
    private long mWaitingUid;
    /**
     * Static, so it is shared by every instance: while true, the next ranking reply triggers the
     * treasure and noble lookup. It becomes false after that lookup and is set back to true by
     * clean() or by onDestroyView when no noble data arrived.
     */
    private static boolean isInit = true;
    /**
     * Static noble records that onQueryNobleInfoByUids appends to and every adapter instance
     * reads; clean() empties it.
     */
    private static List<Map<String, String>> noballist = new ArrayList<Map<String, String>>();

    protected IRichTopCore mRichTopCore;
    private IChannelLinkCore mChannelCore;
    protected PullToRefreshListView mListView;
    protected RichTopListAdapter mAdapter;
    protected View mFootView;
    private View mHeadView;
    // 公告
    protected View mNoticeView;
    private ArrayList<Uint32> uids = new ArrayList<>();//贡献榜中所有用户

    private ArrayList<Uint32> tureLoveUids = new ArrayList<>();


    private boolean mIsLandscape = false;
    private EventBinder mRichTopComponentSniperEventBinder;

    /**
     * Creates the fragment without arguments, so onCreateView treats showTitle as true.
     */
    public static RichTopComponent newInstance() {
        RichTopComponent fragment = new RichTopComponent();
        return fragment;
    }

    /**
     * Stores showTitle under the "showTitle" key, which onCreateView reads to decide whether the
     * header is allowed.
     */
    public static RichTopComponent newInstance(boolean showTitle) {
        RichTopComponent fragment = new RichTopComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets the shared static state, so the next ranking reply queries treasure and noble data
     * again.
     */
    public static void clean(){
        isInit = true;
        noballist.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopFragment onCreate");
        }
        super.onCreate(savedInstanceState);
        // Both cores are fetched here, before onCreateView builds the adapter from mRichTopCore's
        // lists.
        mRichTopCore = ICoreManagerBase.getCore(IRichTopCore.class);
        mChannelCore = ICoreManagerBase.getChannelLinkCore();
    }

    /**
     * Seeds the adapter with whatever ranking and gift lists the core already holds, so cached
     * data can show before a new reply arrives.
     */
    protected void initRichTipListAdapter() {
        mAdapter = new RichTopListAdapter(getActivity(),
                mRichTopCore.getRichTopInfoList(),
                mRichTopCore.getRichTopGiftInfoList(),
                false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopFragment onCreateView");
        }
        final View view = inflater.inflate(R.layout.layout_richtop_component, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.list_contribution);
        initRichTipListAdapter();
        // Passes the static noble list to the adapter, so noble data fetched by an earlier
        // instance shows at once.
        mAdapter.setNobleInfo(noballist);
        mListView.setScrollingWhileRefreshingEnabled(true);
        // Sets the divider to 0 dp, which effectively removes the separators between rows.
        mListView.getRefreshableView().setDividerHeight(
                (int) ResolutionUtils.convertDpToPixel(0, getActivity()));
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, so header and footer positions are
                // counted; those positions give an item that is not a RichTopInfo and fall to the
                // else branch.
                Object item = parent.getAdapter().getItem(position);

                if (item instanceof RichTopInfo && ((RichTopInfo) item).uid > 0) {
                    HashMap<String, String> hashMap = VivoDataReportUtil.INSTANCE.getDefaultDataMap();
                    hashMap.putAll(VivoDataReportUtil.INSTANCE.getDefaultDataMapExt());
                    hashMap.put("user_pos", position + "");
                    hashMap.put("user_id", ((RichTopInfo) item).uid + "");
                    hashMap.put("user_name", ((RichTopInfo) item).name + "");
                    hashMap.put("contribution_value", ((RichTopInfo) item).contribution + "");

                    VivoDataReportUtil.INSTANCE.report("011|001|01|112", 1, hashMap);

                    //头像
                    long uid = ((RichTopInfo) item).uid;

                    // Hidden nobles open a card only when the tapped uid is the signed-in user;
                    // taps on other hidden nobles do nothing.
                    if ("1".equals(((RichTopInfo) item).nobleHide)) {//贵族保密
                        if (uid == LoginUtil.getUid()) {//如果是本人身份
                            mWaitingUid = uid;
                            // A cached profile is shown at once through onRequestProfile;
                            // otherwise the request's reply arrives later through the
                            // onRequestProfile bus event.
                            if (ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid) != null) {
                                onRequestProfile(ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid));
                            } else {
                                ICoreManagerBase.getCore(IProfileCore.class).requestProfile(uid);
                            }
                        }
                    } else {
                        // A repeat tap on a uid still waiting for its profile is ignored, which
                        // avoids duplicate requests. Once the card has opened, mWaitingUid is 0
                        // again, so the same uid can be tapped again.
                        if (mWaitingUid != uid) {//获取其他人的信息===用户点击某个头像 进行请求
                            mWaitingUid = uid;
                            if (ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid) != null) {
                                onRequestProfile(ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid));
                            } else {
                                ICoreManagerBase.getCore(IProfileCore.class).requestProfile(uid);
                            }
                        }
                    }

                } else {
                    // Taps on non-user rows cancel any pending profile, so a late reply no longer
                    // opens a card.
                    mWaitingUid = 0;
                }
            }
        });

        boolean showHeadView;
        // With no arguments the header defaults to shown, the same as newInstance(true).
        if (getArguments() == null) {
            showHeadView = true;
        } else {
            showHeadView = getArguments().getBoolean("showTitle", true);
        }

        mHeadView = inflater.inflate(R.layout.layout_richtop_list_head, null);
        if (mHeadView != null && mHeadView instanceof TextView) {
            ((TextView) mHeadView).setText(R.string.channel_contribution_list_seven);

            // The header is added only when showTitle allows it, the ranking is not the live
            // variant, and the channel is not a game template. A null channel core counts as not a
            // game template.
            if (showHeadView && !ICoreManagerBase.getCore(IRichTopCore.class).isLiveRichTop()
                    && (ICoreManagerBase.getChannelLinkCore() == null||!ICoreManagerBase.getChannelLinkCore().isGameTeplate())) {
                mHeadView.setVisibility(View.VISIBLE);
                // Added as a non-selectable header with no data, so tapping it reaches the else
                // branch of the click listener.
                mListView.getRefreshableView().addHeaderView(mHeadView, null, false);
                mListView.getRefreshableView().setHeaderDividersEnabled(false);
            } else {
                mHeadView.setVisibility(View.GONE);
            }
        }

        mFootView = inflater.inflate(R.layout.layout_richtop_list_foot, null);
        TextView btnReachTop = (TextView) mFootView.findViewById(R.id.btn_reach_top);
        btnReachTop.setOnClickListener(mReachTopOnClickListener);
        // The footer is added before setAdapter and is then removed or re-added by checkFooterView
        // depending on the list contents.
        mListView.getRefreshableView().addFooterView(mFootView);

        mListView.setAdapter(mAdapter);

        mNoticeView = view.findViewById(R.id.iv_notice);
        mNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLinkDialogManager().showTitleAndMessageOkDialog(getString(R.string.channel_contribution_list_guide_title),
                        Spdt.string(R.string.channel_contribution_list_guide_content),
                        getString(R.string.channel_contribution_list_guide_ok), true, true, null, null, false, true, false);
            }
        });
        // Both checks run after setAdapter, because checkFooterView returns early unless the list
        // view, the adapter and the footer all exist.
        checkNoticeView();
        checkFooterView();
        return view;
    }

    /**
     * Footer button handler. With no network it shows a network toast. When signed out it shows
     * the login dialog. In free mode or admin mode it shows a type-error toast. In any other mode
     * it posts an event to hide the ranking and a ShowGiftCompoentEventArgs(false) event.
     */
    private View.OnClickListener mReachTopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mReachTopOnClickListener onClick()");
            }
            if (isNetworkAvailable()) {
                if (!isLogined()) {
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    }
                } else if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {//自由模式
                    toast(R.string.channel_contribution_type_error);
                } else if(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.ADMIN_Mode){//麦序模式
                    toast(R.string.channel_contribution_type_error1);
                }else {
                    PluginBus.INSTANCE.get().post(new IRichTopClient_onHideRichTopFragment_EventArgs());
                    RxBus.getDefault().post(new ShowGiftCompoentEventArgs(false));
                }
            } else {
                checkNetToast();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches fresh data, so the list is reloaded each time the fragment becomes
        // visible.
        requestData();
        MLog.info("myf", "RichTopFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info("myf", "RichTopFragment onPause");
    }

    @Override
    public void onDestroyView() {
        MLog.info("myf", "RichTopFragment onDestroyView");
        // If no noble data arrived while this view existed, isInit is reset so the next instance's
        // first ranking reply tries the lookup again.
        if(noballist.size()<=0){//退出时如果没请求到数据 需刷新
            isInit = true;
        }
        super.onDestroyView();
        // Unbinds the bus handlers bound in onViewCreated, so no event reaches this fragment after
        // its views are gone.
        if (mRichTopComponentSniperEventBinder != null) {
            mRichTopComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        MLog.info("myf", "RichTopComponent onDestroyView");
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused, so a recreated view binds the same binder again.
        if (mRichTopComponentSniperEventBinder == null) {
            mRichTopComponentSniperEventBinder = new RichTopComponent$$EventBinder();
        }
        mRichTopComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        // Clears both lists so the previous channel's data is not shown, then requests the new
        // channel's data. This does nothing before the adapter exists.
        if (mAdapter != null) {
            mAdapter.setGiftInfoList(null);
            mAdapter.setTopInfoList(null);
            requestData();
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onQueryRichTop(IRichTopClient_onQueryRichTop_EventArgs busEventArgs) {
        long topCid = busEventArgs.mTopCid;
        long subCid = busEventArgs.mSubCid;
        List<RichTopInfo> richTopInfoList = busEventArgs.mRichTopInfoList;
        for (RichTopInfo info:richTopInfoList){
            MLog.debug(TAG,"recive>>>>>"+info);
        }
        // Replies for another channel are ignored, and the refresh indicator then stays until a
        // matching reply or a non-null error protocol stops it. For example, a reply for top 100,
        // sub 200 is dropped while the user is in 100/201.
        if (isThisChannel(topCid, subCid)) {
            mListView.onRefreshComplete();
            mAdapter.setTopInfoList(richTopInfoList);
            checkFooterView();
            // The treasure and noble lookup runs only on the first matching reply while the static
            // flag is set, not on every refresh.
            if(isInit){
                queryTreasureInfoAndNobleInfo(richTopInfoList);//查询宝物及贵族信息
                isInit = false;
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onQueryRichTopError(IRichTopClient_onQueryRichTopError_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.mEntProtocol;
        EntError entError = busEventArgs.mEntError;
        // The refresh indicator is stopped only when the error carries a protocol object.
        if (entProtocol != null) {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onQueryRichTopGift(IRichTopClient_onQueryRichTopGift_EventArgs busEventArgs) {
        long topCid = busEventArgs.mTopCid;
        long subCid = busEventArgs.mSubCid;
        List<RichTopGiftInfo> richTopGiftInfoList = busEventArgs.mRichTopGiftInfoList;
        // Uses the same channel filter as the ranking reply before replacing the gift list.
        if (isThisChannel(topCid, subCid)) {
            mListView.onRefreshComplete();
            mAdapter.setGiftInfoList(richTopGiftInfoList);
            checkFooterView();
        }
    }

    /**
     * 查询贵族信息
     */
    @BusEvent
    public void onQueryNobleInfoByUids(IEntIdentityClient_onQueryNobleInfoByUids_EventArgs busEventArgs){
        long result  = busEventArgs.getResult();
        int optType = busEventArgs.getOptType();
        List<Map<String,String>> list = busEventArgs.getList();
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug("RichTopComponent","result======"+result+"optType====="+optType+"list.size====="+list.size());
        }
        // Only replies of type 1, the type queryTreasureInfoAndNobleInfo passes, are used. They
        // are appended to the shared static list rather than replacing it.
        if(optType==1){
                noballist.addAll(list);
                mAdapter.setNobleInfo(noballist);
                mAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Bus entry point that passes the profile to the overload below, which checks the uid.
     */
    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        EntUserInfo info = busEventArgs.getInfo();
        onRequestProfile(info);
    }

    public void onRequestProfile(EntUserInfo info) {
        // Returns when the fragment is detached, so no card is built without an activity.
        if (null == getActivity()) return;
        // Only the profile the user is waiting for opens a card. Clearing mWaitingUid first means
        // a later duplicate reply for the same uid is ignored.
        if (info != null && mWaitingUid > 0 && mWaitingUid == info.uid) {
            mWaitingUid = 0;
            //展示个人信息卡片
            final boolean showRevenue = !"social".equals(Temp.getCurrentBussinessId());
            AbsChannelControllerCore entChannelControllerCore = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
            // The channel controller may intercept and show its own card; the default card is
            // built only when there is no controller or it declines.
            if (entChannelControllerCore == null || !entChannelControllerCore.isInterceptShowPersonalCard(info.uid, false, 1, getFragmentManager(), false)) {
                new PersonalInfoCardBuilder(info.uid)
                        .setIsSignAnchor(info.userType == 1)
                        .setHasDimBehind(true)
                        .setShowTrasureLove(showRevenue)
                        .setShowContribution(showRevenue)
                        .setHasNoble(false)
                        .withFragmentManager(getFragmentManager())
                        .show();
            }
        }
    }

    /**
     * Removing the footer before the check keeps it from being added twice. It is re-added only
     * when both lists are empty and the user is neither streaming from mobile nor in a
     * game-template channel.
     */
    protected void checkFooterView() {
        if (mListView == null || mAdapter == null || mFootView == null) {
            return;
        }

        mListView.getRefreshableView().removeFooterView(mFootView);

        if (mAdapter.getTopInfoList().size() == 0 && mAdapter.getGiftInfoList().size() == 0
                && !ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()
                && !ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
            mListView.getRefreshableView().addFooterView(mFootView);
        }
    }

    /**
     * The notice button is hidden in game-template channels and shown otherwise, including when
     * there is no channel core.
     */
    private void checkNoticeView() {
        if (mNoticeView != null) {
            if (ICoreManagerBase.getChannelLinkCore() != null && ICoreManagerBase.getChannelLinkCore().isGameTeplate()) {
                mNoticeView.setVisibility(View.GONE);
            } else {
                mNoticeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always requests the first 10 week-rank entries. The gift query for the first 50 records is
     * added only when there is a channel core, the channel is not a game template, and the user is
     * signed in. Results arrive asynchronously through onQueryRichTop and onQueryRichTopGift.
     */
    private void requestData() {
        mRichTopCore.queryWeekRank(OFFSET, LIMIT);
        if (ICoreManagerBase.getChannelLinkCore() != null && !ICoreManagerBase.getChannelLinkCore().isGameTeplate() && isLogined()) {
            mRichTopCore.queryMyGift(OFFSET, SETLIMIT);

        }
    }

    /**
     * Collects the uid of every ranked user, in order, into a new list. A null or empty ranking
     * still sends both queries, with an empty uid list.
     */
    private void queryTreasureInfoAndNobleInfo(List<RichTopInfo> richTopInfoList) {
        uids = new ArrayList<>();
        if (richTopInfoList != null && richTopInfoList.size() != 0) {
            for (int i = 0; i < richTopInfoList.size(); i++) {
                uids.add(new Uint32(richTopInfoList.get(i).uid));
            }
        }
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug("myf","uids=="+uids);
        }
        ICoreManagerBase.getCore(ITrueLoveCore.class).queryTreasureInfosByUid(uids, 0);//查询宝物有关信息
        // Requests noble data for the signed-in user with type 1, the only type
        // onQueryNobleInfoByUids handles.
        ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobleInfoByUids(LoginUtil.getUid(),uids,1);//查询贵族信息
    }

    /**
     * Both the top and the sub channel id must equal the current channel's ids.
     */
    private boolean isThisChannel(long topSid, long subSid) {
        return topSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid &&
                subSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }

}
