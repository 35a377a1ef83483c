/*
 * Shows a full-screen walkthrough. onCreate inflates the layout, fills the ViewPager from a
 * HowToPagerAdapter of kind 2, and wires Next, Previous and Close to AllHowToNavListener. Each
 * page change runs onPageSelected, which records the page and the two navigation flags and updates
 * the Previous icon and the Next label. The listener reads that state through the static getters
 * to move or close the pager, and page 3 is treated as the last page. Views come from
 * findCachedView, which looks each id up once and keeps it for the life of the activity.
 */
package com.calmedor.videodownloader.download2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.download.adapter.HowToPagerAdapter;

import java.util.HashMap;

/**
 * How to activity,
 * contains the project how to info inside a view pager
 */
public final class AllHowToActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener

{
	/**
	 * Index last reported by onPageSelected. It stays 0 until the first page change, which matches
	 * the pager's starting page, just as the flag defaults below match page 0.
	 */
	private int currentPage;
	/**
	 * can go next
	 */
	private boolean canGoNext = true;

	/**
	 * has previous
	 */
	private boolean hasPrevious;

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The layout must be set before any findCachedView call, otherwise the lookups below would
		// return null.
		setContentView( R.layout.tweet_how_to_fragment );

		// The second argument picks the adapter's content; onPageSelected and the listener both
		// assume its last index is 3.
		final HowToPagerAdapter adapter = new HowToPagerAdapter( this,2 );
		final ViewPager viewPager = (ViewPager)findCachedView( R.id.view_pager );
		viewPager.setAdapter( adapter );
		( (ViewPager)findCachedView( R.id.view_pager ) ).addOnPageChangeListener( this );
		( (Button)findCachedView( R.id.btnNext ) ).setOnClickListener( new AllHowToNavListener( 0, this ) );
		( (ImageView)findCachedView( R.id.btnPrevious ) ).setOnClickListener( new AllHowToNavListener( 1, this ) );
		( (ImageView)findCachedView( R.id.iv_close ) ).setOnClickListener( new AllHowToNavListener( 2, this ) );
	}

	@Override
	public void onPageScrolled( final int position,final float positionOffset,final int positionOffsetPixels )
	{
	}

	@Override
	public void onPageSelected( final int page )
	{
		currentPage = page;
		// For example, page 3 disables Next and enables Back, while pages 1 and 2 take the default
		// branch and enable both.
		switch( page )
		{
			case 0:
			{
				canGoNext = true;
				hasPrevious = false;
				break;
			}
			case 3:
			{
				canGoNext = false;
				hasPrevious = true;
				break;
			}
			default:
			{
				canGoNext = true;
				hasPrevious = true;
				break;
			}
		}
		// The Previous icon is removed from layout on the first page, so Back can only be tapped
		// where hasPrevious is true.
		if( page != 0 )
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.VISIBLE );
		}
		else
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.GONE );
		}
		// On the last page the Next button shows the confirm text, and AllHowToNavListener
		// finishes the activity instead of advancing.
		if( page == 3 )
		{
			( (Button)findCachedView( R.id.btnNext ) ).setText( getString( R.string.got_it ) );
		}
		else
		{
			( (Button)findCachedView( R.id.btnNext ) ).setText( getString( R.string.action_next ) );
		}
	}

	@Override
	public void onPageScrollStateChanged( final int state )
	{
	}

	/**
	 * Get current page int.
	 *
	 * @return the int
	 */
	public @SuppressWarnings( "unused" ) static int getCurrentPage( final AllHowToActivity fragment )
	{
		return fragment.currentPage;
	}

	/**
	 * Gets can go next.
	 *
	 * @return the can go next
	 */
	public @SuppressWarnings( "unused" ) static boolean getCanGoNext( final AllHowToActivity fragment )
	{
		return fragment.canGoNext;
	}

	/**
	 * Gets has previous.
	 *
	 * @return the has previous
	 */
	public @SuppressWarnings( "unused" ) static boolean getHasPrevious( final AllHowToActivity fragment )
	{
		return fragment.hasPrevious;
	}

	/**
	 * Maps boxed view ids to views from findViewById. It is created on first use and never
	 * cleared, so entries live as long as the activity.
	 */
	private HashMap viewCache;

	/**
	 * Finds a view by id and caches it.
	 */
	public View findCachedView( int resId )
	{
		if( viewCache == null )
		{
			viewCache = new HashMap();
		}
		View view = (View)viewCache.get( resId );
		// A missing id stores null, and a null entry reads the same as no entry, so that id is
		// searched again on the next call.
		if( view == null )
		{
			view = this.findViewById( resId );
			viewCache.put( resId, view );
		}
		return view;

	}
}
