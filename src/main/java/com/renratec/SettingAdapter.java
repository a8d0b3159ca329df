/*
 * Supplies the three rows of a settings list, each inflated from one row layout holding a label, a
 * toggle and an arrow image. getView shows either the toggle or the arrow by row position and ties
 * the toggle to the stored sound setting: it reads MyApplication.getSound() for the toggle's state
 * and picture, and a change writes the new value to both MainActivity.flag_sound and
 * MyApplication.setSound.
 */
package com.renratec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SettingAdapter extends BaseAdapter {

	/**
	 * Order matters: getView treats index 2 as the Sound row, so reordering or inserting entries
	 * moves the toggle under another label.
	 */
	String array[] = { "Email List", "Email FeedBack", "Sound" };
	Context context;
	LayoutInflater inflater;

	public SettingAdapter(Settings s) {
		context = s;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array.length;
	}

	@Override
	public Object getItem(int pos) {
		return array[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so every row gets its own toggle
		// and listener.
		View v = inflater.inflate(R.layout.setting_adapter, null);
		TextView txt = v.findViewById(R.id.txt_set_adapter);
		ToggleButton toggle = v
				.findViewById(R.id.toggle_set_adapter);
		ImageView img = v.findViewById(R.id.img_go);

		txt.setText(array[pos]);

		// Only the "Sound" row shows the toggle; the others show the arrow image
		if (pos != 2) {
			toggle.setVisibility(View.INVISIBLE);
			img.setVisibility(View.VISIBLE);
		} else {

			toggle.setVisibility(View.VISIBLE);
			img.setVisibility(View.INVISIBLE);
		}

		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				MainActivity.flag_sound = isChecked;
				MyApplication.setSound(isChecked);

			}
		});

		// This runs after the listener is attached, so when the stored value is true the call
		// fires the listener, which writes that same value back.
		toggle.setChecked(MyApplication.getSound());

		if (MyApplication.getSound()) {

			toggle.setBackgroundResource(R.drawable.on);

			notifyDataSetChanged();
		} else {
			toggle.setBackgroundResource(R.drawable.off);
			notifyDataSetChanged();
		}

		return v;
	}
}
