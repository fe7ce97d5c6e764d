/*
 * Runs the game's show path once under Robolectric and prints whether the rating dialog ended up
 * showing, without asserting it.
 */
package com.galrafen.ratedlg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does the Unity host's part, then shows the rating dialog as the game does. */
@RunWith(RobolectricTestRunner.class)
public class ShowExample
{
	@Test
	public void show()
	{
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		new MainActivity().show();
		// Drains queued main-thread tasks so the dialog fragment is committed and can be found by
		// its tag.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dlg = (DialogFragment)UnityPlayer.currentActivity.getFragmentManager().findFragmentByTag(RateFragment.TAG);
		System.out.println("Rating dialog showing: " + (dlg != null && dlg.getDialog().isShowing()));
	}
}
