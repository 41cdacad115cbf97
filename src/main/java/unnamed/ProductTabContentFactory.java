package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The media screen's tabs show nothing of their own: the pager below them holds the pages.
 */
public class ProductTabContentFactory implements TabHost.TabContentFactory {

	private final Context context;

	public ProductTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View empty = new View(context);
		empty.setMinimumHeight(0);
		empty.setMinimumWidth(0);
		return empty;
	}
}
