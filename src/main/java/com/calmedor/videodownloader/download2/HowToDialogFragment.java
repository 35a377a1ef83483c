/*
 * Runs the same walkthrough as a dialog. newInstance stores the adapter kind in the arguments,
 * onCreateView inflates the layout, and onViewCreated reads the kind back, builds the
 * HowToPagerAdapter and wires Next, Previous and Close to HowToDialogNavListener. onPageSelected
 * keeps the page index and navigation flags that the listener reads through the static getters,
 * with page 2 treated as last. findCachedView caches views found under getView(), and
 * onDestroyView empties that cache so a recreated view is looked up afresh.
 */
package com.calmedor.videodownloader.download2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.download.adapter.HowToPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

/**
 * How to dialog, contains the project how to info inside a view pager
 */
public final class HowToDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener
{
	/**
	 * Last index from onPageSelected. It is 0 until the first page change, matching the pager's
	 * first page and the flag defaults below.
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
	public void onPageSelected( final int page )
	{
		currentPage = page;
		// Page 2 is the last here, so it disables Next. For example, moving from page 0 to page 1
		// sets both canGoNext and hasPrevious to true.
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
		// The Previous icon is gone on page 0, so Back is only reachable where hasPrevious is
		// true.
		if( page != 0 )
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.VISIBLE );
		}
		else
		{
			( (ImageView)findCachedView( R.id.btnPrevious ) ).setVisibility( View.GONE );
		}
		// On page 2, Next shows the confirm text, and the listener dismisses the dialog instead of
		// advancing.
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
	public void onPageScrolled( final int position,final float positionOffset,final int positionOffsetPixels )
	{
	}

	@Override
	public void onViewCreated( @NonNull final View view,@Nullable final Bundle savedInstanceState )
	{

		super.onViewCreated( view,savedInstanceState );

		final Bundle arguments = getArguments();
		// Without arguments, argType is null and requireNonNull throws, so the fragment needs
		// arguments, such as those set by newInstance. A bundle that lacks "TYPE" yields 1.
		final Integer argType = arguments != null ? arguments.getInt( "TYPE",1 ) : null;
		type = Objects.requireNonNull( argType );
		final FragmentActivity activity = requireActivity();
		final HowToPagerAdapter adapter = new HowToPagerAdapter( activity,type );
		// Lookups go through getView(), which returns the view from onCreateView, so they work
		// from this point on.
		final ViewPager viewPager = (ViewPager)findCachedView( R.id.view_pager );
		viewPager.setAdapter( adapter );
		( (ViewPager)findCachedView( R.id.view_pager ) ).addOnPageChangeListener( this );
		( (Button)findCachedView( R.id.btnNext ) ).setOnClickListener( new HowToDialogNavListener( 0, this ) );
		( (ImageView)findCachedView( R.id.btnPrevious ) ).setOnClickListener( new HowToDialogNavListener( 1, this ) );
		( (ImageView)findCachedView( R.id.iv_close ) ).setOnClickListener( new HowToDialogNavListener( 2, this ) );
	}

	@Override
	public void onPageScrollStateChanged( final int state )
	{
	}

	/**
	 * Get dialog current page int.
	 *
	 * @return the int
	 */
	public @SuppressWarnings( "unused" ) static int getCurrentPage( final HowToDialogFragment fragment )
	{
		return fragment.currentPage;
	}

	/**
	 * Gets can go next.
	 *
	 * @return the can go next
	 */
	public @SuppressWarnings( "unused" ) static boolean getCanGoNext( final HowToDialogFragment fragment )
	{
		return fragment.canGoNext;
	}

	/**
	 * Gets has previous.
	 *
	 * @return the has previous
	 */
	public @SuppressWarnings( "unused" ) static boolean getHasPrevious( final HowToDialogFragment fragment )
	{
		return fragment.hasPrevious;
	}

	/**
	 * Replaced in onViewCreated by the value from the arguments, so this initializer only holds
	 * until then.
	 */
	private int type = 1;
	/**
	 * New instance
	 */
	public static HowToDialogFragment newInstance( int type )
	{
		HowToDialogFragment f = new HowToDialogFragment();
		Bundle args = new Bundle();
		// The kind is stored in the arguments bundle under "TYPE" because fragment arguments are
		// kept when the framework recreates the fragment.
		args.putInt( "TYPE", type );
		f.setArguments( args );
		return f;
	}

	private HashMap viewCache;
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The cached views belong to the destroyed hierarchy. Without clearing them, a new view
		// from onCreateView would be bypassed in favour of stale ones.
		if( viewCache != null )
		{
			viewCache.clear();
		}
	}

	/**
	 * Finds a view of the fragment by id and caches it, null while the fragment has no view.
	 */
	public @SuppressWarnings( "unused" ) View findCachedView( int resId )
	{
		if( viewCache == null )
		{
			viewCache = new HashMap();
		}
		View view = (View)viewCache.get( resId );
		if( view == null )
		{
			View content = getView();
			// There is no view before onCreateView or after onDestroyView. In that case null is
			// returned without being cached, so a later call retries.
			if( content == null )
			{
				return null;
			}

			view = content.findViewById( resId );
			viewCache.put( resId, view );
		}
		return view;

	}
	@Override
	public @NotNull View onCreateView( @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		// attachToRoot is false because the fragment framework adds the returned view itself.
		return inflater.inflate( R.layout.tweet_how_to_fragment, container, false );
	}
}
