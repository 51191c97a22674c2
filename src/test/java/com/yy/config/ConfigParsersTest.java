/*
 * Checks two config parsers fed through ConfigServer. Each test puts a map of key to JSON string
 * under a config name, runs Publess update() for the data class, and then reads the parsed field.
 * A numeric string becomes an int. An empty or non-numeric string, or malformed JSON, leaves the
 * default 0, and malformed JSON also logs a JSONException under the E/Publess tag.
 */
package com.yy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.ConfigServer;
import com.example.configcenter.Publess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsersTest {

    @Test
    public void shareMiniProgramSwitchIsParsed() {
        // The config name, the inner key and the JSON all have to match what
        // ShareMiniProgramConfigData reads; the switch value arrives as the string "1".
        ConfigServer.put("ShareMiniProgramConfig",
                Collections.singletonMap("shareWeChatMiniProgramSwitch", "{\"switch\":\"1\"}"));
        Publess.of(ShareMiniProgramConfigData.class).update();
        // The string "1" is parsed into the int field mSwitch.
        assertEquals(1, Publess.of(ShareMiniProgramConfigData.class).getData().mSwitch);
    }

    @Test
    public void useBidongIsParsed() {
        ConfigServer.put("useBidong", Collections.singletonMap("useBidong", "{\"useBidongV1\":\"1\"}"));
        Publess.of(WallThumpTypeData.class).update();
        assertEquals(1, Publess.of(WallThumpTypeData.class).getData().useBidongV1);
    }

    @Test
    public void aSwitchThatIsNoNumberGivesTheDefault() {
        ConfigServer.put("ShareMiniProgramConfig",
                Collections.singletonMap("shareWeChatMiniProgramSwitch", "{\"switch\":\"\"}"));
        Publess.of(ShareMiniProgramConfigData.class).update();
        // An empty string is not a number, so mSwitch keeps 0.
        assertEquals(0, Publess.of(ShareMiniProgramConfigData.class).getData().mSwitch);
        ConfigServer.put("useBidong", Collections.singletonMap("useBidong", "{\"useBidongV1\":\"on\"}"));
        Publess.of(WallThumpTypeData.class).update();
        // "on" is not a number either, so useBidongV1 is 0.
        assertEquals(0, Publess.of(WallThumpTypeData.class).getData().useBidongV1);
    }

    @Test
    public void malformedJsonIsLoggedAndGivesTheDefault() {
        ConfigServer.put("useBidong", Collections.singletonMap("useBidong", "{useBidongV1"));
        // The log is read from System.out, so stdout is swapped for a buffer during update() and
        // restored in finally even if update() throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            Publess.of(WallThumpTypeData.class).update();
        } finally {
            System.setOut(out);
        }
        assertEquals(0, Publess.of(WallThumpTypeData.class).getData().useBidongV1);
        // The captured log is the failure message, so a failing run shows what was printed.
        assertTrue(log.toString(), log.toString().contains("E/Publess") && log.toString().contains("JSONException"));
    }
}
