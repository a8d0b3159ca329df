/*
 * Binds Model records to list rows, each with a checkbox and a sub-category label. The row
 * background, text color and checked state all come from the record. getView inflates a row or
 * reuses one through ViewHolder, then tags the row layout, label and checkbox with the current
 * position so it can be read back from any of them.
 */
package com.renratec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {

	boolean flag = true;
	Context con;
	LayoutInflater li;
	ArrayList<Model> arlc;
	static ArrayList<String> ar_main = new ArrayList<String>();
	static ArrayList<Integer> ar_int = new ArrayList<Integer>();

	public ListItemAdapter(Context applicationContext, ArrayList<Model> arl_some) {
		con = applicationContext;
		li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arlc = arl_some;

	}

	@Override
	public int getCount() {
		return arlc.size();
	}

	@Override
	public Object getItem(int position) {
		return arlc.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = li.inflate(R.layout.list_item_adapter, null, false);
			holder.rel = convertView.findViewById(R.id.relative);
			holder.chb = convertView.findViewById(R.id.chb_list_item_adapter);
			holder.tv = convertView.findViewById(R.id.tv_list_item_adapter);
			convertView.setTag(holder);
			// Keyed tags sit beside the plain tag, so the ViewHolder that getTag() returns on
			// reuse is left in place.
			convertView.setTag(R.id.tv_list_item_adapter, holder.tv);
			convertView.setTag(R.id.chb_list_item_adapter, holder.chb);
			convertView.setTag(R.id.relative, holder.rel);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions are set again on every bind, not only on inflate, because a reused row may
		// last have shown another position.
		holder.rel.setTag(position);
		holder.rel.setBackgroundColor(arlc.get(position).getColor());
		holder.tv.setText(arlc.get(position).getSub_category());
		holder.tv.setTag(position);

		holder.tv.setTextColor(arlc.get(position).getTextColor());

		holder.chb.setTag(position);
		// Checked state is restored from the record each time, otherwise a recycled row would keep
		// the previous row's check mark.
		holder.chb.setChecked(arlc.get(position).isSelected());

		return convertView;
	}

	public static class ViewHolder {
		TextView tv;
		CheckBox chb;
		RelativeLayout rel;
	}
}
