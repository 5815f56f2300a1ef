// Stand-in for the Cocos2d-x engine's Java side, which cannot be had here: only the members that
// the project calls. What would reach Lua is printed and kept for tests to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    /** What reached Lua, in order: "lua N <- text" for a call, "lua N released" for a release. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String line) {
        System.out.println(line);
        calls.add(line);
    }

    /**
     * The engine's native method calls into Lua and returns an int; this one only records.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        record("lua " + luaFunctionId + " <- " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        record("lua " + luaFunctionId + " released");
    }
}
