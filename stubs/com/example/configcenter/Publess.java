// Stand-in for the host's config center: `of(Data.class).update()` fetches the data's config from the config
// server and parses it with the plug-in's `<key>$Parser` for that data; a data class without a key fetches nothing.
package com.example.configcenter;

import com.example.configcenterannotation.BssConfig;
import com.google.gson.Gson;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public final class Publess {

    private static final String TAG = "Publess";
    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = new Logger();
    private static final Map<Class<?>, Config<?>> CONFIGS = new HashMap<>();

    private Publess() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Config<T> of(Class<T> type) {
        Config<T> config = (Config<T>) CONFIGS.get(type);
        if (config == null) {
            config = new Config<>(type);
            CONFIGS.put(type, config);
        }
        return config;
    }

    /** The plug-in's parsers are found by name: there is no registry to load. */
    public static void initPlugin(Object plugin) {
    }

    public static Gson gson() {
        return GSON;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static final class Config<T> {
        private final Class<T> mType;
        private T mData;

        Config(Class<T> type) {
            mType = type;
        }

        @SuppressWarnings("unchecked")
        public void update() {
            BssConfig config = mType.getAnnotation(BssConfig.class);
            if (config == null) {
                return;
            }
            String key = config.value();
            Map<String, String> reply = ConfigServer.fetch(key);
            if (reply == null) {
                return;
            }
            try {
                String parser = mType.getPackage().getName() + "." + key + "$Parser";
                mData = ((DataParser<T>) Class.forName(parser).newInstance()).parse(reply);
            } catch (ReflectiveOperationException e) {
                LOGGER.e(e);
            }
        }

        public T getData() {
            return mData;
        }
    }

    public static final class Logger {
        public void e(Throwable t) {
            MLog.error(TAG, "config error", t);
        }
    }
}
