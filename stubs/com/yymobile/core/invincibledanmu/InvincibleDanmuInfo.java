// Stand-in for the host's invincible danmu: a danmu that draws itself.
package com.yymobile.core.invincibledanmu;

import android.content.Context;
import android.widget.TextView;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;

public class InvincibleDanmuInfo extends BitmapGunPowder {

    public InvincibleDanmuInfo(int p, int backGround, String contend, Context context, TextView textView) {
        super(p, backGround, contend, context, textView);
    }

    public void createPowertoShell(Object shell) {
        convert(false);
    }
}
