/*
 * Shows the rating dialog from Unity-hosted code, posting to the UI thread of Unity's current
 * activity before adding the fragment.
 */
package com.galrafen.ratedlg;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class MainActivity
{
	public void show()
	{
		Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable()
		{
		 @Override
		 public void run()
		 {
 			 RateFragment rateFragment = new RateFragment();
 			 rateFragment.show(activity.getFragmentManager(), RateFragment.TAG);
		 }
		});
	}	
}
