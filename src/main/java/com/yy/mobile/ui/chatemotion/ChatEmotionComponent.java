/*
 * Runs the live-room chat input panel as a fragment: a text box with a send button, an emoticon
 * panel, a hot-word panel, a noble shouting toggle, and a child public-chat fragment whose
 * position follows the panel. Bus events bound in onViewCreated open and close the panel through
 * showChatInput. Button taps switch modes by setting isEmotionForceKeyBoardClose or
 * isHotWordsForceKeyBoardClose and hiding the keyboard, and hideImeInfo then lays out the chosen
 * panel once the keyboard is down. Text goes out through onPreSendMessege to SendChatPresenter,
 * and send-failure feedback is turned into tips while the text cached in IChatEmotionCore is put
 * back into the box. The core also holds the send state and the input-open flag that onResume,
 * onOrientationChanged and the follow-guide handler read, and every open or close is broadcast so
 * other modules can hide or show themselves.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IChatEmotionClient_onGetSpeechList_EventArgs;
import com.duowan.mobile.entlive.events.IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs;
import com.duowan.mobile.entlive.events.INNobleClient_onNobleShoutingTimesChange_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.module.giftmodule.event.FirstSpeakInPublicScreenEventArgs;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.basechannel.TextChatSvcResult;
import com.yy.mobile.liveapi.chatemotion.data.ChatFastSpeech;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.chatemotion.uicore.IFairChatBehavior;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onAppendTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatPluginSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onDeleteInputMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onRealNameCertificate_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onTypeCViolationNotice_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basefunction.followguide.FollowGuideComponent;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basefunction.followguide.ShowFollowGuideEventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.noble.NobleShoutigController;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.labelView.LabelView;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelLoginUserPowerInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 聊天和输入框
 */
public class ChatEmotionComponent extends Component implements IFairChatBehavior, View.OnClickListener {
    /**
     * Tag under which the public chat plugin fragment is added to the child fragment manager;
     * showFair looks the fragment up by this tag to decide between adding it and showing it.
     */
    public static final String TAG_CHAT = "tag_chat";
    private static final String TAG = "ChatEmotionComponent";

    /**
     * Argument key written by newInstance(CharSequence) and read back in onCreate into
     * mDefaultText.
     */
    private static final String CHAT_EMOTION_DEFAULT_INPUT_TEXT = "CHAT_EMOTION_DEFAULT_INPUT_TEXT";
    /**
     * Tag of the NobleEmotionFragment placed in emotion_frame; showNobleEmotionFragment finds an
     * existing instance by it and refreshes that instance instead of adding a second one.
     */
    private static final String NOBLE_ICON_COMPONENT_TAG = "noble_icon_component_tag";
    private final static String CHAT_EMOTION_CONTENT_CACHE = "chat_emotion_content_cache";
    /**
     * Obtained in onCreate. It holds the cached input text, the message send state and the
     * input-open flag, and this component reads and writes those values through it rather than
     * keeping copies of its own.
     */
    private IChatEmotionCore chatEmotionCore;
    private View rootView;
    private LinearLayout imEmotionContainer;
    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    protected LinearLayout hotWordsSummaryContainer;// 人气词指示器container
    protected YYRelativeLayout rlHotWordsSummaryContainerRoot;// 人气词指示器配置开关container

    // 人气词指示器
    private LabelView hotWordsSummary;
    protected Button btnEmotion;// 表情按钮
    protected Button btnKeyBorad;// 键盘按钮
    private YYTextView btnHotWords; // 人气词按钮
    private CheckBox chkHanHua;
    protected EmotionChatEditText editInputContent; // 编辑框
    protected Button btnSend; // 发送按钮

    private FrameLayout frameEmotionLayout; // 表情页
    private FrameLayout frameHotWordsLayout; // 热词页

    private View emotionIconLayout; // 表情的container
    private RelativeLayout characterValuesLayout; // 道德底线容器
    private CharacterValuesTipController mCharacterValuesTipController;// 道德底线

    private RelativeLayout emotionSelectLayout;
    private RelativeLayout customEmotionSelectLayout;
    private RelativeLayout rlInputContainer;
    private CheckBox chkNormalIcon;
    private EmoticonsView emoticonsView;// 普通表情容器
    private ChatHotWordsView hotWordsView;// 人气词容器
    /**
     * Every runnable posted through getHandler goes here, and onDestroy removes all its callbacks
     * so posted focus or IME work does not run after the fragment is gone.
     */
    private Handler mHandler = new SafeDispatchHandler();

    private Context mContext;
    /**
     * Text put into the box once in onCreateView when it is not empty; it comes from the fragment
     * arguments.
     */
    private CharSequence mDefaultText; // 默认输入框文字内容
    /**
     * Set by onEmotionBtnClick just before the keyboard is hidden, so that the keyboard-hidden
     * callback shows the emoticon panel instead of dismissing the input. Every setter of this flag
     * or the hot-words flag clears the other one or leaves it false, so at most one of the two is
     * true.
     */
    private boolean isEmotionForceKeyBoardClose = false; // 表情键盘是否主动关闭键盘
    /**
     * Same role as the emoticon flag, for the hot-word panel; hideImeInfo shows hotWordsView and
     * frameHotWordsLayout only while this is true.
     */
    private boolean isHotWordsForceKeyBoardClose = false;// 人气词是否主动关闭键盘
    /**
     * Written only by the keyboard listener on the root layout, and only when the reported state
     * differs. Button handlers read it to decide whether to lay out a panel at once (keyboard
     * already down) or wait for the keyboard-hidden callback.
     */
    private boolean keyBoardState;// true 键盘显示
    /**
     * Set true by onSetNormalEmotionIconChecked just before it toggles the checkbox in code;
     * updateChkNormalEmoIconChecked reads it to accept an unchecked state and then resets it to
     * false.
     */
    private boolean isCustomChangeState = false;//该字段用于标识取消customEmotion选中状态,而不需要再次弹出该fragment的情况。
    /**
     * True between showChatInput(true) and the next hide; onBackPressed returns it so the caller
     * knows whether the back press closed an open input.
     */
    private boolean inputState;

    // 默认选中常用表情
    private boolean isNormalEmotionIconChecked = true;
    /**
     * Set from VideoStreamListSizeChangeEvent while in a channel; within this class it is only
     * written and logged.
     */
    private int streamSize;
    /**
     * True while the shouting checkbox is checked for an eligible user. It sends messages through
     * the noble path, caps input at 16 characters and keeps the nobleShoutingCal counter updated.
     */
    private boolean isNobleShouting = false;
    private TextView nobleShoutingCal;
    private RelativeLayout fairView;
    private int onEmoticonBackPressedToken;
    private FragmentManager fragmentManager;
    /**
     * Last orientation passed to onOrientationChanged; reset to false in onDestroy.
     */
    private boolean misLandscape;
    /** 是否点击的发送按钮 **/
    private boolean isSendFromBtn = false;
    /**
     * Created in onCreate; every message leaves through one of its two send methods, chosen in
     * onPreSendMessege.
     */
    private SendChatPresenter mSendChatPresenter;
    private View mPublicChatBg;

    /**
     * The three injected flags below are passed unchanged to BasicChatPluginComponent.newInstance
     * in onCreateChatPluginComponent.
     */
    @Autowired(name = "anchorCardContribution", desc = "个人信息卡是否需要显示贡献")
    boolean anchorCardShowContribution = true;
    @Autowired(name = "anchorCardTrueLove", desc = "用户资料卡上是否显示珍爱团入口")
    boolean anchorCardTrueLove = true;
    @Autowired(name = "anchorCardNoble", desc = "用户资料卡上是否显示贵族入口")
    boolean anchorCardNoble = false;
    /**
     * Created lazily in onViewCreated and unbound in onDestroyView, so bus handlers are bound for
     * the lifetime of the view.
     */
    private EventBinder mChatEmotionComponentSniperEventBinder;

    /**
     * Creates the component without arguments, so onCreate leaves mDefaultText null and the box
     * starts empty.
     */
    public static ChatEmotionComponent newInstance() {
        ChatEmotionComponent fragment = new ChatEmotionComponent();
        return fragment;
    }

    /**
     * Stores the default text in the fragment arguments, which the fragment framework keeps across
     * recreation; onCreate reads it back with the same key.
     */
    public static ChatEmotionComponent newInstance(CharSequence defaultText) {
        ChatEmotionComponent fragment = new ChatEmotionComponent();
        Bundle argments = new Bundle();
        argments.putCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT, defaultText);
        fragment.setArguments(argments);
        return fragment;
    }

    /**
     * Caches the child fragment manager, the activity context and the core, and builds the
     * presenter; none of the views exist yet, so view setup waits for onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "ChatEmotionComponent onCreate");
        fragmentManager = getChildFragmentManager();
        mContext = getActivity();
        if (getArguments() != null) {
            mDefaultText = getArguments().getCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT);
        }
        chatEmotionCore = ICoreManagerBase.getCore(IChatEmotionCore.class);
        mSendChatPresenter = new SendChatPresenter(getContext());
    }

    /**
     * Inflates the layout, finds every view by id and wires all listeners, then installs the
     * custom emoticon entrance, the noble tip fragment and the hot-words view and sets the public
     * chat background. Subclasses that change getLayoutResId must keep these ids and view types,
     * because each lookup is cast.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "ChatEmotionComponent onCreateView");
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mListenIntoKeyboardShowOrHideRelativeLayout = (ListenIntoKeyboardShowOrHideRelativeLayout) rootView.findViewById(R.id.ime_root_container);
        fairView = (RelativeLayout) rootView.findViewById(R.id.basic_live_chat);
        mPublicChatBg = rootView.findViewById(R.id.public_chat_bg_view);
        characterValuesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_character_values_layout);
        // The controller is attached to the activity and then created on the character values
        // layout; its dismiss callback closes this whole input.
        mCharacterValuesTipController = new CharacterValuesTipController(getActivity(), characterValuesLayout);
        mCharacterValuesTipController.attach(getActivity());
        mCharacterValuesTipController.create(null, characterValuesLayout);
        mCharacterValuesTipController.setOnMakeChatComponentDismissListener(new CharacterValuesTipController.OnMakeChatComponentDismissListener() {
            @Override
            public void onMakeChatComponentDismiss() {
                dismissComponent();
            }
        });
        imEmotionContainer = (LinearLayout) rootView.findViewById(R.id.ll_im_emotion_container);
        // Touches on the root container outside the children land here. While the input panel is
        // visible the current text is saved into the core, the hot-word button is unselected and
        // the input is dismissed, and the touch is consumed; when the panel is hidden it returns
        // false so touches reach the views behind.
        mListenIntoKeyboardShowOrHideRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (imEmotionContainer != null && imEmotionContainer.getVisibility() == View.VISIBLE) {
                    if (editInputContent != null && checkActivityValid()) {
                        if (editInputContent != null && chatEmotionCore != null) {
                            chatEmotionCore.setTextToInput(editInputContent.getText().toString());
                        }
                        btnHotWords.setSelected(false);
                        dismissComponent();
                    }
                    return true;
                }
                return false;
            }
        });
        hotWordsSummaryContainer = (LinearLayout) rootView.findViewById(R.id.hot_words_summary_container);
        rlHotWordsSummaryContainerRoot = (YYRelativeLayout) rootView.findViewById(R.id.rl_hot_words_summary_container_root);
        hotWordsSummary = (LabelView) rootView.findViewById(R.id.hot_words_summary);
        // The summary row is limited to one line of labels; its width is set in
        // updateHotWordsWidth before labels are added.
        hotWordsSummary.setLimitRows(1);
        hotWordsSummary.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Label label, int index) {
                //接口返回label非常规文字，走业务方自己的挑选逻辑
                if (chatEmotionCore.chooseChatFastSpeech(label)) {
                    return;
                }
                // Hot-word paths pass "1" as the source value, while typed, emoticon and
                // sendMessageFair paths pass "0".
                onPreSendMessege(label.text, "1");
                long tSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long sSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                // The first-speak flag is stored per user, top channel and sub channel and
                // defaults to true. For uid 100, topSid 5 and subSid 6 the key is
                // FIRST_SPEAK_IN_PUBLIC_SCREEN_100_5_6; the first send writes false and posts
                // FirstSpeakInPublicScreenEventArgs, so that event fires once per key.
                // onSendButtonClick repeats the same steps.
                boolean FirstSpeakInPublicScreen = CommonPref.instance()
                        .getBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" +
                                LoginUtil.getUid() + "_" + tSid + "_" + sSid, true);
                MLog.info(TAG,"FirstSpeakInPublicScreen :" + FirstSpeakInPublicScreen);
                if (FirstSpeakInPublicScreen){
                    CommonPref.instance().putBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" +
                                    LoginUtil.getUid() + "_" + tSid + "_" + sSid,
                            false);
                    RxBus.getDefault().post(new FirstSpeakInPublicScreenEventArgs());
                }

                // 统计
                long anchorId = CoreFactory.getCore(IChannelLinkCore.class)
                        .getCurrentTopMicId();
                long channelId = CoreFactory.getCore(IChannelLinkCore.class)
                        .getCurrentChannelInfo().topSid;
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("key1", String.valueOf(anchorId));
                properties.put("key2", String.valueOf(channelId));
                CoreFactory.getCore(IHiidoStatisticNewCore.class)
                        .sendEventStatistic(XIAOMI.class,"10001", "0002", properties);

                // 热词埋点
                Property property = new Property();
                // The label's class id, its 1-based position (index 0 becomes "1") and its
                // URL-encoded text are reported as key1 to key3.
                property.putString("key1", String.valueOf(label.classId)); // 标签分类
                property.putString("key2", String.valueOf(index + 1)); // 排序位置
                property.putString("key3", URLEncoder.encode(label.text)); // 关键词
                CoreFactory.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(),"51037","0001",property);
            }
        });
        btnEmotion = (Button) rootView.findViewById(R.id.btn_emoticon);
        btnKeyBorad = (Button) rootView.findViewById(R.id.btn_keyboard);
        chkHanHua = (CheckBox) rootView.findViewById(R.id.chk_hanhua);
        // The shouting checkbox is shown only in the entertainment scene.
        if(ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT){
            chkHanHua.setVisibility(View.GONE);
        }
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        editInputContent = (EmotionChatEditText) rootView.findViewById(R.id.input_box);
        // Returning false leaves the long press unconsumed, so the EditText's own long-press
        // handling still runs.
        editInputContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Called by the edit box when sending becomes possible or impossible. It switches the send
        // button's enabled state, background and text color, and in shouting mode rewrites the
        // counter from the current length, for example 5 characters gives "5/16".
        editInputContent.setOnSendEnableListener(new EmotionChatEditText.OnSendEnableListener() {
            @Override
            public void onSendEnable(boolean isEnable) {
                if (btnSend == null || mContext == null) {
                    return;
                }
                int btnId = isEnable ? R.drawable.btn_yellow_selector_corner_90 : R.drawable.bg_chat_input;
                int btnColor = Spdt.color(isEnable ? R.color.txt_color_unfollow : R.color.common_color_9);
                btnSend.setEnabled(isEnable);
                btnSend.setBackgroundResource(btnId);
                btnSend.setTextColor(btnColor);
                if (isNobleShouting) {
                    int currentLength = editInputContent.getText().length();
                    nobleShoutingCal.setText(String.format("%d/16", currentLength));
                }
            }
        });
        // A touch on the box means the user wants the keyboard: both force flags are cleared,
        // every panel is hidden, the emotion button replaces the keyboard button and the container
        // stays visible. The IME is requested only when it is not already up, and false is
        // returned so the EditText still handles the touch, such as placing the cursor.
        editInputContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isEmotionForceKeyBoardClose = false;
                isHotWordsForceKeyBoardClose = false;
                btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
                if (emoticonsView != null) {
                    emoticonsView.setVisibility(View.GONE);
                }
                if (hotWordsView != null) {
                    if (btnHotWords != null) {
                        btnHotWords.setSelected(false);
                    }
                    hotWordsView.setVisibility(View.GONE);
                }
                if (btnEmotion != null) {
                    btnEmotion.setVisibility(View.VISIBLE);
                }
                if (btnKeyBorad != null) {
                    btnKeyBorad.setVisibility(View.GONE);
                }
                if (emotionSelectLayout != null) {
                    emotionSelectLayout.setVisibility(View.GONE);
                }
                if (frameEmotionLayout != null) {
                    frameEmotionLayout.setVisibility(View.GONE);
                }
                if (frameHotWordsLayout != null) {
                    frameHotWordsLayout.setVisibility(View.GONE);
                }
                if (imEmotionContainer != null) {
                    imEmotionContainer.setVisibility(View.VISIBLE);
                }

                if (checkActivityValid() && editInputContent != null) {
                    if (!keyBoardState) {
                        ImeUtil.showIME(getActivity(), editInputContent);
                    }

                }
                return false;
            }
        });

        // 如果有默认的文字，直接显示
        if (!TextUtils.isEmpty(mDefaultText)) {
            // Default text is put in before the remaining views are looked up; setText may already
            // call the send-enable listener above.
            editInputContent.setText(mDefaultText);
        }

        frameEmotionLayout = (FrameLayout) rootView.findViewById(R.id.emotion_frame);
        frameHotWordsLayout = (FrameLayout) rootView.findViewById(R.id.hot_words_frame);
        emotionIconLayout = rootView.findViewById(R.id.emoticon_layout);
        rlInputContainer = (RelativeLayout) rootView.findViewById(R.id.rl_input_container);
        emotionSelectLayout = (RelativeLayout) rootView.findViewById(R.id.emotion_layout);
        customEmotionSelectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_emotion_select_layout);
        chkNormalIcon = (CheckBox) rootView.findViewById(R.id.normal_emoticon);

        // The emotion, keyboard and send buttons and the container share this class's onClick; the
        // hot-word button gets its own listener further down.
        btnEmotion.setOnClickListener(this);
        btnKeyBorad.setOnClickListener(this);
        imEmotionContainer.setOnClickListener(this);
        nobleShoutingCal = (TextView)rootView.findViewById(R.id.noble_shouting_cal);
        // Each change, including changes made in code, reports a statistic. Shouting is allowed
        // when noble info exists, its type is from 1 to 5, and it is not an old noble marked
        // expired. If allowed, the box is cleared and checking switches to keyboard mode with
        // extra right padding for the counter and a hint showing the remaining shouting count,
        // while unchecking restores the normal padding and hint. If not allowed, a NobleEvent is
        // posted, the box is unchecked and the input is dismissed.
        chkHanHua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51716", "0009");
                boolean check = true;
                NobleInfoBean nobleInfoBean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
                if (nobleInfoBean != null
                        && nobleInfoBean.isOldNoble == 1
                        && nobleInfoBean.isOldNobleExpired == 1) { // 旧贵族已过期
                    check = false;
                }
                if (nobleInfoBean != null && nobleInfoBean.type < 6 && nobleInfoBean.type > 0
                        && check) {
                    editInputContent.setText("");
                    if (isCheck) {
                        onKeyBoardBtnClick();
                        editInputContent.setPadding(NobleShoutigController.Common_PaddingLeft, 0,
                                NobleShoutigController.NobleShouting_PaddingRight, 0);
                        isNobleShouting = true;
                        nobleShoutingCal.setVisibility(View.VISIBLE);
                        int shoutingTimes = ICoreManagerBase.getCore(INNobleCore.class)
                                .getNobleShoutingTimes();
                        String hint = String.format("今日剩余喊话次数:%d次",shoutingTimes);
                        editInputContent.setHint(hint);

                    } else {
                        nobleShoutingCal.setText("0/16");
                        nobleShoutingCal.setVisibility(View.GONE);
                        editInputContent.setPadding(NobleShoutigController.Common_PaddingLeft, 0,
                                NobleShoutigController.Normal_PaddingRight, 0);
                        isNobleShouting = false;
                        editInputContent.setHint("请输入内容");
                    }
                } else {
                    MLog.debug(TAG, "wwd hanhua---->not open!");
                    NobleEvent event = new NobleEvent(3905, 244);
                    RxBus.getDefault().post(event);
                    chkHanHua.setChecked(false);
                    dismissComponent();
                }
            }
        });

        btnSend.setOnClickListener(this);
        // Default listener for the normal emoticon checkbox: local panel state is updated first,
        // then any callback registered in the core is forwarded the change.
        // onSetNormalEmoIconCheckedChangeListener replaces this listener entirely.
        chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateChkNormalEmoIconChecked(b);
                if (chatEmotionCore.getNormalEmoIconCheckedCallBack() != null) {
                    MLog.info(TAG, "ChatEmotionComponent: onEntertaimentTemplateInit set custom listener for normal icon check box");
                    chatEmotionCore.getNormalEmoIconCheckedCallBack().getNormalEmoIconCheckedChangedListener().onCheckedChanged(compoundButton, b);
                }
            }
        });
        // The listener is called on layout changes; comparing against keyBoardState makes repeated
        // reports of the same state do nothing, so changeEmoticonAndKeyboardState runs once per
        // actual show or hide.
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void stateChange(boolean isKeyboardVisible) {
                if (keyBoardState != isKeyboardVisible) {
                    keyBoardState = isKeyboardVisible;
                    changeEmoticonAndKeyboardState(keyBoardState);
                }
            }
        });

        // 人气词
        btnHotWords = (YYTextView) rootView.findViewById(R.id.btn_hot_words);
        // Toggles the hot-word panel and then reports the top channel id and the current top mic
        // id.
        btnHotWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHotWordsBtnClick();
                Property property = new Property();
                property.putString("key1", String.valueOf(ICoreManagerBase.getChannelLinkCore()
                        .getCurrentChannelInfo().topSid));
                property.putString("key3", String.valueOf(ICoreManagerBase.getChannelLinkCore()
                        .getCurrentTopMicId()));
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic
                        (LoginUtil.getUid(),"51012","0001",property);
            }
        });
        // The entrance goes into customEmotionSelectLayout and the tip fragment into fl_noble_tip;
        // initHotWordsView needs frameHotWordsLayout and hotWordsSummary, which were found above.
        initCustomEmotionEntrace();
        initNobleIconTipInfo();
        initHotWordsView();

        setPublicChatBg();
        LoginFollowGuideManager.instance().initFollowGuideCarrier("ChatEmotionComponent");
        return rootView;
    }

    /**
     * Overridable layout id; the replacement layout must provide every id that onCreateView looks
     * up, with the same view types.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_chat_emotion_component;
    }

    /**
     * Reacts only to the keyboard hiding. If neither force flag is set, the user closed the
     * keyboard, so the whole input is dismissed. If a panel asked for the keyboard to go,
     * hideImeInfo is posted so the panel is laid out after the current message finishes.
     */
    public void changeEmoticonAndKeyboardState(boolean isKeyboardVisible) {
        if (!isKeyboardVisible) {
            if (!isEmotionForceKeyBoardClose && !isHotWordsForceKeyBoardClose) {
                dismissComponent();
            } else {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideImeInfo();
                    }
                });
            }
        }
    }

    /**
     * The chat plugin fragment is created only on a fresh start; on restore the child fragment
     * manager brings back the fragment it already held, so adding another would duplicate it. The
     * chat area then starts docked at the bottom.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            createFair();
        }

        setFairLocation(false);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * true places the chat area directly above the input container with a 15dp negative bottom
     * margin so the two overlap; false aligns it to the parent bottom with a 49dp margin. New
     * LayoutParams are built each time, so no rule from the other mode remains.
     */
    private void setFairLocation(boolean isShow) {
        if (isShow) {
            if (fairView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_im_emotion_container);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 0, -DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 15));
                fairView.setLayoutParams(layoutParams);
            }
        } else {
            if (fairView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 0, DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 49));
                fairView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only show=true changes anything: the fragment found by TAG_CHAT is reused, or created and
     * given the template, and is then added or shown. With show=false the transaction is never
     * committed, so the chat fragment keeps its current state.
     */
    private void showFair(boolean show) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, " showChatFairSatte = " + show);
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment chatConponent = fragmentManager.findFragmentByTag(TAG_CHAT);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            if (chatConponent == null) {
                chatConponent = onCreateChatPluginComponent();
                ((BasicChatPluginComponent) chatConponent).setTemplate(getRoot());
            }

            if (!chatConponent.isAdded()) {
                transaction.add(R.id.basic_live_chat, chatConponent, TAG_CHAT);
            } else {
                transaction.show(chatConponent);
            }
            // commitAllowingStateLoss does not throw when state has already been saved, at the
            // cost that this change can be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Builds a new plugin fragment and adds it under TAG_CHAT in basic_live_chat;
     * onActivityCreated calls it only when there is no saved state.
     */
    private void createFair() {
        MLog.debug(TAG, " createFair ");
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment chatConponent = onCreateChatPluginComponent();
        ((BasicChatPluginComponent) chatConponent).setTemplate(getRoot());
        if (!chatConponent.isAdded()) {
            transaction.add(R.id.basic_live_chat, chatConponent, TAG_CHAT);
        } else {
            transaction.show(chatConponent);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Factory hook that subclasses can override; it builds the plugin in LIVE model mode with the
     * three injected flags.
     */
    protected BasicChatPluginComponent onCreateChatPluginComponent() {
        return BasicChatPluginComponent.newInstance(PublicChatBaseModel.ModelType.LIVE,
                anchorCardShowContribution, anchorCardTrueLove, anchorCardNoble);
    }

    /**
     * When the chat plugin reports true while the input is open, the input is closed.
     */
    @BusEvent
    public void onChatPluginSwitch(IChatEmotionClient_onChatPluginSwitch_EventArgs busEventArgs) {
        boolean menuFairState = busEventArgs.getChatPluginSwitch();
        if (menuFairState && inputState) {
            dismissComponent();
        }
    }

    /**
     * The chat fragment is shown in portrait only. On return to portrait the cached text is
     * restored when the send state is 0 or -1; any other state, or an empty cache, clears both the
     * box and the cache. Then the hot-words view is created if missing and the background is
     * rechecked.
     */
    @Override
    public void onOrientationChanged(boolean isLandscape) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isLandscape = " + isLandscape);
        }
        misLandscape = isLandscape;
        showFair(!misLandscape);

        //旋转过程中处理Input
        if (!isLandscape && editInputContent != null && chatEmotionCore != null) {
            if (StringUtils.isEmpty(chatEmotionCore.getTextFromInput())
                    || (chatEmotionCore.getMsgSendState() != 0
                    && chatEmotionCore.getMsgSendState() != -1)) {
                editInputContent.setText("");
                chatEmotionCore.setInputMsgCache(null);
            } else {
                editInputContent.setText(chatEmotionCore.getTextFromInput());
            }
        }

        initHotWordsView();
        setPublicChatBg();
    }

    /**
     * Label width is the screen width minus 71dp. For example, a 1080px screen at density 3 gives
     * 1080 - 213 = 867px.
     */
    private void updateHotWordsWidth() {
        final int width = ResolutionUtils.getScreenWidth(getContext()) -
                (int) ResolutionUtils.convertDpToPixel(71, getContext());
        hotWordsSummary.setLayoutWidth(width);
        MLog.info(TAG, "[updateHotWordsWidth] width= " + width);
    }

    public IFairChatBehavior getComponent() {
        return this;
    }

    /**
     * Opening requests hot words, resets the normal emoticon choice, removes the custom emoticon
     * entrance in FRIEND channels, posts the focus and IME work, restores cached text when the
     * send state is 0 or -1, and sets keyboard layout, raised chat area and input state. Closing
     * hides every panel, docks the chat area and reports the closed state. Nothing happens before
     * onCreateView has created rootView.
     */
    protected void showChatInput(boolean show, boolean showEmotion) {
        MLog.info(TAG, "showChatInput value = " + show);
        if (rootView == null) {
            MLog.info(TAG, "ChatEmotionComponent showChatInput rootView == null");
            return;
        }
        if (show) {
            requestHotWord();
            updateChkNormalEmoIconChecked(true);
            MLog.info(TAG, "showChatInput channelType = " + ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo().channelType.ordinal());
            if (ICoreManagerBase.getCore(IChannelLinkCore.class).getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.FRIEND
                    && null != customEmotionSelectLayout) {// FRIEND 类型频道下移除自定义表情布局
                customEmotionSelectLayout.removeAllViews();
            }

            // Focus and keyboard work are posted so they run after the current message. Both force
            // flags are cleared here, and showEmotion true opens the emoticon panel instead of the
            // keyboard.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    isEmotionForceKeyBoardClose = false;
                    isHotWordsForceKeyBoardClose = false;
                    if (editInputContent != null) {
                        editInputContent.setFocusableInTouchMode(true);
                        editInputContent.requestFocus();
                        editInputContent.setFocusable(true);
                        if (!showEmotion) {
                            ImeUtil.showIME(getActivity(), editInputContent);
                        } else {
                            onEmotionBtnClick();
                        }
                    }
                }
            });

            if (chatEmotionCore != null && !StringUtils.isEmpty(chatEmotionCore.getTextFromInput())
                    && (chatEmotionCore.getMsgSendState() == 0
                    || chatEmotionCore.getMsgSendState() == -1)
                    && editInputContent != null && editInputContent.getText() != null) {
                editInputContent.setText(chatEmotionCore.getTextFromInput());
            }
            inputState = true;
            defaultInput();
            setFairLocation(true);
            notifyChatInputSwitch(true);
        } else {
            inputState = false;
            hideInput();
            setFairLocation(false);
            notifyChatInputSwitch(false);
        }

    }

    /**
     * Stream count changes matter only while in a channel; the background shows only when streams
     * exist.
     */
    @BusEvent
    public void onVideoStreamSizeChange(VideoStreamListSizeChangeEvent event) {
        if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            MLog.info(TAG, "onVideoChanged streamSize = " + streamSize + " currentStreamSize = " + ICoreManagerBase.getMediaCore().getStreamListSize());
            streamSize = event.videoStreamListSize;
            setPublicChatBg();
        }
    }

    /**
     * The character values controller handles any pending moral-quality notice before the input is
     * shown or hidden as the event asks.
     */
    @BusEvent
    public void onShowChatInputBroadcast(IChatEmotionClient_onShowChatInputBroadcast_EventArgs busEventArgs) {
        boolean show = busEventArgs.getShowChatInput();
        boolean showEmotion = busEventArgs.getShowEmotion();
        if (mCharacterValuesTipController != null) {
            mCharacterValuesTipController.onToastMoralQualityStateNotice();//相关消息状态处理
        }
        showChatInput(show, showEmotion);
    }

    /**
     * External entry point for the chat fragment; as in showFair, passing false commits nothing.
     */
    public void showChatFair(boolean show) {
        showFair(show);
    }

    /**
     * Sends the given text through the typed-text path with source value "0".
     */
    public void sendMessageFair(String message) {
        onPreSendMessege(message, "0");
    }

    /**
     * Returns whether the input was open so the caller can treat the back press as consumed; the
     * panels are hidden and the closed state reported on every call.
     */
    public boolean onBackPressed() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onBackPressed component");
        }
        boolean ret = inputState;
        inputState = false;
        hideInput();
        notifyChatInputSwitch(false);
        return ret;
    }

    /**
     * Keeps the core's input-open flag (read by onShowFollowGuideEventArgs) in step, broadcasts
     * the switch, hides or shows the week star and rich top modules, and on close removes any
     * follow-guide fragment.
     */
    private void notifyChatInputSwitch(boolean show) {
        if (chatEmotionCore != null) {
            chatEmotionCore.setChatInputState(show);
        }
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(show));
        updateWeekStarRichTopStatus(show);
        if (!show) {
            removeFollowGuideComponent();
        }
    }

    /**
     * Skipped when there is no current channel, when its topSid is not positive, or for official
     * programs. Opening the input posts a ModuleInvisibleEvent for both modules and closing posts
     * a ModuleVisibleEvent for the same two.
     */
    protected void updateWeekStarRichTopStatus(boolean show) {
        // 通知周星与富豪榜状态
        ChannelInfo currentChannelInfo = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        if (currentChannelInfo == null || currentChannelInfo.topSid <= 0) {
            return;
        }

        boolean isOfficial = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(currentChannelInfo.topSid);
        if (isOfficial) {
            return;
        }

        if (show) {
            ModuleInvisibleEvent invisibleEvent = new ModuleInvisibleEvent();
            invisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module.weekstar.WeekStarModule"));
            invisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module.richtop.RichTopModule"));
            PluginBus.INSTANCE.get().post(invisibleEvent);
        } else {
            ModuleVisibleEvent visibleEvent = new ModuleVisibleEvent();
            visibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module.weekstar.WeekStarModule"));
            visibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module.richtop.RichTopModule"));
            PluginBus.INSTANCE.get().post(visibleEvent);
        }
    }

    /**
     * Keyboard-mode layout for a freshly opened input: container visible, emotion button shown,
     * keyboard button and every panel hidden. hideInput does the same except that it hides the
     * container and docks the chat area.
     */
    private void defaultInput() {
        if (imEmotionContainer != null) {
            imEmotionContainer.setVisibility(View.VISIBLE);
        }
        if (btnKeyBorad != null) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (hotWordsView != null) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the input: every panel and the container are hidden and the emotion button is left
     * visible for the next open.
     */
    private void hideInput() {
        // 切换键盘消失
        if (btnKeyBorad != null) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (hotWordsView != null) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        if (imEmotionContainer != null) {
            imEmotionContainer.setVisibility(View.GONE);
        }

        setFairLocation(false);
    }

    /**
     * Puts the cached text back when the send state is 0 or -1; onPause cleared the box, so this
     * is what brings unsent text back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatEmotionCore != null && !StringUtils.isEmpty(chatEmotionCore.getTextFromInput())
                && (chatEmotionCore.getMsgSendState() == 0
                || chatEmotionCore.getMsgSendState() == -1)
                && editInputContent != null) {
            editInputContent.setText(chatEmotionCore.getTextFromInput());
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onResume] onEntertaimentTemplateInit set msg send state = " + chatEmotionCore.getMsgSendState());
        }
    }

    // 设置自定义表情入口
    public void initCustomEmotionEntrace() {
        // The entrance view comes from a callback registered in the core. It is first taken out of
        // any previous parent, because a view may have only one parent and addView fails
        // otherwise, and it then fills customEmotionSelectLayout. The noble emoticon fragment is
        // refreshed whether or not a callback exists.
        if (chatEmotionCore != null) {
            IChatEmotionCore.NobleIconEntraceCallBack callBack = chatEmotionCore.getNobleIconEntraceCallBack();
            if (callBack != null) {
                MLog.info(TAG, "[initCustomEmotionEntrace] callBack = " + callBack);
                View customEmotionEntrance = callBack.getNobleIconEntraceCallBack();
                if (customEmotionEntrance != null && customEmotionSelectLayout != null) {
                    if (customEmotionEntrance.getParent() != null) {
                        ((ViewGroup) customEmotionEntrance.getParent()).removeView(customEmotionEntrance);
                    }

                    customEmotionSelectLayout.removeAllViews();

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    customEmotionSelectLayout.addView(customEmotionEntrance, layoutParams);
                }
            }
        }
        updateNobleIconFragment();
    }

    /**
     * A new panel callback refreshes the noble emoticon fragment.
     */
    @BusEvent(sync = true)
    public void onSetNobleIconPanelCallBack(IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs busEventArgs) {
        updateNobleIconFragment();
    }

    private void updateNobleIconFragment() {
        showNobleEmotionFragment();
    }

    /**
     * When the core provides a tip fragment it replaces whatever is in fl_noble_tip.
     */
    public void initNobleIconTipInfo() {
        if (chatEmotionCore.getNobleIconTipCallBack() != null) {
            Fragment tipFragment = chatEmotionCore.getNobleIconTipCallBack().getNobleIconTipFragment();
            if (tipFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_noble_tip, tipFragment, "emotion_frame_noble_icon_tip_fragment").commitAllowingStateLoss();
            }
        }
    }


    /**
     * Tapping the emotion button while shouting first turns shouting off: counter hidden and
     * reset, normal padding and hint, box cleared, checkbox unchecked. Only then is the emoticon
     * panel opened.
     */
    @Override
    public void onClick(View v) {
        if (v == btnEmotion) {
            if (chkHanHua.isChecked()) {
                isNobleShouting = false;
                nobleShoutingCal.setText("0/16");
                nobleShoutingCal.setVisibility(View.GONE);
                editInputContent.setPadding(NobleShoutigController.Common_PaddingLeft, 0,
                        NobleShoutigController.Normal_PaddingRight, 0);
                editInputContent.setText("");
                editInputContent.setHint("请输入内容");
                // Unchecking here fires the shouting checkbox listener as well.
                chkHanHua.setChecked(false);
            }
            onEmotionBtnClick();
        } else if (v == btnKeyBorad) {
            onKeyBoardBtnClick();
        } else if (v == btnSend) {
            onSendButtonClick();
        }
    }

    /**
     * Checks run in order and each returns early, leaving the text in the box: no shouting count
     * left, more than 16 characters while shouting (17 characters shows the limit toast), or a
     * finance-sensitive word while shouting. Once they pass, the box is cleared, the input
     * dismissed and the message sent, followed by the speak statistic and the first-speak flag.
     */
    protected void onSendButtonClick() {
        long anchorId = CoreFactory.getCore(IChannelLinkCore.class).getCurrentTopMicId();
        ChannelInfo channelInfo = CoreFactory.getCore(IChannelLinkCore.class).getCurrentChannelInfo();
        IDataReportCore reportCore = Spdt.ofOrNull(IDataReportCore.class);
        if(reportCore != null) {
            reportCore.reportOnClickSendMessage(anchorId, channelInfo);
        }

        if (isNobleShouting &&
                ICoreManagerBase.getCore(INNobleCore.class).getNobleShoutingTimes() <= 0) {
            toast("喊话次数已使用完");
            return;
        }
        isSendFromBtn = true;

        // Read before the box is cleared further down, so the message still carries the typed
        // text.
        String inputMsg = editInputContent.getText().toString();
        if (isNobleShouting && inputMsg.length() > 16) {
            toast("已超出规定字数");
            return;
        }

        // 检测敏感词汇
        if (isNobleShouting && ICoreManagerBase.getCore(ISensitiveWordsCore.class)
                .containFinanceSensitiveWord(inputMsg)) {
            toast("您发言包含敏感字符");
            return;
        }
        editInputContent.setText("");

        dismissComponent();
        //是否是普通文本发送
        boolean isNormalTextSend = true;
        // In shouting mode the noble type (0 when unknown) is reported and the text sent through
        // the noble core; normal sending still follows unless nobleShoutingBreak returns true.
        if (isNobleShouting && ICoreManagerBase.getCore(INNobleCore.class).getNobleShoutingTimes() > 0) {
            NobleInfoBean nobleInfoBean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();
            int type = 0;
            if (nobleInfoBean != null) {
                type = nobleInfoBean.type;
            }
            Property pro = new Property();
            pro.putString("key1", String.valueOf(type));
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0008", pro);
            // 贵族喊话
            ICoreManagerBase.getCore(INNobleCore.class).sendNobleChatMsg(inputMsg);
            isNormalTextSend = !ICoreManagerBase.getCore(INNobleCore.class).nobleShoutingBreak();
        }

        if (isNormalTextSend) {
            onPreSendMessege(inputMsg, "0");
        }
        // 发言统计
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(),
                "51001", "0015");

        long tSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long sSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        boolean FirstSpeakInPublicScreen = CommonPref.instance()
                .getBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" +
                                LoginUtil.getUid() + "_" + tSid + "_" + sSid,
                        true);
        MLog.info(TAG,"FirstSpeakInPublicScreen :" + FirstSpeakInPublicScreen);
        if (FirstSpeakInPublicScreen){
            CommonPref.instance().putBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" +
                            LoginUtil.getUid() + "_" + tSid + "_" + sSid,
                    false);
            RxBus.getDefault().post(new FirstSpeakInPublicScreenEventArgs());
        }
    }

    /**
     * Sets the input container's bottom margin to zero, hides the keyboard and marks the emoticon
     * panel as the reason. If the keyboard was already down no hide callback will come, so
     * hideImeInfo lays out the panel at once; otherwise changeEmoticonAndKeyboardState posts it.
     */
    public void onEmotionBtnClick() {
        MLog.info(TAG, "onEmotionBtnClick");
        if (rlInputContainer != null && checkActivityValid()) {
            try {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlInputContainer.getLayoutParams();
                layoutParams.bottomMargin = DimenConverter.dip2px(mContext, 0);
                rlInputContainer.setLayoutParams(layoutParams);
            } catch (Throwable e) {
                MLog.error(TAG, "Empty Catch on onEmotionBtnClick", e);
            }
        }
        ImeUtil.hideIME(getActivity(), editInputContent);
        isEmotionForceKeyBoardClose = true;
        isHotWordsForceKeyBoardClose = false;
        hideEmotionInputInfo();
        if (!keyBoardState) {
            hideImeInfo();
        }
    }

    /**
     * Lays out panels from the two force flags. With the emoticon flag set, the keyboard button
     * replaces the emotion button, EmoticonsView is created on first use and the checkbox is
     * synced. EmoticonsView shows when the normal choice is checked, frameEmotionLayout when it is
     * not, and the select row with either; the hot-word views follow their own flag. With both
     * flags false every panel is hidden.
     */
    private void hideImeInfo() {
        if (isEmotionForceKeyBoardClose) {
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.VISIBLE) {
                btnKeyBorad.setVisibility(View.VISIBLE);
            }
            if (btnEmotion != null && btnEmotion.getVisibility() != View.GONE) {
                btnEmotion.setVisibility(View.GONE);
            }
            if (emoticonsView == null) {
                initEmoticonsView();
            }
            if (chkNormalIcon != null) {
                // setChecked notifies the checkbox listener only when the state actually changes.
                chkNormalIcon.setChecked(isNormalEmotionIconChecked);
            }
        }
        if (isHotWordsForceKeyBoardClose) {
            if (hotWordsView == null) {
                initHotWordsView();
            }
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility(
                    isEmotionForceKeyBoardClose && isNormalEmotionIconChecked ? View.VISIBLE : View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(
                    isEmotionForceKeyBoardClose && !isNormalEmotionIconChecked ? View.VISIBLE : View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(
                    isEmotionForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        if (hotWordsView != null) {
            hotWordsView.setVisibility(
                    isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }

        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(
                    isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * Built on first use against emoticon_layout and the edit box. The send callback ignores its
     * argument and sends whatever text the box holds, with source value "0".
     */
    private void initEmoticonsView() {
        if (!checkActivityValid()) {
            return;
        }
        emoticonsView = new EmoticonsView(getActivity(), rootView.findViewById(R.id.emoticon_layout), new EmoticonsView.IEmoticonsMessageListener() {
            @Override
            public void sendMessageFromEmoticon(String msg) {
                if (editInputContent != null) {
                    String inputMsg = editInputContent.getText().toString();
                    onPreSendMessege(inputMsg, "0");
                }
            }
        }, editInputContent);
        emoticonsView.setIMomoEmotionListener(new EmoticonsView.IMomoEmotionListener() {
            @Override
            public void onIMomoEmotionClick(String emoji) {
            }
        });
    }

    /**
     * Shows the keyboard, clears both force flags and hides the emoticon and hot-word panels,
     * leaving the emotion button visible.
     */
    public void onKeyBoardBtnClick() {
        MLog.info(TAG, "onKeyBoardBtnClick");
        ImeUtil.showIME(getActivity(), editInputContent);
        isEmotionForceKeyBoardClose = false;
        isHotWordsForceKeyBoardClose = false;
        hideEmotionInputInfo();
        hideHotWordsInfo();
    }

    /**
     * Hides the keyboard button, emoticon view, select row and hot-word frame and shows the
     * emotion button; the hot-word button's selection is then set from its flag.
     */
    private void hideEmotionInputInfo() {
        if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.GONE) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null && btnEmotion.getVisibility() != View.VISIBLE) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null && emotionSelectLayout.getVisibility() != View.GONE) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * The hot-words view is created once per view lifetime and set to null in onDestroyView. It
     * gets the number of labels already in the summary row as its skip count; onGetSpeechList
     * updates that count later.
     */
    private void initHotWordsView() {
        if (checkActivityValid()) {
            if (hotWordsView == null) {
                hotWordsView = new ChatHotWordsView(getActivity(), frameHotWordsLayout
                        , new ChatHotWordsView.IHotWordsMessageListener() {

                    @Override
                    public void sendMessageFromHotWords(String msg) {
                        // An empty or null hot word is ignored; otherwise the button is marked
                        // selected and the word is sent with source value "1".
                        if (msg == null || msg.isEmpty()) {
                            return;
                        }
                        if (btnHotWords != null) {
                            btnHotWords.setSelected(true);
                        }
                        onPreSendMessege(msg, "1");
                    }
                }, editInputContent);
                MLog.info(TAG, "[initHotWordsView] childCount = " + hotWordsSummary.getChildCount());
                hotWordsView.setSkipCount(hotWordsSummary.getChildCount());
            }
        }
    }

    /**
     * The hot-word button's selection acts as a toggle. Unselected opens the hot-word panel and
     * hides the keyboard. Selected closes it by returning to the visible mode: if the keyboard
     * button shows, the emoticon panel is reopened, and if the emotion button shows, the keyboard
     * is reopened; both cases return at once.
     */
    public void onHotWordsBtnClick() {
        MLog.debug(TAG, "onHotWordsBtnClick");
        if (checkActivityValid()) {
            try {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlInputContainer.getLayoutParams();
                layoutParams.bottomMargin = DimenConverter.dip2px(mContext, 0);
                rlInputContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on onHotWordsBtnClick", e);
            }
        }
        // Example: the button is not selected, so the flag becomes true, the emoticon flag is
        // cleared and the keyboard is hidden; hideHotWordsInfo below then marks the button
        // selected.
        isHotWordsForceKeyBoardClose = !btnHotWords.isSelected();
        MLog.debug(TAG, "isHotWordsForceKeyBoardClose:" + isHotWordsForceKeyBoardClose);
        if (isHotWordsForceKeyBoardClose) { // isSelected
            isEmotionForceKeyBoardClose = false;
            ImeUtil.hideIME(getActivity(), editInputContent);
        } else {
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() == View.VISIBLE) {
                onEmotionBtnClick();
                return;
            } else if (btnEmotion != null && btnEmotion.getVisibility() == View.VISIBLE) {
                onKeyBoardBtnClick();
                return;
            }
        }
        hideHotWordsInfo();
        if (!keyBoardState) {
            hideImeInfo();
        }

    }

    /**
     * Hides the emoticon and hot-word panels, then sets the button's selection from the flag, so
     * after opening the panel the button stays selected and hideImeInfo can show the panel.
     */
    private void hideHotWordsInfo() {
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null && emotionSelectLayout.getVisibility() != View.GONE) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (hotWordsView != null && hotWordsView.getVisibility() != View.GONE) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * 发送消息的通道控制
     *
     * @param msg             消息内容
     * @param buttonSourceVal 消息来源标识
     */
    public void onPreSendMessege(String msg, String buttonSourceVal) {
        // Each send first asks the follow-guide manager to show guide type 1.
        LoginFollowGuideManager.instance().showFollowGuide(1);

        // Shouting always sends through sendMessage with true; other text goes through
        // onPreSendMessage with isSendFromBtn. Both flags are wrapped in one-element arrays.
        if (isNobleShouting) {
            mSendChatPresenter.sendMessage(msg, editInputContent, new boolean[]{true}, buttonSourceVal);
        } else {
            mSendChatPresenter.onPreSendMessage(msg, editInputContent, new boolean[]{isSendFromBtn}, buttonSourceVal);
        }
    }

    /**
     * Events are bound before super.onViewCreated, and hot words are requested so the summary row
     * fills through onGetSpeechList.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mChatEmotionComponentSniperEventBinder == null) {
            mChatEmotionComponentSniperEventBinder = new ChatEmotionComponent$$EventBinder();
        }
        mChatEmotionComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        requestHotWord();
    }

    /**
     * Fires the quick-speech request when the core exists; the results come back through
     * onGetSpeechList.
     */
    private void requestHotWord() {
        if (ICoreManagerBase.getCore(IChatEmotionCore.class) != null) {
            ICoreManagerBase.getCore(IChatEmotionCore.class).getQuickSpeech();
        }
    }

    /**
     * Turns send-failure feedback into tips, reading the cached text first. Reason 12 clears the
     * cache with state 1 and shows nothing. Reason 23 shows a character values tip. Reason 24
     * toasts the text under prop key 4 when present. Reason 34 parses that prop as JSON. Handled
     * cases clear the cache with state 0 and return; everything else sets state 0, restores the
     * text and toasts the mapped tip.
     */
    @BusEvent(sync = true)
    public void onCurrentChatSendMessageFeedbackTips(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs busEventArgs) {
        TextChatSvcResult et = busEventArgs.getEt();
        if (et == null || !checkActivityValid()) {
            return;
        }
        MLog.info(TAG, "[ouyangyj] ChatEmotionComponent onCurrentChatSendMessageFeedbackTips send message failed! [reason=" + et.reason + "]");
        if (chatEmotionCore == null) {
            return;
        }
        String realText = chatEmotionCore.getTextFromInput();
        if (et.reason == 12) {
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(1);
            return;
        } else if (et.reason == 23) {
            if (mCharacterValuesTipController != null) {
                CommonTipInfo commonTipInfo = new CommonTipInfo();
                commonTipInfo.isFullScreenWeb = true;
                commonTipInfo.txt = chatSendMessageFeedbackTips(et.reason);
                commonTipInfo.url = LinkUriProvider.LINK_CHARACTER_VALUE_URL;
                commonTipInfo.level = 3;

                mCharacterValuesTipController.onUpateCharacterValuesTip(commonTipInfo);
            }
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(0);
            return;
        }

        else if (et.reason == 24) {
            String times = null;
            if (et.props != null) {
                // The bytes are decoded with the platform default charset.
                times = new String((byte[]) et.props.get(4));
            }
            if (times != null && !times.isEmpty()) {
                toast(times);
                chatEmotionCore.setInputMsgCache(null);
                chatEmotionCore.setMsgSendState(0);
                return;
            }
        } else if (et.reason == 34) {
            try {
                String jsonstr = null;
                if (et.props != null) {
                    jsonstr = new String((byte[]) et.props.get(4));
                }
                if (!StringUtils.isEmpty(jsonstr)) {
                    // resCode "0" goes to the character values controller as a full-screen tip and
                    // other codes to a toast; when no message is produced, or parsing throws,
                    // control falls through to the generic tip and the text is restored.
                    org.json.JSONObject jsonobj = new JSONObject(jsonstr);
                    String disableSeconds = jsonobj.optString("disableSeconds");
                    String resCode = jsonobj.optString("resCode");
                    String msg = chatResCodeTips(resCode, disableSeconds);
                    if (!StringUtils.isEmpty(msg)) {
                        if ("0".equals(resCode) && mCharacterValuesTipController != null) {
                            CommonTipInfo commonTipInfo = new CommonTipInfo();
                            commonTipInfo.isFullScreenWeb = true;
                            commonTipInfo.txt = msg;
                            commonTipInfo.url = LinkUriProvider.LINK_CHARACTER_VALUE_URL;
                            commonTipInfo.level = 3;
                            mCharacterValuesTipController.onUpateCharacterValuesTip(commonTipInfo);
                        } else {
                            toast(msg);
                        }
                        chatEmotionCore.setInputMsgCache(null);
                        chatEmotionCore.setMsgSendState(0);
                        return;
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, "Empty Catch on onCurrentChatSendMessageFeedbackTips", e);
            }
        }
        String info = chatSendMessageFeedbackTips(et.reason);
        chatEmotionCore.setMsgSendState(0);
        if (!StringUtils.isNullOrEmpty(realText) && editInputContent != null) {
            editInputContent.setText(realText);
        }
        toast(info);
    }

    /**
     * The second argument carries the disableSeconds value. For code "1" it is parsed as seconds
     * and converted to milliseconds before formatting, so "90" becomes 90000; a value that does
     * not parse gives an empty time. An unknown code, including the empty string optString returns
     * for a missing key, yields null.
     */
    private String chatResCodeTips(String rescode, String jsonstr) {
        String msg = null;
        switch (rescode) {
            case "0":
                msg = getString(R.string.str_chat_character_value);
                break;
            case "1":
            try {
                msg = getString(R.string.str_chat_character_two_value, DateUtils.formatTime(Long.valueOf(Integer.valueOf(jsonstr) * 1000L)));
            } catch (Exception e) {
                msg = getString(R.string.str_chat_character_two_value, "");
            }
            break;
            case "2":
            case "3":
                msg = getString(R.string.str_chat_character_three_value);
                break;
            case "4":
                msg = getString(R.string.str_chat_character_four_value);
                break;
        }
        return msg;
    }

    /**
     * Maps each reason to a string resource; 13 to 16 share one message, and unlisted reasons get
     * the common failure text.
     */
    private String chatSendMessageFeedbackTips(int reason) {
        String errorInfo;
        switch (reason) {
            case (2):
                errorInfo = getString(R.string.str_chat_tid_not_found_tip);
                break;
            case (3):
                errorInfo = getString(R.string.str_chat_sid_not_found_tip);
                break;
            case (5):
                errorInfo = getString(R.string.str_chat_chan_disable_text_tip);
                break;
            case (6):
                errorInfo = getString(R.string.str_chat_usr_disable_text_tip);
                break;
            case (7):
                errorInfo = getString(R.string.str_chat_visitor_disalbe_text_tip);
                break;
            case (8):
                // Seconds left = guestWaitingTime * 60 minus the seconds since enterChannelTime.
                // For a value of 5 and 100 seconds in the channel, 300 - 100 = 200.
                long waitingTime = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().guestWaitingTime * 60 -
                        (TimeUtils.MILLIS.toSeconds(System.currentTimeMillis()) -
                                ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().enterChannelTime);
                long nowtime = 0L;
                // A missing enter time or no time left uses the no-time text. Under 60 seconds
                // shows seconds; otherwise minutes are rounded up, so 200 seconds is 3 with a 20
                // second remainder and shows 4.
                if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().enterChannelTime == 0 || waitingTime <= 0) {
                    errorInfo = getString(R.string.str_chat_access_time_limit_notime_tip);
                } else {
                    if (waitingTime < 60) {
                        errorInfo = getString(R.string.str_chat_access_time_limit_second_tip, waitingTime);
                    } else {
                        nowtime = waitingTime / 60 + (waitingTime % 60 > 0 ? 1 : 0);
                        errorInfo = getString(R.string.str_chat_access_time_limit_tip, nowtime);
                    }
                }
                break;
            case (9):
                errorInfo = getString(R.string.str_chat_interval_time_limit_tip);
                break;
            case (10):
                errorInfo = getString(R.string.str_chat_bind_phone_limit_tip);
                break;
            case (11):
                errorInfo = getString(R.string.str_chat_text_counter_limited_tip);
                break;
            case (13):
                errorInfo = getString(R.string.str_caht_timeout_tip_common);
                break;
            case (14):
                errorInfo = getString(R.string.str_caht_timeout_tip_common);
                break;
            case (15):
                errorInfo = getString(R.string.str_caht_timeout_tip_common);
                break;
            case (16):
                errorInfo = getString(R.string.str_caht_timeout_tip_common);
                break;
            case (19):
                errorInfo = getString(R.string.str_chat_text_max_long_limited_tip);
                break;
            case (20):
                errorInfo = getString(R.string.str_chat_text_length_limited_tip, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().guestMaxLength);
                break;
            case (21):
                errorInfo = getString(R.string.str_chat_chan_forbid_ticket_url);
                break;
            case (23):
                errorInfo = getString(R.string.str_chat_character_value);
                break;
            case(25):
                errorInfo = getString(R.string.str_police_limited);
                break;
            case(26):
                errorInfo = getString(R.string.str_vip_expression_too_much_limit);
                break;
            case(27):
                errorInfo = getString(R.string.str_ticket_too_much);
                break;
            case(28):
                errorInfo = getString(R.string.str_specific_ticket_too_much);
                break;
            case(29):
                errorInfo = getString(R.string.str_chat_chan_forbid_ticket);
                break;
            case(30):
                errorInfo = getString(R.string.str_chat_chan_forbid_url);
                break;
            case(31):
                errorInfo = getString(R.string.str_chat_normal_text_interval_limited_tip);
                break;
            case(32):
                errorInfo = getString(R.string.str_chat_manager_text_interval_limited_tip);
                break;
            default:
                errorInfo = getString(R.string.str_chat_failed_common);
                break;
        }
        // An empty resource string falls back to the common failure text.
        return errorInfo != null && !TextUtils.isEmpty(errorInfo) ? errorInfo : getString(R.string.str_chat_failed_common);
    }


    /**
     * Leaving the channel drops any pending programmatic checkbox change, so the next uncheck is
     * treated as a user action.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        isCustomChangeState = false;
    }

    private void setSoftInputMode(boolean show) {
        if (checkActivityValid() && show) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }
    }

    /**
     * Handler used for posted focus, IME and panel work; onDestroy clears it.
     */
    @Override
    protected Handler getHandler() {
        return mHandler;
    }


    /**
     * In portrait, non-empty text is cached into the core before the box is cleared and the input
     * dismissed, so onResume can restore it. In landscape the text is cleared without caching.
     */
    @Override
    public void onPause() {
        if (isPortrait()){
            if (editInputContent != null && chatEmotionCore != null &&
                    editInputContent.getText() != null &&
                    !StringUtils.isNullOrEmpty(editInputContent.getText().toString())) {
                chatEmotionCore.setInputMsgCache(editInputContent.getText().toString());
            }
        }
        if (editInputContent != null) {
            if (!StringUtils.isEmpty(editInputContent.getText().toString())) {
                editInputContent.setText("");
            }
            dismissComponent();
        }

        MLog.info(TAG, "[ouyangyj] onPause send msg state = " + chatEmotionCore.getMsgSendState());
        super.onPause();
    }

    /**
     * The hot-words view is destroyed and set to null so the next view builds a fresh one, and bus
     * events are unbound to match the binding in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hotWordsView != null) {
            hotWordsView.destroyView();
            hotWordsView = null;
        }
        if (mChatEmotionComponentSniperEventBinder != null) {
            mChatEmotionComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Releases the controller, broadcasts the dismiss, clears posted work and resets the core: IME
     * height 0, sent-message cache emptied, input cache null, send state -1 and data
     * re-initialised. The checkbox listener is removed and mContext set to null, which makes
     * showNobleEmotionFragment return early from then on.
     */
    @Override
    public void onDestroy() {
        MLog.info(TAG, "onDestroy ## onChatEmotionComponentDismiss");

        // Controller 资源的释放.
        if (mCharacterValuesTipController != null) {
            mCharacterValuesTipController.dismiss();
            mCharacterValuesTipController = null;
        }

        RxBus.getDefault().post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (chatEmotionCore != null) {
            chatEmotionCore.setIMEHeight(0);
            chatEmotionCore.clearSengMsgInfoCacheList();
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(-1);
            chatEmotionCore.initData();
        }
        misLandscape = false;
        fragmentManager = null;
        if (chkNormalIcon != null) {
            chkNormalIcon.setOnCheckedChangeListener(null);
        }
        mContext = null;
        super.onDestroy();
    }

    /**
     * Shared close path: hides the keyboard, runs the hide branch of showChatInput and broadcasts
     * the dismiss event. The log line reads chatEmotionCore, so onCreate must have run first.
     */
    public void dismissComponent() {
        MLog.info(TAG, "dismissComponent send broadcast onChatEmotionComponentDismiss, msg send state = " + chatEmotionCore.getMsgSendState()
                + " | cache input msg = " + chatEmotionCore.getTextFromInput());
        ImeUtil.hideIME(getActivity(), editInputContent);
        showChatInput(false, false);
        // 广播
        RxBus.getDefault().post(new IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs());
    }


    /**
     * Replaces the checkbox listener with one that updates local state first and then calls the
     * supplied callback; a null callback leaves the current listener in place.
     */
    @BusEvent(sync = true)
    public void onSetNormalEmoIconCheckedChangeListener(IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs busEventArgs) {
        IChatEmotionCore.NormalEmoIconCheckedCallBack normalEmoIconCheckedCallBack = busEventArgs.getNormalEmoIconCheckedCallBack();
        MLog.info(TAG, "ChatEmotionComponent: onSetNormalEmoIconCheckedChangeListener");
        if (normalEmoIconCheckedCallBack != null && chkNormalIcon != null) {
            chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    updateChkNormalEmoIconChecked(b);
                    normalEmoIconCheckedCallBack.getNormalEmoIconCheckedChangedListener().onCheckedChanged(compoundButton, b);
                }
            });
        }
    }

    /**
     * When the change came from onSetNormalEmotionIconChecked, either choice is applied and
     * stored. Otherwise only the normal choice is allowed: unchecking calls setChecked(true),
     * which re-enters here with true, shows EmoticonsView and keeps isNormalEmotionIconChecked
     * true. The flag is reset to false at the end either way.
     */
    private void updateChkNormalEmoIconChecked(boolean b) {
        MLog.info(TAG, "ChatEmotionComponent: updateChkNormalEmoIconChecked");
        if (isCustomChangeState) {
            if (b) {
                MLog.info(TAG, "choose normal icon");
                onChooseNormalEmoIcon();
            } else {
                onChooseCustomEmoIcon();
            }
            isNormalEmotionIconChecked = b;
        } else {
            if (b) {
                onChooseNormalEmoIcon();
            } else {
                chkNormalIcon.setChecked(true);
            }
            isNormalEmotionIconChecked = true;
        }
        isCustomChangeState = false;
    }

    //选中普通表情
    public void onChooseNormalEmoIcon() {
        // Shows EmoticonsView, hides the custom and hot-word frames and keeps focus on the box;
        // visibility is set only when it differs.
        if (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
            emoticonsView.setVisibility(View.VISIBLE);
        }
        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    //选中自定义表情
    public void onChooseCustomEmoIcon() {
        // Hides EmoticonsView, shows emotion_frame and refreshes the noble emoticon fragment
        // inside it, hides the hot-word frame and keeps focus on the box.
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.VISIBLE);
            updateNobleIconFragment();
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * The flag is set before setChecked so the resulting callback is treated as a programmatic
     * change. If the box already has that state no callback fires, and the flag stays true until
     * the next change or until leaving the channel.
     */
    @BusEvent(sync = true)
    public void onSetNormalEmotionIconChecked(IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs busEventArgs) {
        boolean isChecked = busEventArgs.getIsChecked();
        MLog.info(TAG, "onSetNormalEmotionIconChecked " + isChecked);
        isCustomChangeState = true;
        if (chkNormalIcon != null) {
            chkNormalIcon.setChecked(isChecked);
        }
    }

    /**
     * A new entrance callback rebuilds the custom emoticon entrance and refreshes the noble
     * fragment.
     */
    @BusEvent(sync = true)
    public void onSetNobleIconEntranceCallBack(IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs busEventArgs) {
        MLog.info(TAG, "[onSetNobleIconEntranceCallBack]");
        initCustomEmotionEntrace();
    }

    /**
     * Refreshes the noble emoticon fragment in emotion_frame.
     */
    @BusEvent(sync = true)
    public void setEmotionShownLayoutFragment(IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs busEventArgs) {
        busEventArgs.getEmotionIconShowFragment();
        updateNobleIconFragment();
    }

    /**
     * Appends non-empty text to the current content and moves the cursor to the end, since setText
     * would otherwise leave it at the start.
     */
    @BusEvent(sync = true)
    public void onAppendTextToInput(IChatEmotionClient_onAppendTextToInput_EventArgs busEventArgs) {
        String msg = busEventArgs.getMsg();
        MLog.info(TAG, "ChatEmotionComponent: 业务方添加内容");
        if (editInputContent != null && !StringUtils.isEmpty(msg)) {
            String s = editInputContent.getText().toString() + msg;
            editInputContent.setText(s);
            editInputContent.setSelection(editInputContent.length());
        }
    }

    /**
     * Text is replaced only in portrait and only while the activity is valid.
     */
    @BusEvent(sync = true)
    public void onSetTextToInput(IChatEmotionClient_onSetTextToInput_EventArgs busEventArgs) {
        String msg = busEventArgs.getMsg();
        if (checkActivityValid()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && editInputContent != null) {
            editInputContent.setText(msg);
        }
    }

    /**
     * Builds a notice whose spans are measured from the end of the fixed text: all but the last 7
     * characters use one color, characters from length-7 to length-3 are underlined, clickable
     * (opening the phone binding screen) and colored differently, and the last 3 use the first
     * color. For a 40-character text that is 0-33, 33-37 and 37-40, so any change to the text
     * needs new offsets.
     */
    @BusEvent
    public void onRealNameCertificate(IChatEmotionClient_onRealNameCertificate_EventArgs busEventArgs) {
        ChannelLoginUserPowerInfo channelLoginUserPowerInfo = busEventArgs.getChannelLoginUserPowerInfo();
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0;
        message.sid = channelLoginUserPowerInfo.topSid;
        message.text = "安全提示：管理员用户需要绑定手机号，请访问YY安全中心进行手机绑定操作！";
        int length = message.text.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), length - 7, length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                        .toBindPhoneNumberActivity(getActivity(), false);
            }
        }, length - 7, length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7bf0d6")), length - 7, length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = spannable;
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
    }

    /**
     * Sends a simulated DEL key-down to the box, so one character before the cursor is removed as
     * a backspace would.
     */
    @BusEvent(sync = true)
    public void onDeleteInputMsg(IChatEmotionClient_onDeleteInputMsg_EventArgs busEventArgs) {
        if (editInputContent != null) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editInputContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }

    /**
     * 类型C业务违规提示（道德底线值扣分、设限）
     *
     * @param busEventArgs 事件参数
     */
    @BusEvent(sync = true)
    public void onTypeCViolationNotice(IChatEmotionClient_onTypeCViolationNotice_EventArgs busEventArgs) {
        // Unwraps the notice text and hands it to the String overload.
        String noticeInfo = busEventArgs.getNoticeInfo();
        onTypeCViolationNotice(noticeInfo);
    }

    /**
     * A notice is shown only in portrait, only when the controller exists and only when the core's
     * time check allows a moral-quality toast.
     */
    public void onTypeCViolationNotice(String noticeInfo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onMoralQualityNotice] noticeInfo=" + noticeInfo);
        }

        if (checkActivityValid()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mCharacterValuesTipController != null) {
                    if (ICoreManagerBase.getCore(IChatEmotionCore.class).shouldShowMoralQualityToastTime()) {
                        mCharacterValuesTipController.onTypeCViolationNotice(noticeInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns false when the activity is not valid, so callers treat that case as landscape.
     */
    private boolean isPortrait() {
        if (checkActivityValid()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list is ignored and the old labels stay. Otherwise external labels from the core
     * come first, followed by every word of every group tagged with its group's classId. The width
     * is then set, the labels added, and an existing hot-words view gets the new skip count and
     * the first group.
     */
    @BusEvent
    public void onGetSpeechList(IChatEmotionClient_onGetSpeechList_EventArgs busEventArgs) {
        List<ChatFastSpeech> list = busEventArgs.getSpeechList();
        if (hotWordsSummary != null && !FP.empty(list)) {
            hotWordsSummary.clearAllLabels();
            List<Label> labels = new ArrayList<>();
            List<Label> extLabels = chatEmotionCore.getExternalChatFastSpeech();
            if (extLabels != null && extLabels.size() > 0) {
                labels.addAll(extLabels);
            }
            for (ChatFastSpeech fastSpeechBean : list) {
                for (int i = 0; i < fastSpeechBean.words.size(); i++) {
                    Label label = new Label(fastSpeechBean.words.get(i));
                    label.classId = fastSpeechBean.classId;
                    label.tagTextColor = getResources().getColor(R.color.live_common_color_1);
                    labels.add(label);
                }
            }

            if (!labels.isEmpty()) {
                updateHotWordsWidth();
                hotWordsSummary.addAll(labels);
                hotWordsSummary.invalidate();
                if (hotWordsView != null && !FP.empty(list)) {
                    hotWordsView.setSkipCount(hotWordsSummary.getChildCount());
                    hotWordsView.showHotWordsListView(list.get(0));
                }
            }
        }
    }

    /**
     * On result 0 the hint shows the remaining shouting count; any other result toasts the
     * supplied error tip.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onNobleShoutingTimesChange(INNobleClient_onNobleShoutingTimesChange_EventArgs eventArgs) {
        int time = eventArgs.mTimes;
        int result = eventArgs.mResult;
        String errorTip = eventArgs.mErrorTip;
        if (result == 0) {
            if (editInputContent != null) {
                String hint = String.format("今日剩余喊话次数:%d次",time);
                editInputContent.setHint(hint);
            }
        } else {
            toast(errorTip);
        }
    }

    /**
     * 显示贵族表情界面
     *
     */
    private void showNobleEmotionFragment() {
        // Returns early after onDestroy or when the activity is invalid. An existing fragment
        // under NOBLE_ICON_COMPONENT_TAG is only refreshed; otherwise a new one is instantiated,
        // and since it is not yet added it goes into emotion_frame under that tag.
        if (mContext == null || !checkActivityValid()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NobleEmotionFragment nobleEmotionFragment = (NobleEmotionFragment) fm
                .findFragmentByTag(NOBLE_ICON_COMPONENT_TAG);
        if (nobleEmotionFragment == null) {
            nobleEmotionFragment = (NobleEmotionFragment) Fragment.instantiate(
                    mContext, NobleEmotionFragment.class.getCanonicalName());
            try {
                MLog.info(TAG, "[ouyangyj] custom emoicon fragment is not null");
                if (nobleEmotionFragment.isDetached()) {
                    ft.attach(nobleEmotionFragment);
                } else if (!nobleEmotionFragment.isAdded()) {
                    ft.add(R.id.emotion_frame, nobleEmotionFragment, NOBLE_ICON_COMPONENT_TAG);

                } else if (nobleEmotionFragment.isHidden()) {
                    ft.show(nobleEmotionFragment);
                }
            } catch (Throwable throwable) {
                MLog.error(TAG, "updateNobleIconFragment error! ", throwable);
            }
            ft.commitAllowingStateLoss();
        } else {
            nobleEmotionFragment.refreshNotNobleView();
        }
    }

    private void setPublicChatBg() {
        // The 232dp background shows when at least one stream exists and the auxiliary video frame
        // style is 0; any exception while checking hides it.
        try {
            // 当显示视频的时候显示背景框， 否则影藏
            if (ICoreManagerBase.getMediaCore().getStreamListSize() > 0 &&
                    ICoreManagerBase
                            .getCore(IMediaAuxiliaryVideoViewFrameCore.class).getAuxiliaryVideoViewFrame().getStyle() == 0) {
                if (mPublicChatBg != null) {
                    ViewGroup.LayoutParams lp = mPublicChatBg.getLayoutParams();
                    lp.height = (int) ResolutionUtils.convertDpToPixel(232, getContext());
                    mPublicChatBg.setLayoutParams(lp);
                    mPublicChatBg.setBackgroundResource(R.drawable.public_chat_bg);
                    mPublicChatBg.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPublicChatBg != null) {
                    mPublicChatBg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (mPublicChatBg != null) {
                mPublicChatBg.setVisibility(View.GONE);
            }
            MLog.error(TAG, " add public chat background failed: ", e);
        }
    }

    /**
     * Ignored unless the core says the input is open. Showing reuses the fragment in
     * rl_follow_guide_container or creates one for the given type; hiding removes it. A tap on the
     * container then dismisses the input, and the listener is set again on each event.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    public void onShowFollowGuideEventArgs(ShowFollowGuideEventArgs args) {
        boolean isIMEShow = ICoreManagerBase.getCore(IChatEmotionCore.class).getChatInputState();
        MLog.info(TAG, "onShowFollowGuideEventArgs: " + args + ", isIMEShow=" + isIMEShow);
        if (!isIMEShow) return;

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment followGuideComponent = fragmentManager.findFragmentById(R.id.rl_follow_guide_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (args.mIsShow) {
            if (followGuideComponent == null) {
                followGuideComponent = FollowGuideComponent.getInstance(args.mType);
            }

            if (!followGuideComponent.isAdded()) {
                transaction.add(R.id.rl_follow_guide_container, followGuideComponent, "FollowGuideComponent");
            } else {
                transaction.show(followGuideComponent);
            }
            transaction.commitAllowingStateLoss();
        } else {
            if (followGuideComponent != null) {
                transaction.remove(followGuideComponent);
                transaction.commitAllowingStateLoss();
            }
        }

        if (rootView != null) {
            rootView.findViewById(R.id.rl_follow_guide_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissComponent();
                }
            });
        }
    }

    /**
     * Removes any fragment in the follow-guide container; notifyChatInputSwitch calls it on every
     * close.
     */
    private void removeFollowGuideComponent() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment followGuideComponent = fragmentManager.findFragmentById(R.id.rl_follow_guide_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (followGuideComponent != null) {
            transaction.remove(followGuideComponent);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reports whether the hot-word panel is currently visible, and false when it has not been
     * created.
     */
    public boolean getHotWordsViewVisibility() {
        if (hotWordsView != null) {
            return hotWordsView.getVisibility() == View.VISIBLE;
        }
        return false;
    }
}
