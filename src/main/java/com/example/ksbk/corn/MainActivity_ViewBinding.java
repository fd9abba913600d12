/*
 * Binds MainActivity's three tab views and fragment container to its fields and routes their
 * clicks to onViewClicked, then undoes all of it in unbind. Each required view is looked up by id
 * in the given source view, with a message naming the field for a lookup or cast that fails.
 */
package com.example.ksbk.corn;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class MainActivity_ViewBinding<T extends MainActivity>  implements Unbinder {
	protected T target;
	private View homeClickView;
	private View searchClickView;
	private View meClickView;

	public MainActivity_ViewBinding(T target, View source) {
		this.target = target;
		View view;
		view = Utils.findRequiredView(source, R.id.ctv_home, "field 'ctvHome' and method 'onViewClicked'");
		// castView checks that the found view is an AppCompatCheckedTextView before it is
		// assigned.
		target.ctvHome = Utils.castView(view, R.id.ctv_home, "field 'ctvHome'", AppCompatCheckedTextView.class);
		// The view is kept so unbind() can remove its click listener later.
		homeClickView = view;
		// DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
		// quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ctv_search, "field 'ctvSearch' and method 'onViewClicked'");
		target.ctvSearch = Utils.castView(view, R.id.ctv_search, "field 'ctvSearch'", CheckedTextView.class);
		searchClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ctv_me, "field 'ctvMe' and method 'onViewClicked'");
		target.ctvMe = Utils.castView(view, R.id.ctv_me, "field 'ctvMe'", CheckedTextView.class);
		meClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The container gets no click listener, so only its field is set.
		target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind() may run only once. A second call throws, because target is cleared at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fields releases the views from the activity.
		target.ctvHome = null;
		target.ctvSearch = null;
		target.ctvMe = null;
		target.fragment = null;

		homeClickView.setOnClickListener(null);
		homeClickView = null;
		searchClickView.setOnClickListener(null);
		searchClickView = null;
		meClickView.setOnClickListener(null);
		meClickView = null;

		this.target = null;
	}
}
