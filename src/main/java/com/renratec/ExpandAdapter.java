/*
 * Supplies the cart's expandable list: group rows are names from the group list, and child rows
 * come from the collection entry stored under that name. Row views are reused through holder
 * objects stored as each view's tag. Each child view also stores its text, checkbox and inner
 * layout under their own ids, so a click handler can reach them with getTag(id). A child is drawn
 * ticked only when its name is in arllist, the same list object the caller edits on clicks.
 */
package com.renratec;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandAdapter extends BaseExpandableListAdapter {
	int childselect = 0;
	ArrayList<String> group;
	Map<String, List<String>> collection;
	Context con;
	LayoutInflater inflater;
	/**
	 * Names to draw ticked; this holds the caller's list itself, so edits made there show on the
	 * next redraw.
	 */
	ArrayList<String> arllist;

	public ExpandAdapter(Context con, ArrayList<String> group,
			Map<String, List<String>> collection, ArrayList<String> arllist) {
		this.group = group;
		this.collection = collection;
		this.con = con;
		this.arllist = arllist;
		this.inflater = (LayoutInflater) this.con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ExpandAdapter getThisAdapter() {
		return this;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are just their positions.
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks the children up by the group's name, so every name in group needs a key in
		// collection.
		return collection.get(group.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return collection.get(group.get(groupPosition)).get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder;
		// A new view is inflated and given its holder; a recycled view brings its holder back from
		// the tag instead of searching the layout again.
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.group_list, null);
			groupHolder.tv = convertView.findViewById(R.id.txt_group);
			convertView.setTag(groupHolder);
			convertView.setTag(R.id.txt_group, groupHolder.tv);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		// show the group name with underscores replaced by spaces
		String temp = "";
		// Example: a group named "green_tea" is shown as "green tea".
		for (int i = 0; i < getGroup(groupPosition).toString().length(); i++) {
			if (getGroup(groupPosition).toString().charAt(i) == '_') {
				temp += " ";
			} else {
				temp += getGroup(groupPosition).toString().charAt(i);
			}
		}
		groupHolder.tv.setText(temp);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.child_list, null, false);
			childHolder.tv = convertView
					.findViewById(R.id.tv_list_cart_child);
			childHolder.chb = convertView
					.findViewById(R.id.chb_list_cart_child);
			childHolder.relinner = convertView
					.findViewById(R.id.rel_child_list);
			convertView.setTag(childHolder);
			convertView.setTag(R.id.tv_list_cart_child, childHolder.tv);
			convertView.setTag(R.id.chb_list_cart_child, childHolder.chb);
			convertView.setTag(R.id.rel_child_list, childHolder.relinner);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
			getThisAdapter().notifyDataSetChanged();
		}
		// Each widget's plain tag is set to the child name; the id-keyed tags set above are
		// separate and unaffected.
		childHolder.tv.setTag(getChild(groupPosition, childPosition).toString());
		childHolder.chb.setTag(getChild(groupPosition, childPosition).toString());
		childHolder.relinner.setTag(getChild(groupPosition, childPosition)
				.toString());
		// The tick state is set on every bind because a recycled row still looks like whatever
		// child it showed before.
		if (arllist.contains(getChild(groupPosition, childPosition).toString())) {
			childHolder.chb.setChecked(true);
			childHolder.tv.setTextColor(Color.rgb(255, 228, 0));
			childHolder.relinner.setBackgroundColor(Color.parseColor("#134374"));
		} else {
			childHolder.chb.setChecked(false);
			childHolder.tv.setTextColor(Color.WHITE);
			childHolder.relinner.setBackgroundColor(Color.parseColor("#23588e"));
		}
		childHolder.tv.setText(getChild(groupPosition, childPosition).toString());
		return convertView;
	}

	/**
	 * Keeps the three widgets of a child row so a recycled view does not need to look them up
	 * again.
	 */
	public static class ChildViewHolder {
		TextView tv;
		CheckBox chb;
		RelativeLayout relinner;
	}

	/**
	 * Only tv is filled in getGroupView.
	 */
	public static class GroupViewHolder {
		TextView tv;
		CheckBox chb_main;
	}
}
