// Stand-in for the Cocos2d-x Lua-Java bridge: no Lua VM runs here, so it logs the function id and
// the text it would hand to Lua.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + ":" + value);
    }
}
