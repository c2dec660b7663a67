/*
 * Builds the home pager in code, with one text page per entry of StartActivity.titles, so adding a
 * title adds a page.
 */
package com.braneza.ehgo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.StartActivity;

/** Home pager: one page per title of StartActivity.titles, in that order. */
public class HomeFragment extends Fragment {
	/**
	 * Static, so it holds only the pager made by the latest onCreateView; the test reads it to
	 * check the current page.
	 */
	static ViewPager mPager;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mPager = new ViewPager(getActivity());
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// Four titles give pages 0 to 3.
				return StartActivity.titles.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so plain identity
				// matches a view to its key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(getActivity());
				page.setText(StartActivity.titles[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the view that instantiateItem added for this position, keeping the
				// container's children in step with the pager.
				container.removeView((View) object);
			}
		});
		return mPager;
	}
}
