/*
 * Binds a list of Model records to grid cells, each showing an icon and a label taken from the
 * record's main category. getView inflates a cell or reuses one through ViewHolder. It maps the
 * category to a drawable id by reflection via getResId, hands that id to Universal Image Loader as
 * a URI, and sets the label text.
 */
package com.renratec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
	Context con;
	LayoutInflater li;
	ArrayList<Model> arlc;
	int resID;
	int count = 0;

	public GridAdapter(Context applicationContext, ArrayList<Model> arli) {
		con = applicationContext;
		li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arlc = arli;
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
			convertView = li.inflate(R.layout.grid_adapter, null, false);
			holder.iv = convertView.findViewById(R.id.iv_grid_adapter);
			holder.tv = convertView.findViewById(R.id.tv_name_grid_adapter);
			holder.rel = convertView.findViewById(R.id.rel_grid_adapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Field names cannot hold spaces or "&", so this category is mapped to icn_spices by hand;
		// any other becomes "icn_" plus the lowercased name, e.g. "Fruits" gives icn_fruits.
		if (arlc.get(position).getMain_category().toLowerCase().equalsIgnoreCase("Spices & Seasoning")) {
			resID = getResId("icn_spices",con,R.drawable.class);
		}else{

			resID = getResId("icn_" + arlc.get(position).getMain_category().toLowerCase(),con,R.drawable.class);
		}
		String imageUri = "drawable://" + resID;

		DisplayImageOptions displayimageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(con.getApplicationContext())
				.defaultDisplayImageOptions(displayimageOptions).build();
		ImageLoader.getInstance().init(config);

		ImageLoader il = ImageLoader.getInstance();
		il.displayImage(imageUri, holder.iv);

		// Copies the category one character at a time, turning each underscore into a space, e.g.
		// "Leafy_Greens" becomes "Leafy Greens"; case is kept.
		String str_temp = "";
		for (int i = 0; i < arlc.get(position).getMain_category().toString().length(); i++) {
			if (arlc.get(position).getMain_category().toString().charAt(i) == '_') {
				str_temp += " ";
			} else
				str_temp += arlc.get(position).getMain_category().charAt(i);
		}
		holder.tv.setText(str_temp);

		return convertView;
	}

	/**
	 * Reads the static int field named variableName from class c by reflection; any failure, such
	 * as no such field, is printed and gives -1.
	 */
	public static int getResId(String variableName, Context context, Class<?> c) {

		Field field;
		int resId = -1;
		try {
			field = c.getDeclaredField(variableName);
			// For a static field the object argument is ignored, so passing the field itself
			// works.
			resId = field.getInt(field);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	public static class ViewHolder {

		ImageView iv;
		TextView tv;
		RelativeLayout rel;
	}
}
