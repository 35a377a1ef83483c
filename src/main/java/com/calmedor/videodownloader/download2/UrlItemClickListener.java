/*
 * Handles a tap on a UrlListAdapter row or on its radio button, and both have the same effect. The
 * tapped position becomes selected, the list rebinds, and the adapter's callback receives that
 * row's item. Action code 0 is the row and 1 is the radio button; any other code throws a
 * NullPointerException.
 */
package com.calmedor.videodownloader.download2;

import android.view.View;

import com.calmedor.videodownloader.model.DownloadModel;

/*
  onclick listener
 */
public final class UrlItemClickListener implements View.OnClickListener
{
	public final int action;
	public final int position;
	public final UrlListAdapter adapter;
	public final DownloadModel mItem;

	public UrlItemClickListener( int action, int position, UrlListAdapter adapter, DownloadModel mItem )
	{
		this.action = action;
		this.position = position;
		this.adapter = adapter;
		this.mItem = mItem;
	}

	@Override
	public final void onClick( android.view.View view )
	{
		if( action != 0 )
		{
			if( action != 1 )
			{
				throw null;
			}
			else
			{
				// The position is stored before notifyDataSetChanged so the rebind checks only
				// this row. The callback runs last, when getCurrentItem already returns this item.
				UrlListAdapter.setSelectedPosition( adapter, position );
				adapter.notifyDataSetChanged();
				adapter.getCallback().invoke( mItem );
			}
		}
		else
		{
			// Same sequence as the radio button branch: select, rebind, then report the item.
			UrlListAdapter.setSelectedPosition( adapter, position );
			adapter.notifyDataSetChanged();
			adapter.getCallback().invoke( mItem );
		}
	}
}
