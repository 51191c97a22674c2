// Stand-in for the host's danmu canvas (the renderer that flies bullets across the video): a plain view with one row
// per line. While attached it asks its open status every 300 ms for bullets on its free lines and shows each bullet's
// bitmap on its line; a bullet leaves its line after its flight of 6 s.
package com.yy.mobile.ui.basicgunview.danmucanvas;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.ui.basicgunview.IDanmukuView;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuOpenStatus;

import java.util.HashMap;

public class DanmuCanvasView extends LinearLayout implements IDanmukuView {

    private static final long FRAME = 300;
    private static final long FLIGHT = 6000;

    private final IDanmuOpenStatus mOpenStatus;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            HashMap<Integer, Boolean> free = new HashMap<>();
            for (int i = 0; i < getChildCount(); i++) {
                free.put(i, ((ImageView) getChildAt(i)).getDrawable() == null);
            }
            mOpenStatus.getGunPower(free);
            postDelayed(this, FRAME);
        }
    };

    public DanmuCanvasView(Context context, int lines, IDanmuOpenStatus openStatus) {
        super(context);
        mOpenStatus = openStatus;
        setOrientation(VERTICAL);
        for (int i = 0; i < lines; i++) {
            addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }

    @Override
    public void sendGunPower(BitmapGunPowder gunPowder, int line) {
        final ImageView row = (ImageView) getChildAt(line);
        row.setImageBitmap(gunPowder.bitmap);
        row.postDelayed(new Runnable() {
            @Override
            public void run() {
                row.setImageDrawable(null);
            }
        }, FLIGHT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mPoll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPoll);
        super.onDetachedFromWindow();
    }
}
