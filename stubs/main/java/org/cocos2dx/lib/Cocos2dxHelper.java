package org.cocos2dx.lib;

/**
 * STAND-IN for the Cocos2d-x engine (a game engine, not to be had here). With no GL thread, the
 * task runs at once.
 */
public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable task) {
        task.run();
    }
}
