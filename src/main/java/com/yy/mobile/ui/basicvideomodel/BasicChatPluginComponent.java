/*
 * Shows public chat as a RecyclerView of message rows plus a revenue strip, both fed by a
 * PublicChatLiveModel built in onCreateView. The model is built from the model type that
 * newInstance stores in the arguments. It registers this component as its flush listener and
 * pushes whole message lists through setChatData, which replaces the list and redraws it. The
 * revenue controller shares the same model. onDestroyView disposes the controller first and then
 * de-initialises the model.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.publicchat.model.IPublicChatFlushDataListener;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 公屏：消息列表和营收跑马灯
 */
public class BasicChatPluginComponent extends Component implements IPublicChatFlushDataListener {

    /**
     * Argument key for the model type's int code. The other three argument keys match the names in
     * the Autowired annotations below.
     */
    private static final String KEY_MODEL_TYPE = "modelType";

    /**
     * The three card flags have defaults here, and newInstance also writes them into the arguments
     * under the same names.
     */
    @Autowired(name = "anchorCardContribution", desc = "个人信息卡是否需要显示贡献")
    boolean anchorCardShowContribution = true;
    @Autowired(name = "anchorCardTrueLove", desc = "用户资料卡上是否显示珍爱团入口")
    boolean anchorCardTrueLove = true;
    @Autowired(name = "anchorCardNoble", desc = "用户资料卡上是否显示贵族入口")
    boolean anchorCardNoble = false;

    /**
     * Backing list for the adapter. setChatData replaces its whole contents and never appends.
     */
    private final List<ChannelMessage> mMessages = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private PublicChatRevenueController mRevenueController;
    private PublicChatLiveModel mModel;

    /**
     * Packs the model type and the three card flags into the argument Bundle. onCreateView reads
     * the model type back from these arguments to build the model.
     */
    public static BasicChatPluginComponent newInstance(PublicChatBaseModel.ModelType modelType, boolean anchorCardContribution,
                                                       boolean anchorCardTrueLove, boolean anchorCardNoble) {
        BasicChatPluginComponent component = new BasicChatPluginComponent();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_MODEL_TYPE, modelType.type);
        arguments.putBoolean("anchorCardContribution", anchorCardContribution);
        arguments.putBoolean("anchorCardTrueLove", anchorCardTrueLove);
        arguments.putBoolean("anchorCardNoble", anchorCardNoble);
        component.setArguments(arguments);
        return component;
    }

    public void setTemplate(IComponentRoot template) {
        setRoot(template);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_basic_chat_plugin, container, false);
        RecyclerView messageList = root.findViewById(R.id.public_chat_list);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter reads mMessages directly, so every change to that list must be
        // followed by a notify call.
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a plain TextView created in code. LinkMovementMethod lets clickable
                // spans in a message respond to taps.
                TextView row = new TextView(parent.getContext());
                row.setMovementMethod(LinkMovementMethod.getInstance());
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Shows the message's spannable when it has one, otherwise its plain text.
                ChannelMessage message = mMessages.get(position);
                ((TextView) holder.itemView).setText(message.spannable != null ? message.spannable : message.text);
            }

            @Override
            public int getItemCount() {
                return mMessages.size();
            }
        };
        messageList.setAdapter(mAdapter);

        // The adapter is already set up here, so it is in place before setFlushDataListener lets
        // the model call setChatData.
        mModel = new PublicChatLiveModel(getArguments().getInt(KEY_MODEL_TYPE));
        mModel.initModel(getActivity());
        mModel.setFlushDataListener(this);
        // The revenue controller gets the same model, is attached to the activity, then is created
        // inside the revenue container with the saved state.
        mRevenueController = new PublicChatRevenueController(mModel);
        mRevenueController.attach(getActivity());
        mRevenueController.create(savedInstanceState, (ViewGroup) root.findViewById(R.id.public_chat_revenue_container));
        return root;
    }

    @Override
    public void setChatData(Collection<? extends ChannelMessage> messages) {
        // Clear followed by addAll copies the incoming elements, so later changes the caller makes
        // to its collection don't reach this list. notifyDataSetChanged then redraws every row.
        mMessages.clear();
        mMessages.addAll(messages);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Disposes the revenue controller before de-initialising the model it was built on.
        super.onDestroyView();
        mRevenueController.onDispose();
        mModel.deInitModel();
    }
}
