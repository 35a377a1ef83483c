/*
 * Lists the download choices as rows, each with a radio button, quality text and size text, and
 * keeps one row selected. onBindViewHolder checks and tints the selected row, and gives both the
 * row and its radio button an UrlItemClickListener tied to that position and item. A click stores
 * the position through the static setter, triggers a full rebind and passes the item to the
 * callback. getCurrentItem returns the selected entry, which is the first one until a click.
 */
package com.calmedor.videodownloader.download2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.model.DownloadModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlListAdapter extends RecyclerView.Adapter
{
	private Context context;
	/**
	 * The caller's list is held by reference, and the adapter reads its size and entries on each
	 * bind.
	 */
	private ArrayList<DownloadModel> urls;
	private Function1<? super DownloadModel, Unit> callback;

	public UrlListAdapter( @NotNull Context context, @NotNull ArrayList<DownloadModel> mUrlList, @NotNull Function1<? super DownloadModel, Unit> callback )
	{
		super();
		this.context = context;
		this.urls = mUrlList;
		this.callback = callback;
	}

	/**
	 * Starts at 0, so the first row is checked before any click. With an empty list,
	 * getCurrentItem throws IndexOutOfBoundsException.
	 */
	private int selectedPosition = 0;

	/**
	 * Sets the selected row of the adapter.
	 */
	public static void setSelectedPosition( final UrlListAdapter adapter, final int position )
	{
		// Only stores the index; notifyDataSetChanged is needed afterwards for the radio buttons
		// to follow.
		adapter.selectedPosition = position;
	}

	@SuppressWarnings( "unchecked" )
	public final Function1<DownloadModel, Unit> getCallback()
	{
		// Narrows the wildcard so callers can invoke the function with a DownloadModel, which the
		// stored function accepts, since it takes DownloadModel or a supertype.
		return (Function1<DownloadModel, Unit>)callback;
	}

	public final DownloadModel getCurrentItem()
	{
		return urls.get( selectedPosition );
	}

	@NotNull
	@Override
	public UrlViewHolder onCreateViewHolder( @NotNull ViewGroup parent, int viewType )
	{
		View view = LayoutInflater.from( context ).inflate( R.layout.item_download_url, parent, false );
		UrlViewHolder holder = new UrlViewHolder( view );

		return holder;
	}

	@Override
	public void onBindViewHolder( @NotNull RecyclerView.ViewHolder viewHolder, final int position )
	{
		UrlViewHolder holder = (UrlViewHolder)viewHolder;
		DownloadModel item = urls.get( position );
		// Both branches set the checked state and the tint, because a recycled holder keeps
		// whatever an earlier bind left.
		if( selectedPosition == position )
		{
			holder.getSelectButton().setChecked( true );
			holder.getSelectButton().setBackgroundTintList( ColorStateList.valueOf( Color.parseColor( "#0093ff" ) ) );
		}
		else
		{
			holder.getSelectButton().setChecked( false );
			holder.getSelectButton().setBackgroundTintList( ColorStateList.valueOf( Color.parseColor( ( "#222222" ) ) ) );
		}
		holder.getQualityText().setText( item.getQuality() );
		holder.getSizeText().setText( item.getSize() );
		// New listeners are made on each bind so they carry the current position and item. For
		// example, a holder rebound from row 4 to row 1 selects row 1 when tapped.
		holder.itemView.setOnClickListener( new UrlItemClickListener( 0, position, this, item ) );
		holder.getSelectButton().setOnClickListener( new UrlItemClickListener( 1, position, this, item ) );
	}

	@Override
	public int getItemCount()
	{
		return urls.size();
	}

	public final class UrlViewHolder extends RecyclerView.ViewHolder
	{
		private final RadioButton selectButton;
		private final TextView qualityText;
		private final TextView sizeText;

		public final RadioButton getSelectButton()
		{
			return selectButton;
		}

		public final TextView getQualityText()
		{
			return qualityText;
		}

		public final TextView getSizeText()
		{
			return sizeText;
		}

		public UrlViewHolder( View itemView )
		{
			super( itemView );
			// The child views are found once per holder and reused on every bind.
			selectButton = (RadioButton)itemView.findViewById( R.id.rbSelect );
			qualityText = (TextView)itemView.findViewById( R.id.txtQuality );
			sizeText = (TextView)itemView.findViewById( R.id.txtSize );
		}
	}

}
