/*
 * Lists the file names in a recordings folder on external storage as rows, each with a play and a
 * delete button. setCursor rebuilds the name list and notifies the view; getView binds rows
 * through a cached holder. The two click listeners come from the caller and are shared by all
 * rows; the file name is put in each button's tag so a listener can tell which recording was
 * tapped. setCursor must run before the list asks for its count, because myFiles stays null until
 * then.
 */
package org.ralrenix.laabadiapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class ArrayAdapterItem extends BaseAdapter {

	

	View.OnClickListener playBtnlistener;
	View.OnClickListener deleteBtnListener;

	public ArrayAdapterItem(Context mContext, View.OnClickListener playBtnlist, View.OnClickListener deleteBtnList) {
		super();
		this.mContext = mContext;
		playBtnlistener = playBtnlist;
		deleteBtnListener = deleteBtnList;
	}

	private ArrayList<String> myFiles;
	private Context mContext;

	private void setItem(ArrayList<String> myFiles) {
		this.myFiles = myFiles;
		notifyDataSetChanged();
	}

	/**
	 * Builds a fresh list from the directory on each call and creates the folder first if it is
	 * missing.
	 */
	public void setCursor() {

		myFiles = new ArrayList<String>();
		File mydir = new File(Environment.getExternalStorageDirectory(), "/CouldSys/PianoReal");
		mydir.mkdirs();
		File list[] = mydir.listFiles();
		// listFiles() yields null when the directory cannot be read
		if (list == null || list.length == 0) {
			Log.i("tag", "No Recording Available");
		} else {
			Log.i("tag", "files.length : " + list.length);
			// newest entries first
			for (int i = 0; i < list.length; i++) {
				// Reads the array backwards: with 3 entries, i=0 takes index 2 and i=2 takes index
				// 0.
				myFiles.add(list[list.length - i - 1].getName());
				Log.i("tag", "File no : " + list[list.length - i - 1].getName());
			}
		}

		setItem(myFiles);
	}

	@Override
	public int getCount() {
		return myFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return myFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change whenever the list is rebuilt.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		RecordHolder holder = null;

		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates and caches child views only for new rows; a recycled row reuses the holder
		// stored in its tag.
		if (row == null) {
			row = mInflater.inflate(R.layout.list_view_row_item, null);

			holder = new RecordHolder();
			holder.textViewListItem = row.findViewById(R.id.textViewListItem);
			holder.ivBtnDelete = row.findViewById(R.id.ivBtnDelete);
			holder.ivBtnPlay = row.findViewById(R.id.ivBtnPlay);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		holder.textViewListItem.setText(myFiles.get(position));
		Utils.setFont(mContext, holder.textViewListItem);
		// The tag is set again on every bind because recycled buttons still carry the previous
		// row's name.
		holder.ivBtnPlay.setTag(myFiles.get(position));
		holder.ivBtnPlay.setOnClickListener(playBtnlistener);
		holder.ivBtnDelete.setTag(myFiles.get(position));
		holder.ivBtnDelete.setOnClickListener(deleteBtnListener);

		return row;
	}

	/**
	 * Holds one row's child views so lookups happen once per inflated row.
	 */
	static class RecordHolder {
		ImageButton ivBtnDelete, ivBtnPlay;
		TextView textViewListItem;
	}

}
