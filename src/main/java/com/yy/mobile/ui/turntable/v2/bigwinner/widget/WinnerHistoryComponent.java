/*
 * Shows a big-winner history panel with two pages, the general record and the user's own record,
 * each a HistoryFragment hosted in a ViewPager. The radio buttons and the pager keep each other in
 * step through mCurTabType. The close button pops the back stack. TurnTableCommonEvent is posted
 * on RxBus when the view is created, when the visibility hint changes and when the view is
 * destroyed. Its second argument is true when the panel is hidden or gone and false when it is
 * shown.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赢家历史
 */
public class WinnerHistoryComponent extends Component {
    private static final String TAG = "WinnerHistoryComponent";
    /**
     * hide looks the panel up by this tag, so closing only works when the panel was added under
     * it.
     */
    public static final String TAG_HISTORY_COMPONENT = "history_component";
    /**
     * The tab constants double as pager positions and as the HistoryFragment argument.
     */
    public static final int TAB_HISTORY = 0;
    public static final int TAB_MY_HISTORY = 1;


    private ControlTouchViewPager mContainer;
    private RadioGroup mTabGroup;
    private RadioButton mHistoryBtn;
    private RadioButton mMyHistoryBtn;
    private View mCloseBtn;
    /**
     * Filled with exactly two pages in initTabFragments and emptied in onDestroyView.
     */
    private List<Fragment> mHistoryFragments = new ArrayList<>(2);
    /**
     * Reset to TAB_HISTORY in onDestroyView, so a recreated view opens on the first page.
     */
    private int mCurTabType = TAB_HISTORY;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public WinnerHistoryComponent() {
    }

    public static WinnerHistoryComponent newInstance() {
        return new WinnerHistoryComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_winner_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.drawable.bg_bigwinner);
        mContainer = view.findViewById(R.id.container);
        mTabGroup = view.findViewById(R.id.tab);
        mCloseBtn = view.findViewById(R.id.back_btn);
        mHistoryBtn = view.findViewById(R.id.history_btn);
        mMyHistoryBtn = view.findViewById(R.id.my_history_btn);

        // The subscription is held in mCompositeDisposable and cleared in onDestroyView; errors go
        // to the TAG error consumer.
        mCompositeDisposable.add(ViewUtils.clicks(mCloseBtn, 500)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    hide();
                }
            }, RxUtils.errorConsumer(TAG)));

        initTabFragments();
        TurnTableCommonEvent event = new TurnTableCommonEvent(0, false);
        RxBus.getDefault().post(event);
    }

    private void hide() {
        if (null != getFragmentManager()) {
            // Pops the top back-stack entry, and only when a fragment with the panel tag is
            // present.
            Fragment fragment = getFragmentManager().findFragmentByTag(TAG_HISTORY_COMPONENT);
            if (fragment != null){
                getFragmentManager().popBackStack();
            }
        }
    }

    private void initTabFragments() {
        mHistoryFragments.add(HistoryFragment.Companion.newInstance(TAB_HISTORY));
        mHistoryFragments.add(HistoryFragment.Companion.newInstance(TAB_MY_HISTORY));
        // Uses the child fragment manager, and getItem returns the prebuilt instances rather than
        // creating new ones.
        mContainer.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mHistoryFragments.get(position);
            }

            @Override
            public int getCount() {
                return mHistoryFragments.size();
            }
        });
        mContainer.setCurrentItem(mCurTabType);
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // The selected tab gets opaque white text, the other white with alpha 0x66 (about
                // 40%).
                if (checkId == R.id.my_history_btn) {
                    mCurTabType = TAB_MY_HISTORY;
                    mMyHistoryBtn.setTextColor(Color.parseColor("#ffffff"));
                    mHistoryBtn.setTextColor(Color.parseColor("#66ffffff"));
                } else if (checkId == R.id.history_btn) {
                    mCurTabType = TAB_HISTORY;
                    mHistoryBtn.setTextColor(Color.parseColor("#ffffff"));
                    mMyHistoryBtn.setTextColor(Color.parseColor("#66ffffff"));
                }
                MLog.debug(TAG, "mCurTabType :" + mCurTabType);
                // This fires onPageSelected, which checks the same button again; RadioGroup
                // ignores a check of the id that is already checked, so the two listeners do not
                // loop.
                mContainer.setCurrentItem(mCurTabType);
            }
        });
        mContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the buttons in step; check fires onCheckedChanged, which updates
                // mCurTabType and the text colors.
                if (position == 0) {
                    mTabGroup.check(R.id.history_btn);
                } else if (position == 1) {
                    mTabGroup.check(R.id.my_history_btn);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the hidden state, so becoming visible posts false and becoming invisible posts
        // true.
        TurnTableCommonEvent event = new TurnTableCommonEvent(0, !isVisibleToUser);
        RxBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCurTabType = TAB_HISTORY;
        // Emptying the list lets a recreated view add two fresh pages instead of four.
        mHistoryFragments.clear();
        mCompositeDisposable.clear();
        TurnTableCommonEvent event = new TurnTableCommonEvent(0, true);
        RxBus.getDefault().post(event);
    }
}
