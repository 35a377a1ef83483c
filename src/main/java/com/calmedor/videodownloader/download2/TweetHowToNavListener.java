/*
 * Handles clicks on TweetHowToActivity's controls, chosen by the action code: 0 advances, 1 goes
 * back and 2 finishes the activity. It reads the page and flags through the activity's static
 * getters and moves the pager with setCurrentItem. The activity's onPageSelected then refreshes
 * the state used by the next click.
 */
package com.calmedor.videodownloader.download2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.R;

public final class TweetHowToNavListener implements View.OnClickListener
{
	public final int action;
	/**
	 * Held as Object and cast to TweetHowToActivity on every use, so another type fails with
	 * ClassCastException when clicked.
	 */
	public final Object activity;

	public TweetHowToNavListener( int action, Object activity )
	{
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick( android.view.View view )
	{
		if( action != 0 )
		{
			if( action != 1 )
			{
				if( action != 2 )
				{
					// Any action code other than 0, 1 or 2 throws a NullPointerException.
					throw null;
				}
				( (TweetHowToActivity)activity ).finish();
			}
			else
			{
				// On page 0 hasPrevious is false and the tap is ignored; from page 1 it moves to
				// page 0.
				if( TweetHowToActivity.getHasPrevious( (TweetHowToActivity)activity ) )
				{
					final ViewPager view_pager = (ViewPager)( (TweetHowToActivity)activity ).findCachedView( R.id.view_pager );
					view_pager.setCurrentItem( TweetHowToActivity.getCurrentPage( (TweetHowToActivity)activity ) - 1 );
				}
			}
		}
		else
		{

			// On page 2 the activity finishes, and canGoNext is false there, so the advance below
			// is skipped.
			if( TweetHowToActivity.getCurrentPage( (TweetHowToActivity)activity ) == 2 )
			{
				( (TweetHowToActivity)activity ).finish();
			}
			if( TweetHowToActivity.getCanGoNext( (TweetHowToActivity)activity ) )
			{
				final ViewPager view_pager = (ViewPager)( (TweetHowToActivity)activity ).findCachedView( R.id.view_pager );
				view_pager.setCurrentItem( TweetHowToActivity.getCurrentPage( (TweetHowToActivity)activity ) + 1 );
			}

		}
	}
}
