package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.List;

import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.RootContainer;

/**
 * The online shop's campaigns in the welcome screen's right menu: the title and the campaigns of
 * the shop's root container (arguments "title" and "containerItems").
 */
public class CampaignFragment extends Fragment {

	private RootContainer rootContainer;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		List<ContainerItem> items = arguments != null ? (List<ContainerItem>) arguments.getSerializable("containerItems") : null;
		rootContainer = new RootContainer();
		rootContainer.setContainerItems(items);
		ScrollView scroll = new ScrollView(inflater.getContext());
		android.widget.LinearLayout content = new android.widget.LinearLayout(inflater.getContext());
		content.setOrientation(android.widget.LinearLayout.VERTICAL);
		if (arguments != null && arguments.getSerializable("title") != null) {
			LidlTextView title = new LidlTextView(inflater.getContext());
			title.setText(String.valueOf(arguments.getSerializable("title")));
			content.addView(title);
		}
		content.addView(new ContainerItemsView(inflater.getContext(), items));
		scroll.addView(content);
		return scroll;
	}

	/**
	 * The shop's container shown here (null before the fragment has its view).
	 */
	public RootContainer getRootContainer() {
		return rootContainer;
	}

	public String getTrackingName() {
		return "OnlineShop";
	}
}
