/*
 * Initializes the plug-in, lets its main looper run for three simulated seconds, and then calls
 * mainEntry with an Intent built from system properties. Afterwards it prints, in order: the
 * activities started from the host activity, the fragments each of those screens holds once
 * launched, every host call HostRecorder saw, new ARouter navigations, and every event on both
 * buses. The bus subscribers fill events as the run goes, and the navigation count taken at the
 * start limits the printout to navigations made during this run.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ent.IEntCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the host app under Robolectric: starts the plug-in, gives it one main entry (-Daction, -Dextras, -Duid), and
 * prints what it did. The README gives the command; the name keeps it out of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Filled by the two catch-all bus subscribers in posting order, and printed last.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void run() throws ReflectiveOperationException {
        HostRecorder.reset();
        HostRecorder.answer(IEntCore.class, "sendAsFlowable", Flowable.never()); // no server answers here
        // Taken before initialization so that only navigations made during this run are printed at
        // the end.
        int navigated = ARouter.getInstance().getHostNavigations().size();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        if (System.getProperty("uid") != null) {
            // Without -Duid the run stays logged out.
            LoginUtil.logIn(Long.parseLong(System.getProperty("uid")));
        }
        // Registering for Object.class catches every event on the bus, and the prefix tells the
        // two buses apart.
        RxBus.getDefault().register(Object.class).subscribe(event -> events.add("default bus: " + describe(event)));
        PluginBus.INSTANCE.get().register(Object.class).subscribe(event -> events.add("plug-in bus: " + describe(event)));

        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);
        // Runs main-looper tasks that initialization posted, including delayed ones due within
        // three seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = new Intent(System.getProperty("action", "ENT_GET_CORE"));
        // Extras are ";"-separated name=value pairs, and a pair with no "=" is skipped. The split
        // is at the first "=", so "k=a=b" stores "a=b" under k.
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (pair.contains("=")) {
                put(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        System.out.println("== mainEntry " + intent.getAction() + " " + describe(intent.getExtras()));
        PluginEntryPoint.INSTANCE.mainEntry(intent, activity, new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== Activities started");
        List<Intent> screens = new ArrayList<>();
        // Drains the started-activity queue, printing each intent and keeping it for the screens
        // section.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; screens.add(started)) {
            System.out.println(started.getComponent().getClassName() + " flags=0x" + Integer.toHexString(started.getFlags())
                    + " " + describe(started.getExtras()));
        }
        System.out.println("== Screens");
        for (Intent started : screens) {
            // Launches each started screen with its own intent so its fragments get created.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            System.out.println(started.getComponent().getClassName());
            if (screen.get() instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
                    // Names the container each fragment sits in by its resource entry name.
                    System.out.println("  " + fragment.getClass().getName() + " in "
                            + screen.get().getResources().getResourceEntryName(fragment.getId()));
                }
            }
            // Each screen is destroyed before the next one is launched.
            screen.destroy();
        }
        System.out.println("== Host calls");
        for (Object[] call : HostRecorder.all()) {
            // call[0] names the call and call[1] holds its arguments, printed deeply so array
            // arguments show their contents.
            System.out.println(call[0] + Arrays.deepToString((Object[]) call[1]));
        }
        System.out.println("== Host navigations");
        List<?> navigations = ARouter.getInstance().getHostNavigations();
        navigations.subList(navigated, navigations.size()).forEach(System.out::println);
        System.out.println("== Events posted");
        events.forEach(System.out::println);
    }

    /**
     * A type suffix on the name picks the extra's type and is cut off the key, e.g.
     * "ids:long[]=1,2" stores long[] {1, 2} under "ids". A name with no suffix is stored as a
     * String.
     */
    private static void put(Intent intent, String name, String value) {
        if (name.endsWith(":int")) {
            intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
        } else if (name.endsWith(":long")) {
            intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
        } else if (name.endsWith(":boolean")) {
            intent.putExtra(name.substring(0, name.length() - 8), Boolean.parseBoolean(value));
        } else if (name.endsWith(":long[]")) {
            intent.putExtra(name.substring(0, name.length() - 7),
                    Arrays.stream(value.split(",")).mapToLong(Long::parseLong).toArray());
        } else {
            intent.putExtra(name, value);
        }
    }

    /**
     * Null gives "[]". A Bundle gives a list of key=value, where each value is wrapped in a
     * one-element array for deepToString and the outer brackets are then removed, so a long[] {1,
     * 2} prints as "[1, 2]". Any other object gives its simple class name followed by its own
     * non-static declared fields, read through reflection.
     */
    private static String describe(Object object) throws IllegalAccessException {
        if (object == null) {
            return "[]";
        }
        if (object instanceof Bundle) {
            List<String> values = new ArrayList<>();
            for (String key : ((Bundle) object).keySet()) {
                String value = Arrays.deepToString(new Object[]{((Bundle) object).get(key)});
                values.add(key + "=" + value.substring(1, value.length() - 1));
            }
            return values.toString();
        }
        List<String> fields = new ArrayList<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field.getName() + "=" + field.get(object));
            }
        }
        return object.getClass().getSimpleName() + fields;
    }
}
