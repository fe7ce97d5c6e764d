// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: it holds only the game's
// activity, which the host sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
