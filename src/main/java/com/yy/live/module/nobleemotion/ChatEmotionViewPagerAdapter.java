/*
 * Pages a list of chat emotions into a ViewPager, fifteen to a page, each page a CustomGridLayout
 * with a fixed number of cells. instantiateItem inflates a grid, attaches it to the container and
 * lets initItem fill it, where each cell index maps to one emotion by page offset. Cells holding a
 * real emotion carry the ChatEmotion as their view tag and forward clicks to the listener given at
 * construction. The last cell of a page that runs past the list becomes a delete button that
 * clears input through IChatEmotionCore.
 */
package com.yy.live.module.nobleemotion;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.CustomGridLayout;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.noble.emotion.ChatEmotion;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionViewPagerAdapter extends PagerAdapter {

    /**
     * Cells per grid page; getCount and the cell index math both depend on it.
     */
    private int perPageCount = 15;
    private int pageCount = 1;
    private ArrayList<ChatEmotion> chatEmotions = new ArrayList<>();
    Context context;

    NobleEmotionFragment.OnEmotionItemClickListener onEmotionItemClickListener;

    public ChatEmotionViewPagerAdapter(Context context,
            NobleEmotionFragment.OnEmotionItemClickListener onEmotionItemClickListener) {
        this.context = context;
        this.onEmotionItemClickListener = onEmotionItemClickListener;
    }


    /**
     * Keeps its own copy of the list; a null argument leaves it empty.
     */
    public void setChatEmotion(List<ChatEmotion> ct) {
        chatEmotions.clear();
        if (ct != null) {
            chatEmotions.addAll(ct);
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 30 emotions give 2 pages, 31 give 3, and an empty list gives 0 pages.
        if (chatEmotions.size() % perPageCount == 0) {
            return chatEmotions.size() / perPageCount;
        }
        return chatEmotions.size() / perPageCount + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by the grid view itself, which instantiateItem returns as the key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        CustomGridLayout view = (CustomGridLayout) LayoutInflater.from(context).inflate(R.layout.layout_noble_emotion_pager_item,
                null);
        container.addView(view);
        initItem(view, position);
        return view;
    }

    void initItem(CustomGridLayout myGridLayout, final int pos) {
        myGridLayout.setGridAdapter(new CustomGridLayout.GridAdatper() {

            @Override
            public View getView(int index) {
                // Example: page 2, cell 4 gives 2 * 15 + 4 = 34.
                final int start = pos * perPageCount + index;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_noble_emotion_item, null);
                RecycleImageView iv_emotion = view.findViewById(R.id.iv_emotion);
                if (start < chatEmotions.size()) {
                    // The tag marks the cell as a real emotion; onItemClick forwards only tagged
                    // cells.
                    view.setTag(chatEmotions.get(start));
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(ChatEmotionViewPagerAdapter.this, "getView start=%d,url=%s", start,
                                chatEmotions.get(start).getUrlPngMob());
                    }
                    iv_emotion.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(chatEmotions.get(start).getUrlPngMob(), iv_emotion, ImageConfig.fullImageConfig(),R.drawable.noble_flow_facecoder_boy);
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(ChatEmotionViewPagerAdapter.this, "getView INVISIBLE");
                    }
                    // This getCount is the grid adapter's own, returning perPageCount, so only
                    // cell 14 qualifies. With 20 emotions, page 1 shows cells 0 to 4, hides 5 to
                    // 13, and turns cell 14 into the delete icon. Page 0 has no delete cell
                    // because all 15 of its cells are filled.
                    if(getCount() - 1 == index){
                        iv_emotion.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(10, context);
                        iv_emotion.setLayoutParams(layoutParams);
                        iv_emotion.setScaleType(ImageView.ScaleType.CENTER);
                        iv_emotion.setImageResource(R.drawable.icon_noble_emo_del);
                        iv_emotion.setOnClickListener(nobleEmoDelClick);
                    }else{
                        // Padding cells stay invisible so the grid keeps its fixed shape.
                        iv_emotion.setVisibility(View.INVISIBLE);
                    }
                }
                return view;
            }

            @Override
            public int getCount() {
                return perPageCount;
            }
        });
        myGridLayout.setOnItemClickListener(new CustomGridLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int index) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(ChatEmotionViewPagerAdapter.this, "onItemClick index=%d", index);
                }
                // Hidden padding cells are ignored here. The untagged delete cell is skipped by
                // the tag check, leaving its own click listener to handle it.
                if (v.findViewById(R.id.iv_emotion).getVisibility() == View.VISIBLE) {
                    if (onEmotionItemClickListener != null) {
                        if(null!=v.getTag()){
                            onEmotionItemClickListener.onEmotionItemClickListener((ChatEmotion) v.getTag(), index);
                        }
                    }
                }
            }
        });
    }

    private View.OnClickListener nobleEmoDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ICoreManagerBase.getCore(IChatEmotionCore.class).deleteInputMsg();
        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same grid view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }
}
