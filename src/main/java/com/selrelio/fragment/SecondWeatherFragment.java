/*
 * Shows today's eight indices in one TextView, one line each. It keeps the info from updateWeather
 * and fills the text only once both the TextView and the info exist, whichever comes last.
 */
package com.selrelio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dornerix.android.e3577608.R;

import com.selrelio.bean.Weatherinfo;

/**
 * The eight indices of today, each with its level and advice.
 */
public class SecondWeatherFragment extends Fragment {
	private TextView mIndexTv;
	private Weatherinfo mWeatherinfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.second_weather, container, false);
		mIndexTv = (TextView) view.findViewById(R.id.index);
		showWeather();
		return view;
	}

	/**
	 * May come before the view exists: the info is kept and shown when it does.
	 */
	public void updateWeather(Weatherinfo weatherinfo) {
		mWeatherinfo = weatherinfo;
		showWeather();
	}

	private void showWeather() {
		if (mIndexTv == null || mWeatherinfo == null) {
			return;
		}
		Weatherinfo w = mWeatherinfo;
		// names[i] labels indices[i], so R.array.index_names needs at least eight entries, or the
		// loop throws ArrayIndexOutOfBoundsException.
		String[][] indices = { { w.getIndex(), w.getIndex_d() }, { w.getIndex_ag(), w.getIndex_ag_c() },
				{ w.getIndex_uv(), w.getIndex_uv_c() }, { w.getIndex_co(), w.getIndex_co_c() },
				{ w.getIndex_tr(), w.getIndex_tr_c() }, { w.getIndex_xc(), w.getIndex_xc_c() },
				{ w.getIndex_ls(), w.getIndex_ls_c() }, { w.getIndex_cl(), w.getIndex_cl_c() } };
		String[] names = mIndexTv.getResources().getStringArray(R.array.index_names);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < indices.length; i++) {
			// Each row reads "label：level  advice", and a null level or advice appends the text
			// "null".
			text.append(names[i]).append("：").append(indices[i][0]).append("  ").append(indices[i][1]).append('\n');
		}
		// trim drops the newline after the last row.
		mIndexTv.setText(text.toString().trim());
	}
}
