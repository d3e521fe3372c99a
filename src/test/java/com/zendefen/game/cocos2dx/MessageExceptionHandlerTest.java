/*
 * Starts the game activity so its onCreate installs MessageExceptionHandler as the default
 * handler, then hands it the same crash with a cause twice. With uploading off, the handler only
 * logs the whole chain and writes no report file. With IS_UPLOAD_ERROR_MSG set, it writes a JSON
 * report into the error folder; the report's text equals that log and its device fields come from
 * Build.
 */
package com.zendefen.game.cocos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendefen.utils.SystemUtil;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MessageExceptionHandlerTest {

    @Test
    public void gameStartReportsCrashes() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The cast fails unless the activity's onCreate got past SDKInterface and set this
        // handler.
        MessageExceptionHandler handler = (MessageExceptionHandler) Thread.getDefaultUncaughtExceptionHandler();
        File report = new File(SystemUtil.errorMessageSavePath(RuntimeEnvironment.getApplication()),
                MessageExceptionHandler.ErrorFileName);
        Throwable crash = new RuntimeException("outer", new IllegalStateException("inner"));

        handler.uncaughtException(Thread.currentThread(), crash);
        String logged = ShadowLog.getLogsForTag("MessageExceptionHandler_JXDCG_").get(0).msg;
        // Both the outer exception and its cause must appear, so the log carries the full chain
        // rather than only the top message.
        assertTrue(logged.contains("RuntimeException: outer") && logged.contains("IllegalStateException: inner"));
        assertFalse(report.exists());

        handler.IS_UPLOAD_ERROR_MSG = true;
        handler.uncaughtException(Thread.currentThread(), crash);
        JsonObject json = JsonParser.parseString(
                new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(logged, json.get("error").getAsString());
        assertEquals(1, json.get("sid").getAsInt());
        assertEquals(Build.MODEL, json.get("phonename").getAsString());
        assertEquals(Build.VERSION.RELEASE, json.get("systemversion").getAsString());
        assertEquals("1.0", json.get("softversion").getAsString());
    }
}
