/*
 * Plain static fields, so they hold the last values any caller set in the process.
 */
package com.unity3d.util;

/**
 * The OBB versions the game engine sets before it loads ObbCombin: the installed data version and
 * the version the patch brings it to.
 */
public class Download {
	public static int versionRes;
	public static int versionUpdateRes;
}
