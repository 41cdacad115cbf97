package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.cydavia.mobile.R;

/**
 * The window over a store's marker on the map: the marker's title and its snippet (the store's
 * address and opening hours, with <br/> line breaks).
 */
public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private final LayoutInflater inflater;

	public InfoWindowAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = inflater.inflate(R.layout.map_info_window, null);
		((TextView) view.findViewById(R.id.info_title)).setText(marker.getTitle());
		((TextView) view.findViewById(R.id.info_snippet)).setText(
				marker.getSnippet() != null ? Html.fromHtml(marker.getSnippet()) : null);
		return view;
	}
}
