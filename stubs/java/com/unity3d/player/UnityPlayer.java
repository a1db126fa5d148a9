/* Stand-in for the Unity engine's player (see README): the engine sets currentActivity, and a
 * message for a game object is printed as Unity would receive it. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Only prints, instead of calling the method on the game object as Unity does.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
