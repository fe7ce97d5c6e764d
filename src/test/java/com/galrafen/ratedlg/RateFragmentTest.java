/*
 * Robolectric tests that open the rating dialog the way the game does, set ratings on its bar, and
 * check which intent each rating starts. Setup puts the activity in the host's shared static,
 * calls show, then drains the main looper so the fragment exists before its dialog is fetched.
 */
package com.galrafen.ratedlg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import com.unity3d.player.UnityPlayer;
import com.wizardgames.bg3dhh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateFragmentTest
{
	private static final String WEB_STORE = "http://play.google.com/store/apps/details?id=com.wizardgames.bg3dhh";
	private Activity activity;
	private Dialog dialog;

	@Before
	public void showAsTheGameDoes()
	{
		activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		new MainActivity().show();
		// Runs queued main-thread work so the fragment transaction has committed and the dialog
		// exists before the lookup below.
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ((RateFragment)activity.getFragmentManager().findFragmentByTag(RateFragment.TAG)).getDialog();
	}

	private Intent rate(float rating)
	{
		((RatingBar)dialog.findViewById(R.id.rating_bar)).setRating(rating);
		// Returns and consumes the next intent the activity started, or null if the rating started
		// none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheDialogWithItsViews()
	{
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.closeBtn));
		assertNotNull(dialog.findViewById(R.id.rating_bar));
	}

	@Test
	public void closeButtonDismisses()
	{
		dialog.findViewById(R.id.closeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fourOrFiveOpensTheStoreOrItsWebPage()
	{
		Intent market = rate(4);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.wizardgames.bg3dhh", market.getDataString());
		// From here an intent no activity resolves is refused, so the market link fails and the
		// web page registered below is expected instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		assertEquals(WEB_STORE, rate(5).getDataString());
	}

	@Test
	public void otherRatingsOpenAnEmailChooserOrToast()
	{
		// 4.5 is expected to take the email path like 3, not the store path of 4.
		for (float rating : new float[] {3, 4.5f})
		{
			Intent chooser = rate(rating);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SENDTO, email.getAction());
			assertEquals("mailto:feedback@support.example", email.getDataString());
			assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback From "));
		}
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checking on and no email app resolving, nothing starts and a toast is expected
		// instead.
		assertNull(rate(2));
		assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
	}
}
