/*
 * Handles clicks on HowToDialogFragment's controls: action 0 advances, 1 goes back and 2
 * dismisses. It reads the fragment's page index and flags through the static getters and calls
 * setCurrentItem. The fragment's onPageSelected then updates those values before the next click.
 */
package com.calmedor.videodownloader.download2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.R;

public final class HowToDialogNavListener implements View.OnClickListener
{
	public final int action;
	/**
	 * Kept as Object and cast to HowToDialogFragment on each click, so any other type fails with
	 * ClassCastException.
	 */
	public final Object dialog;

	public HowToDialogNavListener( int action, Object dialog )
	{
		this.action = action;
		this.dialog = dialog;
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
					// An action code outside 0 to 2 throws a NullPointerException.
					throw null;
				}
				( (HowToDialogFragment)dialog ).dismiss();
			}
			else
			{
				if( HowToDialogFragment.getHasPrevious( (HowToDialogFragment)dialog ) )
				{
					// findCachedView returns null when the fragment has no view, so moving the
					// pager depends on the click arriving while the view exists.
					final ViewPager view_pager = (ViewPager)( (HowToDialogFragment)dialog ).findCachedView( R.id.view_pager );
					view_pager.setCurrentItem( HowToDialogFragment.getCurrentPage( (HowToDialogFragment)dialog ) - 1 );
				}
			}
		}
		else
		{

			// On page 2 the dialog is dismissed, and canGoNext is false there, so no advance
			// follows. From page 1, Next moves to page 2.
			if( HowToDialogFragment.getCurrentPage( (HowToDialogFragment)dialog ) == 2 )
			{
				( (HowToDialogFragment)dialog ).dismiss();
			}
			if( HowToDialogFragment.getCanGoNext( (HowToDialogFragment)dialog ) )
			{
				final ViewPager view_pager = (ViewPager)( (HowToDialogFragment)dialog ).findCachedView( R.id.view_pager );
				view_pager.setCurrentItem( HowToDialogFragment.getCurrentPage( (HowToDialogFragment)dialog ) + 1 );
			}

		}
	}
}
