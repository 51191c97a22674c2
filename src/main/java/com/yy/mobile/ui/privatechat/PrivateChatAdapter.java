/*
 * Binds a list of one-to-one chat messages to rows that show either a left bubble for messages
 * received by the logged-in user or a right bubble for messages that user sent. setChatData
 * replaces the adapter's copy of the list, and getView then picks the side by comparing the
 * message's sender and receiver ids with the current uid. It builds a name line with an optional
 * role icon and shows the text through a RichTextWrapper. It also toggles a safety notice for
 * incoming messages flagged by the sensitive-words core, keeping that choice in a flag on the
 * private-chat core's message list. Subclasses can override the protected hooks to change layout,
 * colours, padding and icon use.
 */
package com.yy.mobile.ui.privatechat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.media.ImVoiceFilter;
import com.yy.mobile.richtext.media.ImageFilter;
import com.yy.mobile.richtext.wrap.RichTextWrapper;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelOneChat0neMessage;
import com.yymobile.core.role.RoleMobuleUtil;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.user.IUserCore;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {

    private static final String TAG = "PrivateChatAdapter";
    /**
     * The adapter's own copy of the messages; setChatData clears it and refills it, so later
     * changes to the caller's list only show after another call.
     */
    private List<ChannelOneChat0neMessage> chatData = new ArrayList<>();
    /**
     * Pixel width shared by both bubbles; it is computed once when the first row's left holder is
     * set up and stays 0 if that container has no margin layout params.
     */
    private int maxWidth;
    public Activity mContext;
    private List<RichTextManager.Feature> features = new ArrayList<>();
    private SendUid sendUid;

    /**
     * Gates the role icon on both sides; nothing in this class changes it, so the icon shows
     * whenever a drawable exists.
     */
    private boolean isIcnShow = true;

    public PrivateChatAdapter(Activity context) {
        mContext = context;
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
    }

    /**
     * Subclass hook; when false, the right-side "我对" line skips the receiver's role icon, while
     * the left side does not check it.
     */
    protected Boolean needVestDrawable() {
        return true;
    }

    protected int getItemLayoutResId() {
        return R.layout.private_chat_item;
    }

    /**
     * Sent messages get a grey name line; received ones use the blue from getLeftNameColor.
     */
    protected int getRightNameColor() {
        return Color.rgb(153, 153, 153);
    }

    protected int getLeftNameColor() {
        return Color.rgb(66, 164, 255);
    }

    protected int getVerticalPadding() {
        return 0;
    }

    /**
     * Padding values are pixels, since showMessage hands them straight to setPadding; image
     * messages ignore them.
     */
    protected int getHorizontalPadding() {
        return 20;
    }

    /**
     * A null list is ignored and keeps the current rows, whereas an empty list clears them.
     */
    public void setChatData(List<ChannelOneChat0neMessage> data) {
        if (data != null) {
            chatData.clear();
            chatData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setSendUid(SendUid sendUid) {
        this.sendUid = sendUid;
    }

    @Override
    public int getCount() {
        if (null != chatData && chatData.size() > 0) {
            return chatData.size();
        } else {
            return 0;
        }
    }

    @Override
    public ChannelOneChat0neMessage getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (null != chatData && chatData.size() > position && position >= 0) {
            return chatData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holders stored in its tag, so the views are looked up only
        // once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewHolder.leftHolder = new ChatHolder();
            viewHolder.rightHolder = new ChatHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(getItemLayoutResId(), null);

            viewHolder.tvSafeNotice = (TextView) convertView.findViewById(R.id.tv_safe_notice);

            // The left holder must be set up first, because it computes maxWidth and the right
            // holder then reads the same field.
            initLeftHolder(viewHolder, convertView);
            initRightHolder(viewHolder, convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChannelOneChat0neMessage chat0neMessage = getItem(position);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "zs --- chat0neMessage " + chat0neMessage);

        // 判断是自己发的还是别人发的，调整左右的显示
        if (chat0neMessage.toUid == LoginUtil.getUid()) {
            // A row is laid out only when the current user is the receiver or the sender;
            // otherwise the visibility left from a recycled row stays.
            onLayout(viewHolder, false);
        } else if (chat0neMessage.formUid == LoginUtil.getUid()) {
            onLayout(viewHolder, true);
        }


        // Builds "我对 [icon]name 说" for a sent message, naming the receiver.
        if (chat0neMessage.formUid == LoginUtil.getUid()) {
            SpannableStringBuilder sb = new SpannableStringBuilder("我对 ");
            if (needVestDrawable()) {
                Drawable drawable = RoleMobuleUtil.getModuleDrawable(chat0neMessage.toUid);
                if (null != drawable) {
                    if (isIcnShow) {
                        // A "/" placeholder is appended and the image span covers just that one
                        // character, e.g. "我对 " has length 3, so the span runs from 3 to 4 and the
                        // icon replaces the slash.
                        int start = sb.length();
                        sb.append("/ ");
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//这里设置图片的大小
                        sb.setSpan(new CustomImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            sb.append(getStageName(chat0neMessage.toUid, chat0neMessage.toNickname) + " 说");
            viewHolder.rightHolder.tvName.setText(sb);

            viewHolder.rightHolder.tvName.setTextColor(getRightNameColor());
            showMessage(viewHolder.rightHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));

        } else if (chat0neMessage.toUid == LoginUtil.getUid()) {
            SpannableStringBuilder sp = new SpannableStringBuilder(getStageName(chat0neMessage.formUid, chat0neMessage.formNickname));
            Drawable drawable = RoleMobuleUtil.getModuleDrawable(chat0neMessage.formUid);
            if (null != drawable) {
                if (isIcnShow) {
                    // The placeholder goes in front of the sender's name, so the span always
                    // covers index 0 to 1.
                    sp.insert(0, "/ ");
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//这里设置图片的大小
                    sp.setSpan(new CustomImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.leftHolder.tvName.setText(sp);
            viewHolder.leftHolder.tvName.setTextColor(getLeftNameColor());
            showMessage(viewHolder.leftHolder.richTextWrapper, StringUtils.narrow(chat0neMessage.text));
        }

        // 自己发的消息不需要展示“安全声明”。
        // 别人发的敏感消息需要展示“安全声明”
        if (chat0neMessage.formUid != LoginUtil.getUid() &&
                ICoreManagerBase.getCore(ISensitiveWordsCore.class)
                        .containFinanceSensitiveWord(chat0neMessage.text)) {


            // The flag is set only while rendering the last row, and only if the core allows a
            // notice then. The flag lives on the core's list at the same index, so that list must
            // line up with chatData position by position.
            if (position == chatData.size() - 1 && !ICoreManagerBase.getCore(IPrivateChatCore.class)
                    .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice) {
                boolean isShow = ICoreManagerBase.getCore(IPrivateChatCore.class).isShowYYSafeNotice();
                if (isShow) {
                    ICoreManagerBase.getCore(IPrivateChatCore.class)
                            .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice = true;
                }
            }

            // Once set, the flag keeps the notice visible on that message every time the row is
            // bound again.
            if (ICoreManagerBase.getCore(IPrivateChatCore.class)
                    .getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice) {
                viewHolder.tvSafeNotice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSafeNotice.setVisibility(View.GONE);
            }

        } else {
            viewHolder.tvSafeNotice.setVisibility(View.GONE);
        }

        // Both containers get listeners on every bind, and the listener checks sendUid when
        // clicked, so setSendUid may be called after rows exist.
        viewHolder.leftHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendUid != null)
                    sendUid.backData(view, position, chat0neMessage);
            }
        });
        viewHolder.rightHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendUid != null)
                    sendUid.backData(view, position, chat0neMessage);
            }
        });
        return convertView;
    }


    private void initLeftHolder(ViewHolder viewHolder, View parent) {
        viewHolder.leftHolder.container = (ViewGroup) parent.findViewById(R.id.left_container);
        if (viewHolder.leftHolder.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int leftMargin = DimenConverter.dip2px(mContext, 55);
            // With a density that turns 55 dp into 110 px on a 1080 px screen, the width is 1080 -
            // 330 - 10 = 740 px.
            int maxWidth = ResolutionUtils.getScreenWidth(mContext) - (leftMargin * 3) - 10;
            setMaxWidth(maxWidth);
        }
        viewHolder.leftHolder.tvName = (TextView) parent.findViewById(R.id.left_portrait);
        viewHolder.leftHolder.richTextWrapper =
                new RichTextWrapper((TextView) parent.findViewById(R.id.left_message));
        viewHolder.leftHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    private void initRightHolder(ViewHolder viewHolder, View parent) {
        viewHolder.rightHolder.container = (ViewGroup) parent.findViewById(R.id.right_container);
        viewHolder.rightHolder.tvName = (TextView) parent.findViewById(R.id.right_portrait);
        viewHolder.rightHolder.richTextWrapper =
                new RichTextWrapper((TextView) parent.findViewById(R.id.right_message));
        viewHolder.rightHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    /**
     * One bubble side: the clickable container, the name line and the wrapped message text.
     */
    protected static class ChatHolder {
        public TextView tvName;
        ViewGroup container;
        public RichTextWrapper richTextWrapper;
    }

    /**
     * Stored as the row's tag; holds both sides because each row inflates both bubbles and shows
     * only one.
     */
    protected static class ViewHolder {
        public ChatHolder leftHolder;
        public ChatHolder rightHolder;
        TextView tvSafeNotice;
    }

    private void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Callback for taps on either bubble; it receives the tapped view, the row position and that
     * row's message.
     */
    public interface SendUid {
        void backData(View view, int position, ChannelOneChat0neMessage chat0neMessage);
    }

    /**
     * Shows one side and hides the other, returning the visible holder; getView ignores the return
     * value.
     */
    private ChatHolder onLayout(ViewHolder holder, boolean isMe) {
        if (isMe) {
            holder.leftHolder.container.setVisibility(View.GONE);
            holder.rightHolder.container.setVisibility(View.VISIBLE);
            return holder.rightHolder;
        } else {
            holder.leftHolder.container.setVisibility(View.VISIBLE);
            holder.rightHolder.container.setVisibility(View.GONE);
            return holder.leftHolder;
        }
    }

    private void showMessage(RichTextWrapper richTextWrapper, String message) {
        if (ImVoiceFilter.isImVoiceMessage(message)) {
            // Voice messages are never shown raw; the localized voice tip replaces the text before
            // padding and length checks.
            message = mContext.getString(R.string.str_tips_voice_message);
        }
        if (ImageFilter.isImageMessage(message)) {
            // Image messages drop all padding; other text uses the subclass padding hooks.
            richTextWrapper.getTextView().setPadding(0, 0, 0, 0);
        } else {
            richTextWrapper.getTextView().setPadding(getHorizontalPadding(),
                    getVerticalPadding(),
                    getHorizontalPadding(),
                    getVerticalPadding());
        }
        // Text of 500 or more characters goes through the emoticon filter with a limit of 500
        // before display.
        if (message.length() >= 500) {
            message = EmoticonFilter.replaceEmoticonWithLimited(message, 500);
        }
        richTextWrapper.setText(message);
    }


    /**
     * 获取显示的昵称，缓存中有艺名时优先使用艺名
     */
    private String getStageName(long uid, String nickName) {
        String stageName = "";
        // The cached reserve1 value wins only when both the user core and a cache entry for the
        // uid exist and the value is non-empty; otherwise the passed nickname is returned.
        if (ICoreManagerBase.getCore(IUserCore.class) != null
                && ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid) != null) {
            stageName = ICoreManagerBase.getCore(IUserCore.class).getCacheUserInfoByUid(uid).reserve1;
        }
        if (TextUtils.isEmpty(stageName)) {
            return nickName;
        }
        return stageName;
    }

}
