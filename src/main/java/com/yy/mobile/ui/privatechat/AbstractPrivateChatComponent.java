/*
 * Shows a bottom-anchored dialog for one-to-one chat inside a channel. It lists up to the newest
 * 100 messages held by the private-chat core, lets the user type or pick emoticons, checks the
 * text and hands it to the core for sending. initData must run before the dialog is created,
 * because onCreate and onCreateView read the toUid and toNickname it picks to request profile data
 * and set the input hint. Bus events refresh the list, clear the input once the user's own message
 * comes back, fill in a missing nickname and toast the reason a send failed. The keyboard, the
 * emoticon panel and a layout listener cooperate through isFullScreen, oldWidth/oldHeight and a
 * main-thread handler.
 */
package com.yy.mobile.ui.privatechat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.channel.MsgValidator;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can swap the layout through getLayoutResId and the list adapter through
 * createAdapter, but the layout must still contain every view id that onCreateView looks up.
 */
public abstract class AbstractPrivateChatComponent extends BasePopupComponent implements EventCompat {

    public static final String TAG = "AbstractPrivateChatComponent";

    protected ListView lvChat;
    public boolean isShow = false;
    /**
     * Set to true when the input is touched and back to false when the keyboard is seen closing or
     * setViewHide(false) runs.
     */
    public boolean isFullScreen = false;
    /**
     * Static, so it is shared by all instances; this class only ever resets it to false, in
     * onDismiss.
     */
    public static boolean AbstractPrivateIsShowTag = false;
    /**
     * Compared against the trimmed text length, so a 510-character message is reported as 10
     * characters over.
     */
    public static final int LIMIT_LENGTH = 500;
    /**
     * onCreateView shows only this many of the newest messages from the core's list.
     */
    private final int MAX_MESSAGE_COUNT = 100;
    /**
     * Static holder for the last toast shown by makeText.
     */
    public static Toast toast;
    private Button btnSend;
    protected EditText etInput;

    private LinearLayout parentBg;
    private View rootView;
    private PrivateChatAdapter privateChatAdapter;
    private IChannelLinkCore channelCore;
    protected Button btnEmoticon;
    protected Button btnKeyboard;
    private LinearLayout bgProfileWhiteBtnSlector;
    protected EmoticonsView emoticonsView;
    private Handler handler;
    private View dive;
    /**
     * True when initData is given the logged-in user's own uid; onCreateView then takes the
     * partner from the stored message instead of from toUid.
     */
    private boolean openBySelf = false;
    /**
     * Uid of the chat partner; 0 means no partner has been chosen yet.
     */
    protected long toUid;
    /**
     * The root view size is captured on the first input touch. setOldWindow returns early while
     * either value is 0 and resets oldWidth to 0, so the next touch captures the size again.
     */
    private int oldWidth = 0;
    private int oldHeight = 0;
    private FrameLayout inputContainerListview;
    protected String toNickname;
    /**
     * Last non-null message passed to initData; onCreateView reads it only when openBySelf is
     * true.
     */
    private ChannelOneChat0neMessage singlechannelOneChat0neMessage;
    /**
     * The adapter invokes this for a chat row. The partner becomes whichever side of that message
     * is not the logged-in user, and the hint is updated. If the user is on neither side, the
     * partner stays as it was.
     */
    private PrivateChatAdapter.SendUid mSendUid = new PrivateChatAdapter.SendUid() {
        @Override
        public void backData(View convertView, int backPosition, ChannelOneChat0neMessage info) {
            if (info.formUid != 0L && LoginUtil.isLogined() && info.formUid == LoginUtil.getUid()){
                toUid = info.toUid;
                toNickname = info.toNickname;
                etInput.setHint("私聊 "+getStageName(toUid,toNickname));
            }else if (info.toUid != 0L && LoginUtil.isLogined() && info.toUid == LoginUtil.getUid()){
                toUid = info.formUid;
                toNickname = info.formNickname;
                etInput.setHint("私聊 "+getStageName(toUid,toNickname));
            }

        }
    };

    /**
     * Only emoticons are rendered when the typed text is run through the rich-text manager.
     */
    protected List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {{
        add(RichTextManager.Feature.EMOTICON);
    }};

    /**
     * The handler is bound to the main looper so the delayed keyboard tasks touch views on the UI
     * thread. The profile request is answered through onRequestDetailUserInfo, which fills in the
     * nickname.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
        handler = new Handler(Looper.getMainLooper());
        channelCore = ICoreManagerBase.getChannelLinkCore();
        if(TextUtils.isEmpty(toNickname)){
            ICoreManagerBase.getUserCore().requestDetailUserInfo(toUid, false);
        }
    }


    /**
     * Tapping outside the dialog cancels it. ADJUST_PAN lets the keyboard pan the window instead
     * of resizing the 300 dp panel set in onResume.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.half_transparant_gray);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unread counting is reset and switched off while the dialog is open; onDismiss switches
        // it back on.
        ICoreManagerBase.getCore(IPrivateChatCore.class).resetUnReadMessageCount();
        ICoreManagerBase.getCore(IPrivateChatCore.class).unReadMessageCountState(false);
        rootView = inflater.inflate(getLayoutResId(), container);
        parentBg = (LinearLayout) rootView.findViewById(R.id.parent_bg);
        inputContainerListview = (FrameLayout) rootView.findViewById(R.id.input_container_listview);
        bgProfileWhiteBtnSlector = (LinearLayout) rootView.findViewById(R.id.layout_fragment_lineat);
        dive = rootView.findViewById(R.id.divider1);
        btnSend = (Button) rootView.findViewById(R.id.btn_send);
        etInput = (EditText) rootView.findViewById(R.id.et_input);
        etInput.setText("");
        btnEmoticon = (Button) rootView.findViewById(R.id.btn_emoticon);
        btnKeyboard = (Button) rootView.findViewById(R.id.btn_keyboard);
        lvChat = (ListView) rootView.findViewById(R.id.lv_chat);
        privateChatAdapter = createAdapter();
        lvChat.setAdapter(privateChatAdapter);
        // The row callback is attached after the adapter is set, so rows can change the partner
        // from their first bind on.
        privateChatAdapter.setSendUid(mSendUid);
        initViewListener();
        initEmoticonsView(rootView);
        scrollToBottom();
        // The partner is the side of the stored message that is not the logged-in user, and both
        // uids must be nonzero. Without openBySelf, the hint is set only when initData found both
        // a uid and a nickname.
        if (openBySelf) {
            if (singlechannelOneChat0neMessage != null){
                if (singlechannelOneChat0neMessage.formUid != 0L && singlechannelOneChat0neMessage.toUid != 0L && LoginUtil.isLogined() && singlechannelOneChat0neMessage.formUid == LoginUtil.getUid()) {
                    toUid = singlechannelOneChat0neMessage.toUid;
                    toNickname = singlechannelOneChat0neMessage.toNickname;
                    etInput.setHint("私聊 "+ getStageName(toUid,toNickname));
                } else if (singlechannelOneChat0neMessage.toUid != 0L && singlechannelOneChat0neMessage.formUid != 0L && LoginUtil.isLogined() && singlechannelOneChat0neMessage.toUid == LoginUtil.getUid() ) {
                        toUid = singlechannelOneChat0neMessage.formUid;
                        toNickname = singlechannelOneChat0neMessage.formNickname;
                        etInput.setHint("私聊 "+getStageName(toUid,toNickname));
                }
            }
        } else {
            if (toUid != 0L && !TextUtils.isEmpty(toNickname)) {
                etInput.setHint("私聊 "+getStageName(toUid,toNickname));
            }
        }

        if (privateChatAdapter != null)
            if (ICoreManagerBase.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList() != null && ICoreManagerBase.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().size() != 0) {
                List<ChannelOneChat0neMessage> messages = ICoreManagerBase.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList();
                int end = messages.size();
                int start = end - MAX_MESSAGE_COUNT;
                // The window holds the newest messages. With 250 messages, start is 150 and rows
                // 150 to 249 are shown. With 40 messages, start is -60, which is clamped to 0, so
                // all 40 are shown.
                privateChatAdapter.setChatData(messages.subList((start > 0) ? start : 0, end));

                scrollToBottom();
            }
        return rootView;
    }

    /**
     * Default layout; subclasses may return another one with the same view ids.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_whisper_main;
    }


    protected PrivateChatAdapter createAdapter() {
        return new PrivateChatAdapter(getActivity());
    }

    /**
     * Selects the last row so the newest message is visible; with no rows it does nothing.
     */
    public void scrollToBottom() {
        if (privateChatAdapter.getCount() > 0) {
            lvChat.setSelection(privateChatAdapter.getCount() - 1);
        }
    }

    private void initEmoticonsView(View view) {
        // The panel writes picked emoticons into etInput, and its send callback ignores the passed
        // string and calls sendMessage(), which reads the text from etInput.
        emoticonsView = new EmoticonsView(getContext(), view.findViewById(R.id.emoticon_layout),
                new EmoticonsView.IEmoticonsMessageListener() {
                    @Override
                    public void sendMessageFromEmoticon(String message) {
                        sendMessage();
                    }
                }, etInput);
    }

    /**
     * Checks run in this order: partner chosen, length, network, login, then the link and ticket
     * rules. The length, network and login failures return with the text left in place for
     * editing. A send or the empty-text tip falls through to clear the input and hide the
     * keyboard. Example: 520 trimmed characters give a toast saying 20 over.
     */
    protected void sendMessage() {
        String message = etInput.getText().toString().trim();
        if (toUid == 0 && BlankUtil.isBlank(toNickname)) {
            Toast.makeText(getContext(), "请选择私聊对象", 0).show();
            etInput.setText("");
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            long messageLength = message.length();
            if (messageLength > LIMIT_LENGTH) {
                makeText( String.format("超出限制%s个字符", messageLength-LIMIT_LENGTH));
                return;
            }
            if(!this.isNetworkAvailable()){
                checkNetToast();
                return;
            }

            if (!LoginUtil.isLogined()) {
            	MLog.info(TAG, "sendmsg but im not login");
            	
            	Toast.makeText(getContext(), getActivity().getString(R.string.str_send_im_message_failed), 0).show();
            	return;
            }
            
           	// When guests are limited and both URL bans are set, guests and members are both
           	// blocked. If only the guest ban is set, only guests are blocked. In every other case
           	// the message is sent.
           	if (MsgValidator.matchUrl(message) 
           			|| ChannelTicketFilter.isChannelTicketMessage(message) 
           			|| YGroupTicketFilter.isYGroupTicketMessage(message)) {
          		// 过滤链接与欢聚券
           		if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestSendUrl && channelCore.getCurrentChannelInfo().forbidMemberSendUrl && (isChannelGuest() || isChannelMember())) {
           			Toast.makeText(getActivity(), this.getString(R.string.str_channel_forbid_member_send_url), 0).show();
          		} else if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestSendUrl && !channelCore.getCurrentChannelInfo().forbidMemberSendUrl && isChannelGuest()) {
           			Toast.makeText(getActivity(), this.getString(R.string.str_channel_forbid_guest_send_url), 0).show();
           		} else {
           			sendMessage(message);
           		}
           	} else {
           		sendMessage(message);
            }
        } else {
            Toast.makeText(getContext(), getActivity().getString(R.string.str_chat_input_tip), 0).show();
        }

        etInput.setText("");
        hideSofKeyboard();
    }


    /**
     * Stretches the window to full width with a fixed height of 300 dp pinned to the bottom; at
     * density 3.0 that is 900 px.
     */
    @Override
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            Display display = window.getWindowManager().getDefaultDisplay();
            final DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            window.setLayout(lp.width, (int) (300 * outMetrics.density));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Users with the channel police role are refused before anything is sent. An empty nickname is
     * filled from the cached profile when one exists. Success is reported to the data-report core,
     * if present, before the core is asked to send. Failures come back later through
     * onChatSendChannelOneChat0neMessageFeedbackTips.
     */
    protected void sendMessage(String message) {
        boolean auth = ICoreManagerBase.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().isChannelPOLICE(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        if (auth) {
            toast(R.string.str_forbid_chat_with_userInfo_channelPolice);
            return;
        }
        if (TextUtils.isEmpty(toNickname)) {
            UserInfo userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(toUid);
            if (userInfo != null) {
                toNickname = userInfo.nickName;
            }
        }
        IDataReportCore core = Spdt.ofOrNull(IDataReportCore.class);
        if (core != null) {
            core.reportOnPrivateChatSuccess();
        }
        ICoreManagerBase.getCore(IPrivateChatCore.class).sendChannelOneChat0ne(toUid, toNickname, message);
    }

    private void initViewListener() {
        // Tapping the outer area hides the keyboard, stops the keyboard watcher so no delayed task
        // or layout listener outlives the dialog, and dismisses allowing state loss.
        bgProfileWhiteBtnSlector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkActivityValid()) {
                    ImeUtil.hideIME(getActivity(), etInput);
                    stopSoftKeyboardStateListener();
                    dismissAllowingStateLoss();
                }
            }
        });

        btnKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoardView();
            }
        });

        btnEmoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmoticonsView();
            }
        });

        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor while the panel switches to keyboard mode.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFullScreen();
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recolors the send button to match empty or non-empty text, renders emoticons in the
            // editable, and warns as soon as the trimmed text passes the limit, in addition to the
            // check made at send time.
            @Override
            public void afterTextChanged(Editable s) {
                if (!checkActivityValid()) {
                    return;
                }
                boolean isEmpty = TextUtils.isEmpty(s);
                if (isEmpty) {
                    btnSend.setTextColor(getActivity().getResources().getColor(R.color.common_color_9));
                    btnSend.setBackgroundResource(R.drawable.bg_chat_input);
                } else {
                    btnSend.setBackgroundResource(R.drawable.btn_yellow_selector_corner_90);
                    btnSend.setTextColor(Spdt.color(R.color.txt_color_unfollow));
                    RichTextManager.getInstance().getSpannableString(getActivity(), s, features);
                    long messageLength = etInput.getText().toString().trim().length();
                    if (messageLength > LIMIT_LENGTH) {
                        makeText( String.format("超出限制%s个字符", messageLength-LIMIT_LENGTH));
                    }
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * Keeps the toast in the static field so later code can reach the last one shown.
     */
    protected void makeText(String string) {
        toast = Toast.makeText(getActivity(),string,0);
        toast.show();
    }

    /**
     * Swaps the keyboard and emoticon buttons, shows the panel and hides the IME. Transcript mode
     * ALWAYS_SCROLL keeps the list pinned to the bottom as the layout shrinks.
     */
    protected void showEmoticonsView() {
        btnKeyboard.setVisibility(View.VISIBLE);
        btnEmoticon.setVisibility(View.GONE);
        if (emoticonsView != null) {
            if (emoticonsView.getVisibility() != View.VISIBLE) {
                emoticonsView.setVisibility(View.VISIBLE);
                ImeUtil.hideIME(getActivity(), etInput);
            }
        }
        initSoftInputSetting();
    }

    private void initSoftInputSetting() {
        lvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    /**
     * Clears the partner so values from an earlier opening never leak into the next one.
     */
    private void resetUserInfo() {
        toUid = 0L;
        toNickname = "";
    }

    /**
     * There are three cases. With mUid 0, the partner is the side of the message that is not the
     * logged-in user: a message from 5 to 9 seen by user 9 gives toUid 5. With another user's uid,
     * that uid is the partner and the nickname comes from the cache, then from the matching side
     * of the message, otherwise it is empty. With the user's own uid, openBySelf is set and
     * onCreateView picks the partner.
     */
    public void initData(ChannelOneChat0neMessage chatMsgdata, long mUid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "initData " + chatMsgdata + " mUid = " + mUid);
        }
        resetUserInfo();
        if (chatMsgdata != null){
            singlechannelOneChat0neMessage = chatMsgdata;
        }
        if (mUid == 0L) {
            if (chatMsgdata != null){
                if (chatMsgdata.toUid != LoginUtil.getUid()){
                    toUid = chatMsgdata.toUid;
                    toNickname = chatMsgdata.toNickname;
                }
                else {
                    toUid = chatMsgdata.formUid;
                    toNickname = chatMsgdata.formNickname;
                }
            } else {
                toNickname = "";
            }
            openBySelf = false;
        } else if (LoginUtil.getUid() != mUid) {
            UserInfo info = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(mUid);
            toUid = mUid;
            if (info != null) {
                toNickname = info.nickName;
            } else {
                if (chatMsgdata != null) {
                    if (toUid == chatMsgdata.toUid) {
                        toNickname = chatMsgdata.toNickname;
                    } else if (toUid == chatMsgdata.formUid) {
                        toNickname = chatMsgdata.formNickname;
                    } else {
                        toNickname = "";
                    }
                } else {
                    toNickname = "";
                }
            }
            openBySelf = false;
        } else {
            openBySelf = true;
        }
    }

    /**
     * Maps the reason code sent by the core to a toast, and any code not listed gets the generic
     * retry message. For code 4, the limit is read as text from property key 1 when props are
     * present.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onChatSendChannelOneChat0neMessageFeedbackTips(IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs vent) {
        int reason = vent.mReason;
        SparseArray<byte[]> props = vent.mProps;
        ChannelOneChat0neMessage channelOneChat0neMessage = vent.mChannelOneChat0neMessage;
        List<ChannelOneChat0neMessage> oneChat0neMessagesList = vent.mOneChat0neMessagesList;
        MLog.info(TAG, "[xxf-kaede] onChatSendChannelOneChat0neMessageFeedbackTips reason=" + reason);
        if (props == null) {
            MLog.debug(TAG, "[kaede] props==null");
        } else {
            MLog.debug(TAG, "[kaede] props != null");
        }
        switch (reason) {
            case 1:
                toast("频道私聊发失败");
                break;
            case 2:
                toast("私聊对象已经离开频道");
                break;
            case 3:
                toast("禁止向管理员以下的人发起私聊");
                break;
            case 4:
                if (props != null) {
                    byte[] lenByte = props.get(1);
                    String len = new String(lenByte);
                    toast(String.format("管理员限制游客字数，只可以发送%s个字符", len));
                } else {
                    toast(String.format("频道私信长度超过管理员限制的字数"));
                }
                break;
            case 7:
                toast("你被管理员禁止打字");
                break;
            case 8:
                toast("发言间隔超过该频道的限制");
                break;
            case 9:
                toast("管理员规定了游客私聊时间，请稍后重试。");
                break;
            case 10:
                toast("频道已设置为黄马及以上管理员不接受游客私聊。");
                break;
            case 11:
                toast("管理员已设置不接受游客私聊。");
                break;
            case 12:
                toast("录入文字含有敏感词，不允许发送。");
                break;
            case 13:
                toast("当前用户未登录，私聊失败");
                break;
            default:
                toast("私聊发送失败，请稍后重试。");
                break;

        }

    }

    /**
     * Records the root size only while it is unset, hides the emoticon panel, shows the emoticon
     * button as the way back, marks the panel as full screen and starts watching for the keyboard
     * to close.
     */
    private void setFullScreen() {
        if (oldHeight <= 0 || oldWidth <= 0) {
            oldHeight = rootView.getHeight();
            oldWidth = rootView.getWidth();
        }
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
        }
        btnKeyboard.setVisibility(View.GONE);
        btnEmoticon.setVisibility(View.VISIBLE);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setFullScreen zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
        }
        isFullScreen = true;

        startSoftKeyboardStateListener();
    }

    /**
     * Called when the keyboard is seen closing. It restores the list, divider and white background
     * after 120 ms, and zeroes oldWidth so repeated layout callbacks return early until
     * setFullScreen runs again.
     */
    private void setOldWindow() {
        if (oldWidth == 0 || oldHeight == 0) {
            return;
        }
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewHide(false);
            }
        }, 120L);
        isFullScreen = false;
        oldWidth = 0;
    }

    /**
     * Stopping first ensures only one pending task or listener exists. The 600 ms delay lets the
     * keyboard open before the layout listener is added; attached earlier, it would still see a
     * small height gap and restore the layout at once.
     */
    private void startSoftKeyboardStateListener() {
        stopSoftKeyboardStateListener();
        handler.postDelayed(mCheckSoftKeyboardTask, 600L);
    }

    private void stopSoftKeyboardStateListener() {
        if (rootView == null) {
            return;
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the earlier
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewGlobalLayoutListener);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
        }
        handler.removeCallbacks(mCheckSoftKeyboardTask);
    }

    /**
     * The keyboard counts as closed when the window's root height exceeds this view's height by
     * less than 100 px, the panel is gone and the emoticon button is showing. Example: 1920 and
     * 1900 give a gap of 20, so the layout is restored. The listener stays attached afterwards and
     * relies on the oldWidth guard in setOldWindow.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mRootViewGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                if (rootView.getRootView().getHeight() - rootView.getHeight() < 100 &&
                        (emoticonsView == null || emoticonsView.getVisibility() == View.GONE) && btnEmoticon != null && btnEmoticon.getVisibility() == View.VISIBLE) {
                    setOldWindow();
                }
            }
        }
    };

    /**
     * Adds the layout listener only when the delayed start fires; stopSoftKeyboardStateListener
     * cancels it if it has not run yet.
     */
    private Runnable mCheckSoftKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
            }
        }
    };

    /**
     * Passing true hides the list area and divider and makes the background transparent; passing
     * false restores them and clears isFullScreen.
     */
    public void setViewHide(boolean bo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs--- bo " + bo);
        }
        if (bo) {
            inputContainerListview.setVisibility(View.INVISIBLE);
            dive.setVisibility(View.INVISIBLE);
            parentBg.setBackgroundResource(R.color.transparent);
        } else {
            inputContainerListview.setVisibility(View.VISIBLE);
            dive.setVisibility(View.VISIBLE);
            parentBg.setBackgroundResource(R.color.white);
            isFullScreen = false;
        }
    }

    /**
     * Closes the emoticon panel as well as the IME, so both input modes end together after a send.
     */
    public void hideSofKeyboard() {
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
        }
        ImeUtil.hideIME(getActivity(), etInput);
    }

    /**
     * Only when the emoticon panel is open does it refocus the input and show the IME. Calling
     * startSoftKeyboardStateListener after setFullScreen restarts the 600 ms wait from the moment
     * the IME is requested.
     */
    protected void showKeyBoardView() {
        btnKeyboard.setVisibility(View.GONE);
        btnEmoticon.setVisibility(View.VISIBLE);

        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
            btnEmoticon.setVisibility(View.VISIBLE);
            setFullScreen();

            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            ImeUtil.showIME(getActivity(), etInput);
            // 重新开始监听软键盘状态
            startSoftKeyboardStateListener();
        }
    }

    /**
     * 持续更新最后的聊天信息
     *
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void updateChannelOneChat0neMessage(IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs busEventArgs) {
        ChannelOneChat0neMessage channelOneChat0neMessage = busEventArgs.getChannelOneChat0neMessage();
        List<ChannelOneChat0neMessage> oneChat0neMessagesList = busEventArgs.getOneChat0neMessagesList();

        // The input is cleared only when the echoed message is the user's own and matches the
        // current trimmed text, so anything typed after sending is kept.
        if (channelOneChat0neMessage != null) {
            if (LoginUtil.isLogined()) {
                if (channelOneChat0neMessage.formUid == LoginUtil.getUid()) {
                    if (channelOneChat0neMessage.text.equals(etInput.getText().toString().trim())) {
                        etInput.setText("");
                    }
                }
            }
        }

        // Replaces the rows with the full list from the event, unlike onCreateView, which caps the
        // list at 100.
        if (privateChatAdapter != null && oneChat0neMessagesList != null && oneChat0neMessagesList.size() != 0) {
            privateChatAdapter.setChatData(oneChat0neMessagesList);

            scrollToBottom();
        }
    }


    /**
     * Hides the keyboard through the decor view's window token before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        keyBoardCancle();
        super.onDestroyView();
    }

    private void keyBoardCancle() {
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Turns unread counting back on and clears the static shown flag once the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ICoreManagerBase.getCore(IPrivateChatCore.class).unReadMessageCountState(true);
        AbstractPrivateIsShowTag = false;
    }

    private boolean isChannelGuest() {
        // The role checks use the current channel's top and sub ids.
        boolean auth = ICoreManagerBase.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().isChannelGuest(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
        return auth;
    }

    private boolean isChannelMember() {
        boolean auth = ICoreManagerBase.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().isChannelMember(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
        return auth;
    }

    /**
     * Only a reply for the current nonzero partner with profile data updates the nickname, and the
     * hint is refreshed only while the input is empty.
     */
    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs userinfo) {
        long uid = userinfo.getUserId();
        UserInfo info = userinfo.getInfo();
        userinfo.getIsLocalData();
        userinfo.getError();
        if (toUid != 0 && uid == toUid && info != null) {
            toNickname = info.nickName;
            if(etInput.getText().length() == 0){
                etInput.setHint("私聊 "+getStageName(uid,toNickname));
            }
        }
    }

    /**
     * Prefers the reserve1 value from the cached profile and falls back to the given nickname when
     * there is no cache entry or reserve1 is empty.
     */
    protected String getStageName(long uid,String nickName){
        String mStageName = "";
        if (ICoreManagerBase.getCore(IUserCore.class) != null && ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid) != null)
            mStageName = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid).reserve1;
        if (TextUtils.isEmpty(mStageName))
            mStageName = nickName;
        return mStageName;
    }

    /**
     * Created on first bind and reused on later binds.
     */
    private EventBinder mAbstractPrivateChatComponentSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mAbstractPrivateChatComponentSniperEventBinder == null) {
            mAbstractPrivateChatComponentSniperEventBinder = new com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent$$EventBinder();
        }
        mAbstractPrivateChatComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mAbstractPrivateChatComponentSniperEventBinder != null) {
            mAbstractPrivateChatComponentSniperEventBinder.unBindEvent();
        }
    }
}
