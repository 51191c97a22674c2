// Stand-in for the host's ARouter copy: injects @Autowired arguments through X$$ARouter$$Autowired, and keeps
// each navigation to a route that the plug-in does not hold, which is the host's.
package com.yy.mobile.android.arouter.launcher;

import android.content.Context;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private final List<Postcard> mHostNavigations = new CopyOnWriteArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        try {
            ((ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired").newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing to inject
        } catch (Exception e) {
            MLog.error(TAG, "inject " + target.getClass().getName() + " failed", e);
        }
    }

    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }

    public Postcard build(String path) {
        return new Postcard(Uri.parse(path));
    }

    public Object navigation(Context context, Postcard postcard) {
        mHostNavigations.add(postcard);
        return null;
    }

    /** The navigations that went to the host, oldest first. */
    public List<Postcard> getHostNavigations() {
        return mHostNavigations;
    }
}
