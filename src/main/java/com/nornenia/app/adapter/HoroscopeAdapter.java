/*
 * Shows horoscope choices as cards with a title and an image, built on RecyclerView directly
 * rather than BaseAdapter. Each row is a map, with "name" for the title and "img" for Glide. A
 * card click does something only after a listener has been set through setmOnItemClickListener.
 * The handler then reads that listener's callback, dialog and list fields, so the listener's list
 * must line up with this adapter's data by position.
 */
package com.nornenia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.R;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

import listener.HoroscopeItemClickListener;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {
	/**
	 * Rows as maps, held by reference. Changes the caller makes to the same list appear after a
	 * notify call.
	 */
	ArrayList<HashMap<String, Object>> _data;
	Context context;
	/**
	 * Null until setmOnItemClickListener is called; while it is null, card clicks do nothing.
	 */
	private OnItemClickListener mOnItemClickListener;

	public HoroscopeAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _ctx;
	}

	@Override
	public int getItemCount() {
		// A null list passed to the constructor makes this throw.
		return _data.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_horoscope, null);
		// The view is inflated without a parent, so layout params are set here: full list width,
		// and height wrapped to the content.
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
		RecyclerView.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lp);
		ViewHolder viewHolder = new ViewHolder(v);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder _holder, final int position) {
		final View _view = _holder.itemView;

		MaterialCardView card = _view.findViewById(R.id.card);
		AppCompatTextView title = _view.findViewById(R.id.title);
		AppCompatImageView img = _view.findViewById(R.id.img);


		// The cast throws ClassCastException if "name" holds anything other than a CharSequence. A
		// missing key gives null, which the view shows as empty text.
		title.setText((CharSequence) _data.get(position).get("name"));

		// dontAnimate turns off Glide's transition, centerCrop crops the picture to fill the view,
		// and immediate priority puts this load ahead of lower-priority ones.
		Glide.with(context).load(_data.get(position).get("img")).dontAnimate().
                    centerCrop().priority(Priority.IMMEDIATE).into(img);

		card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be a HoroscopeItemClickListener whose callback is the
				// HomeToolsFragment and whose dialog is an AlertDialog. Any other type makes the
				// casts below throw.
				if(mOnItemClickListener!=null&& position != RecyclerView.NO_POSITION){
					// Closes the picker dialog, stores the chosen horoscope URL and shows it
					HoroscopeItemClickListener state = (HoroscopeItemClickListener) mOnItemClickListener;
					HomeToolsFragment fragment = (HomeToolsFragment) state.callback;
					AlertDialog dialog = (AlertDialog) state.dialog;
					// The URL is read from the listener's list, not from _data, at the clicked
					// position. String.valueOf turns a missing "url" into the text "null", which
					// is then both saved and shown.
					ArrayList list = (ArrayList) state.list;
					dialog.dismiss();
					// Mode 0 is Context.MODE_PRIVATE. apply saves in the background, so the click
					// does not wait for the disk write.
					fragment.context.getSharedPreferences("sp", 0).edit()
							.putString("horoscope", String.valueOf(((HashMap) list.get(position)).get("url"))).apply();
					fragment.horoscope(String.valueOf(((HashMap) list.get(position)).get("url")));
				}
			}
		});

	}

	/**
	 * Holds only the item view. onBindViewHolder looks up the card, title and image by id on each
	 * bind.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * This has no methods. The click handler casts the instance to HoroscopeItemClickListener to reach
	 * its fields.
	 */
	public interface OnItemClickListener {
	}

}
