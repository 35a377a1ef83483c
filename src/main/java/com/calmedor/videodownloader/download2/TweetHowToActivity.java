/*
 * Shows a walkthrough in its own activity. onCreate inflates the shared layout, fills the
 * ViewPager from a HowToPagerAdapter of kind 1, and wires Next, Previous and Close to
 * TweetHowToNavListener. onPageSelected stores the page index and the canGoNext and hasPrevious
 * flags, shows or hides the Previous icon, and relabels Next, treating page 2 as the last page.
 * TweetHowToNavListener reads that state through the static getters. findCachedView looks each
 * view up once and keeps it for the activity's lifetime.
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
 * Tweet how to activity,
 * contains the project how to info inside a view pager
 */
public final class TweetHowToActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener

{
	/**
	 * Last index from onPageSelected. It stays 0 until the first page change, which matches the
	 * pager's first page and the flag defaults below.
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
		// The layout must be set before the lookups below, or findViewById would return null for
		// each id.
		setContentView( R.layout.tweet_how_to_fragment );

		// The second argument selects the adapter's content; this class and its listener assume
		// its last index is 2.
		final HowToPagerAdapter adapter = new HowToPagerAdapter( this,1 );
		final ViewPager viewPager = (ViewPager)findCachedView( R.id.view_pager );
		viewPager.setAdapter( adapter );
		( (ViewPager)findCachedView( R.id.view_pager ) ).addOnPageChangeListener( this );
		( (Button)findCachedView( R.id.btnNext ) ).setOnClickListener( new TweetHowToNavListener( 0, this ) );
		( (ImageView)findCachedView( R.id.btnPrevious ) ).setOnClickListener( new TweetHowToNavListener( 1, this ) );
		( (ImageView)findCachedView( R.id.iv_close ) ).setOnClickListener( new TweetHowToNavListener( 2, this ) );
	}

	@Override
	public void onPageScrolled( final int position,final float positionOffset,final int positionOffsetPixels )
	{
	}

	@Override
	public void onPageSelected( final int page )
	{
		currentPage = page;
		// For example, page 2 gives canGoNext false and hasPrevious true, while page 1 falls to
		// the default and enables both.
		switch( page )
		{
			case 0:
			{
				canGoNext = true;
				hasPrevious = false;
				break;
			}
			case 2:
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
		// Hiding Previous on page 0 keeps Back away from the one page where hasPrevious is false.
		if( page != 0 )
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.VISIBLE );
		}
		else
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.GONE );
		}
		// On page 2, Next shows the confirm text, and TweetHowToNavListener finishes the activity
		// rather than advancing.
		if( page == 2 )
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
	@SuppressWarnings( "unused" )
	public static int getCurrentPage( final TweetHowToActivity fragment )
	{
		return fragment.currentPage;
	}

	/**
	 * Gets can go next.
	 *
	 * @return the can go next
	 */
	@SuppressWarnings( "unused" )
	public static boolean getCanGoNext( final TweetHowToActivity fragment )
	{
		return fragment.canGoNext;
	}

	/**
	 * Gets has previous.
	 *
	 * @return the has previous
	 */
	@SuppressWarnings( "unused" )
	public static boolean getHasPrevious( final TweetHowToActivity fragment )
	{
		return fragment.hasPrevious;
	}

	/**
	 * Maps boxed view ids to found views. It is created on the first lookup and never cleared, so
	 * entries last as long as the activity.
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
		// A missing id leaves a null entry that looks like no entry, so it is searched again on
		// each call.
		if( view == null )
		{
			view = this.findViewById( resId );
			viewCache.put( resId, view );
		}
		return view;

	}
}
