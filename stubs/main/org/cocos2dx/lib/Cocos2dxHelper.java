// Stand-in for the Cocos2d-x engine's Java side, which cannot be had here: only the members that
// the project calls. What would reach Lua is printed and kept for tests to read.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    // The engine queues the runnable for its GL thread; this stand-in has none and runs it at once.
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
