/*
 * Registers nine service interfaces in a map, each paired with a Darts entry whose callback
 * returns one shared implementation object. The constructor fills the map through init, so
 * getDartsMap returns the populated map from the first call on. Each callback forwards to a static
 * getter that reads a nested holder class, so an implementation object is built only when its
 * getter is first called. getStaticDartsMap does not share that map and returns an empty one.
 * getDartsFactoryName reports this class's own name as a fixed string.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.extend.IExtendLayoutCore;
import com.yy.live.module.noble.core.INobleCore;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCore;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;
import com.yymobile.core.rn.IRnFragmentCore;
import com.yymobile.core.role.RoleModuleCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理
 */
public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory{
    private List<Darts> mDartsList;
    /**
     * Keyed by the interface class a caller asks for; filled once in init and handed out by
     * getDartsMap as this same HashMap instance.
     */
    private Map<Class, Darts> mDartsMap;

    public pluginunionlive$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<>();
        // The one local is reused for every entry; each put stores the object just created, so
        // reuse does not make entries share a Darts.
        Darts darts = null;
// The anonymous InnerClass only forwards to a static getter, so no implementation is constructed
// while the map is built; that waits until getImplInstance is called.
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getRoleModuleCoreImplInstance();
}
});
mDartsMap.put(RoleModuleCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getDefaultForbidTextInstance();
}
});
// ForbidTextCore is served by the nested DefaultForbidText type of
// ViewingRoomForbidTextBroadcastProxy rather than by a class named after the interface.
mDartsMap.put(ForbidTextCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getLivePluginCoreImplInstance();
}
});
mDartsMap.put(ILivePluginCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getRnFragmentCoreImplInstance();
}
});
mDartsMap.put(IRnFragmentCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getNobleCoreImplInstance();
}
});
mDartsMap.put(INobleCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getPkCoreImplInstance();
}
});
mDartsMap.put(IPkCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getExtendLayoutCoreImplInstance();
}
});
mDartsMap.put(IExtendLayoutCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getMobileLiveReplayDanmuCoreImplInstance();
}
});
mDartsMap.put(IMobileLiveReplayDanmuCore.class, darts);
darts = new Darts(true, new Darts.InnerClass() {
@Override
public Object getImplInstance() {
return pluginunionlive$$$DartsFactory$$$proxy.getINewPkActivitiesCoreImplInstance();
}
});
mDartsMap.put(INewPkActivitiesCore.class, darts);

    }

    /**
     * Unlike getDartsMap, this creates a new empty HashMap on every call and adds nothing to it,
     * so none of the entries from init appear in its result.
     */
    public  static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> mDartsMap = new HashMap<>();
    return mDartsMap;
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        // The returned string matches this class's simple name character for character.
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }

     /**
      * Reading the holder's field triggers that holder's class initialization on the first call;
      * the JVM runs it once under its class-initialization lock, so callers on any thread get the
      * same RoleModuleCoreImpl.
      */
     public static RoleModuleCoreImpl getRoleModuleCoreImplInstance(){
 return RoleModuleCoreImplDartsInnerInstance.instance ;
}
private static class RoleModuleCoreImplDartsInnerInstance {
    private static final RoleModuleCoreImpl instance = new RoleModuleCoreImpl() ;
}
 public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText getDefaultForbidTextInstance(){
 return DefaultForbidTextDartsInnerInstance.instance ;
}
private static class DefaultForbidTextDartsInnerInstance {
    private static final ViewingRoomForbidTextBroadcastProxy.DefaultForbidText instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText() ;
}
 public static LivePluginCoreImpl getLivePluginCoreImplInstance(){
 return LivePluginCoreImplDartsInnerInstance.instance ;
}
private static class LivePluginCoreImplDartsInnerInstance {
    private static final LivePluginCoreImpl instance = new LivePluginCoreImpl() ;
}
 public static RnFragmentCoreImpl getRnFragmentCoreImplInstance(){
 return RnFragmentCoreImplDartsInnerInstance.instance ;
}
private static class RnFragmentCoreImplDartsInnerInstance {
    private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl() ;
}
 public static NobleCoreImpl getNobleCoreImplInstance(){
 return NobleCoreImplDartsInnerInstance.instance ;
}
private static class NobleCoreImplDartsInnerInstance {
    private static final NobleCoreImpl instance = new NobleCoreImpl() ;
}
 public static PkCoreImpl getPkCoreImplInstance(){
 return PkCoreImplDartsInnerInstance.instance ;
}
private static class PkCoreImplDartsInnerInstance {
    private static final PkCoreImpl instance = new PkCoreImpl() ;
}
 public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance(){
 return ExtendLayoutCoreImplDartsInnerInstance.instance ;
}
private static class ExtendLayoutCoreImplDartsInnerInstance {
    private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl() ;
}
 public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance(){
 return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance ;
}
private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
    private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl() ;
}
 /**
  * Same holder pattern as the eight getters above; INewPkActivitiesCoreImpl is a concrete class
  * here, built with new in its holder.
  */
 public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance(){
 return INewPkActivitiesCoreImplDartsInnerInstance.instance ;
}
private static class INewPkActivitiesCoreImplDartsInnerInstance {
    private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl() ;
}
}
