/*
 * Shows a dialog that asks for a star rating and sends the user on by score: a rating of 4 or 5
 * opens the store listing, and any other rating opens an email chooser for feedback. The layout
 * and view ids are looked up by name at runtime in the package of Unity's current activity. The
 * window background comes from a compiled resource id.
 */
package com.galrafen.ratedlg;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.wizardgames.bg3dhh.R;

public class RateFragment extends DialogFragment
{
	private ImageButton closeBtn;
	private RatingBar ratingBar;
	public static final String TAG = "RateFragment";
	
	RateFragment me = this; //used in close button event
	
	@Override 
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		// The window is created by the superclass first, so only its background is replaced here.
		dlg.getWindow().setBackgroundDrawableResource(R.drawable.common_full_open_on_phone);
		return dlg;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context ctx = UnityPlayer.currentActivity;
		String pkg = ctx.getPackageName(); //needed to get resources
		
		Resources res = ctx.getResources();

		//get resource ids
		int dlg = res.getIdentifier("rate_dlg", "layout", pkg);
		int btnClose = res.getIdentifier("closeBtn", "id", pkg);	
		int bar = res.getIdentifier("rating_bar", "id", pkg);
		
		View view = inflater.inflate(dlg, container);
		
		closeBtn = view.findViewById(btnClose);
		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (view.equals(closeBtn))
					me.getDialog().dismiss();
			}				
		});
		
		//set rating bar event
		ratingBar = view.findViewById(bar);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() 
		{
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) 
            {
            	ratingBar.setRating(rating);
            	
                // Ratings are floats compared exactly, so a half step such as 4.5 (if the bar
                // allows it) goes to the email branch.
                if (rating == 4 || rating == 5) 
                {
                   Uri uri = Uri.parse("market://details?id=com.wizardgames.bg3dhh");
                   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                   // The market: scheme needs a store app; without one, the web page is opened
                   // instead.
                   try 
                   {
                       startActivity(goToMarket);
                   } 
                   catch (ActivityNotFoundException e)
                   {
                       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.wizardgames.bg3dhh")));
                   }
                } 
                else 
                {                	
                	//compose email
                	Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@support.example"));
                    // The subject suffix is read with getString from a raw resource id of the Play
                    // services library.
                    String subject = getResources().getString(com.google.android.gms.R.raw.defaultxml);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback From " + subject);

                    try 
                    {
                        // A chooser lets the user pick a mail app; if none can handle mailto, a
                        // short toast is shown instead of crashing.
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    }
                    catch (ActivityNotFoundException ex) 
                    {
                        Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }    
            }
        });		
		
		return view;
	}
}
