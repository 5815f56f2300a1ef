/*
 * Delivers a string map to a Lua function as JSON object text, making the call on the Cocos2d-x GL
 * thread through Cocos2dxHelper.runOnGLThread.
 */
package com.meldelia.lua;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import java.util.HashMap;

public class Cocos2dxLuaJavaBridgeEx {

    /**
     * Calls a Lua function with the set as JSON object text on the engine's GL thread, then
     * releases the function when release is true (for one-shot callbacks).
     */
    public static void callLuaFunctionWithSet(final int luaFunctionId, HashMap<String, String> set, final boolean release) {
        // The text is built before posting, so changes made to set after this call do not reach
        // Lua.
        final String text = new JSONObject(set).toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, text);
                if (release) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            }
        });
    }
}
