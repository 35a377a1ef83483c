/*
 * Handles clicks on the three AllHowToActivity controls, chosen by the action code given at
 * construction: 0 advances, 1 goes back and 2 closes. It reads the activity's page and flags
 * through the static getters and moves the pager with setCurrentItem. The pager then calls the
 * activity's onPageSelected, which refreshes that state for the next click.
 */
package com.calmedor.videodownloader.download2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.R;

public final class AllHowToNavListener implements View.OnClickListener
{
	public final int action;
	/**
	 * Stored as Object and cast to AllHowToActivity on each use, so any other type fails with
	 * ClassCastException at click time.
	 */
	public final Object activity;

	public AllHowToNavListener( int action, Object activity )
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
				( (AllHowToActivity)activity ).finish();
			}
			else
			{
				// hasPrevious is false on page 0, so Back does nothing there; from page 2 it moves
				// to page 1.
				if( AllHowToActivity.getHasPrevious( (AllHowToActivity)activity ) )
				{
					final ViewPager view_pager = (ViewPager)( (AllHowToActivity)activity ).findCachedView( R.id.view_pager );
					view_pager.setCurrentItem( AllHowToActivity.getCurrentPage( (AllHowToActivity)activity ) - 1 );
				}
			}
		}
		else
		{

			// On page 3 the activity finishes, and canGoNext is false there, so the step below is
			// skipped and no page past 3 is requested.
			if( AllHowToActivity.getCurrentPage( (AllHowToActivity)activity ) == 3 )
			{
				( (AllHowToActivity)activity ).finish();
			}
			if( AllHowToActivity.getCanGoNext( (AllHowToActivity)activity ) )
			{
				final ViewPager view_pager = (ViewPager)( (AllHowToActivity)activity ).findCachedView( R.id.view_pager );
				view_pager.setCurrentItem( AllHowToActivity.getCurrentPage( (AllHowToActivity)activity ) + 1 );
			}

		}
	}
}
