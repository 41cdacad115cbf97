/*
 * Builds each tab's fragment from its FragmentInfo when the pager asks for it: the named class is
 * instantiated and gets the info's parameters as its arguments.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import de.cydavia.mobile.model.FragmentInfo;

/**
 * One page per tab of the product media screen: the fragment class each FragmentInfo names, made
 * with its parameters.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {

	private final List<FragmentInfo> pages;
	private final Context context;

	public MediaPagerAdapter(List<FragmentInfo> pages, Context context, FragmentManager fragmentManager) {
		// With this behaviour only the page on screen is resumed, and the pages beside it stay
		// merely started.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.pages = pages;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		FragmentInfo info = pages.get(position);
		// Fragment.instantiate needs a public no-argument constructor in the named class.
		Fragment fragment = Fragment.instantiate(context, info.getTargetClassName());
		fragment.setArguments(info.getTargetParameter());
		return fragment;
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
