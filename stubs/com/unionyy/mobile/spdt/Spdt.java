// Stand-in for the host's Spdt (flavour-specific implementations). of(X) gives a new instance of the actual of an
// @SpdtExpect type X: of the classes listed in META-INF/services/<X's binary name>, the one whose @SpdtActual names
// the current flavour, else the one that names none. Where none is listed, the core registry's answer (Darts, else
// the host's recording stand-in).
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.ICoreManagerBase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class Spdt {

    private static Object sFlavor;

    /** The flavour the host runs as: none unless the host example or a test sets one. */
    public static Object currentFlavor() {
        return sFlavor;
    }

    public static void setCurrentFlavor(Object flavor) {
        sFlavor = flavor;
    }

    public static <T> T of(Class<T> type) {
        Class<?> chosen = null;
        for (Class<?> actual : actuals(type)) {
            SpdtActual spdtActual = actual.getAnnotation(SpdtActual.class);
            List<Class<?>> flavors = new ArrayList<>(Arrays.asList(spdtActual.value()));
            flavors.addAll(Arrays.asList(spdtActual.values()));
            if (sFlavor != null && flavors.contains(sFlavor.getClass())) {
                chosen = actual;
                break;
            }
            if (flavors.isEmpty() && chosen == null) {
                chosen = actual;
            }
        }
        if (chosen == null) {
            return ICoreManagerBase.getCore(type);
        }
        try {
            return type.cast(chosen.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + chosen.getName(), e);
        }
    }

    public static <T> T ofOrNull(Class<T> type) {
        return of(type);
    }

    public static int color(int id) {
        return BasicConfig.getInstance().getAppContext().getResources().getColor(id);
    }

    public static String string(int id, Object... args) {
        return BasicConfig.getInstance().getAppContext().getString(id, args);
    }

    private static List<Class<?>> actuals(Class<?> type) {
        List<Class<?>> found = new ArrayList<>();
        try {
            Enumeration<URL> lists = Spdt.class.getClassLoader().getResources("META-INF/services/" + type.getName());
            while (lists.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(lists.nextElement().openStream(), "UTF-8"))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            Class<?> actual = Class.forName(line);
                            if (actual.isAnnotationPresent(SpdtActual.class)) {
                                found.add(actual);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the actuals of " + type.getName(), e);
        }
        return found;
    }
}
