// Stand-in for the host's ARouter copy: injects @Autowired arguments through X$$ARouter$$Autowired; keeps the
// plug-in's route tables (groups loaded on first use), makes each provider once, starts activities, and keeps
// each navigation to a route that the plug-in does not hold, which is the host's.
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IProvider;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private final List<Postcard> mHostNavigations = new CopyOnWriteArrayList<>();
    private final Map<String, List<Class<? extends IRouteGroup>>> mGroups = new HashMap<>();
    private final Map<String, RouteMeta> mProviderIndex = new HashMap<>();
    private final Map<String, RouteMeta> mRoutes = new HashMap<>();
    private final Map<Class<?>, IProvider> mProviders = new HashMap<>();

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

    /** Takes a plug-in's route groups and providers; its interceptors are not used. */
    public synchronized void addPluginRouteMap(IPluginInitalizer initalizer) {
        initalizer.initRootIndex().loadInto(mGroups);
        initalizer.initProviderIndex().loadInto(mProviderIndex);
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta;
        synchronized (this) {
            meta = mProviderIndex.get(service.getName());
        }
        return meta == null ? null : (T) provider(meta.getDestination(), null);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }

    public Postcard build(String path) {
        return new Postcard(Uri.parse(path));
    }

    public Object navigation(Context context, Postcard postcard) {
        RouteMeta meta = route(postcard.getPath());
        if (meta == null) {
            mHostNavigations.add(postcard);
            return null;
        }
        if (meta.getType() == RouteType.PROVIDER) {
            return provider(meta.getDestination(), context);
        }
        Context from = context != null ? context : BasicConfig.getInstance().getAppContext();
        Intent intent = new Intent(from, meta.getDestination()).putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    /** The navigations that went to the host, oldest first. */
    public List<Postcard> getHostNavigations() {
        return mHostNavigations;
    }

    /** Forgets the route tables and the providers made, for tests that start from none. */
    public synchronized void reset() {
        mGroups.clear();
        mProviderIndex.clear();
        mRoutes.clear();
        mProviders.clear();
    }

    private synchronized RouteMeta route(String path) {
        String[] segments = path == null ? new String[0] : path.split("/");
        List<Class<? extends IRouteGroup>> groups = segments.length > 1 ? mGroups.remove(segments[1]) : null;
        if (groups != null) {
            for (Class<? extends IRouteGroup> group : groups) {
                try {
                    group.newInstance().loadInto(mRoutes);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("route group " + group.getName(), e);
                }
            }
        }
        return path == null ? null : mRoutes.get(path);
    }

    private synchronized Object provider(Class<?> type, Context context) {
        IProvider provider = mProviders.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("provider " + type.getName(), e);
            }
            provider.init(context != null ? context : BasicConfig.getInstance().getAppContext());
            mProviders.put(type, provider);
        }
        return provider;
    }
}
