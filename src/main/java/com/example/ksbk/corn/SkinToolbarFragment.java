/*
 * Fragment base whose layout inflater is its activity's, so views inflated in it pass through the
 * factory that activity installed, such as the skin delegate.
 */
package com.example.ksbk.corn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.gartarex.ksbk.baseprojectlib.Base.ToolbarFragment;

public class SkinToolbarFragment extends ToolbarFragment {
	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return getActivity().getLayoutInflater();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

}
