/*
 * Checks the game activity's vivo login prompt at start, its Back exit prompt and the Lua
 * keep-screen-on switch. Both prompts appear as alert dialogs that the tests answer by button.
 * What the helper did is read back from the log under its tag.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zendefen.game.cocos2dx.Lua_SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Joins every helper log line with newlines, so one test can check what the first start logged
     * at the front and what a later start logged at the end.
     */
    private static String loginLog() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoUnionHelper_JXDCG_")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Clicks a button of the dialog on top; the dialog answers through the main looper. */
    private static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AppActivity startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void loginAtGameStart() {
        startGame();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("alice");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(loginLog().startsWith("onVivoAccountLogin-userName:alice-openId:"));

        // A second start opens a fresh login prompt on top; cancelling it adds the last log line.
        startGame();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(loginLog().endsWith("onVivoAccountLoginCancel\n"));
    }

    @Test
    public void backShowsExitDialog() {
        AppActivity game = startGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        // System.exit must end no JVM here: it throws instead, and the app logs that.
        SecurityManager before = System.getSecurityManager();
        // Only checkExit is refused; the empty checkPermission lets every other check pass, so the
        // rest of the test runs as before.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            clickDialog(DialogInterface.BUTTON_POSITIVE);
        } finally {
            // Restored in finally, so a failed click cannot leave exit blocked for later tests.
            System.setSecurityManager(before);
        }
        // Confirming finishes the activity, and the refused exit ends up logged rather than thrown
        // out of the click.
        assertTrue(game.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("VivoUnionHelper_JXDCG_").get(0).throwable instanceof SecurityException);
    }

    @Test
    public void keepScreenOnFromLua() {
        AppActivity game = startGame();
        Lua_SDK.setKeepScreenOn(true);
        // The flag set through Lua_SDK shows on the GL view the activity kept in its field.
        assertTrue(game.mCocos2dxGLSurfaceView.getKeepScreenOn());
        Lua_SDK.setKeepScreenOn(false);
        assertFalse(game.mCocos2dxGLSurfaceView.getKeepScreenOn());
    }
}
