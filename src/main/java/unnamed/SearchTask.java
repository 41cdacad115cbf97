package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import de.cydavia.mobile.model.Location;

/**
 * Finds the place of an address (the first parameter) with the platform's geocoder; the result
 * is a Location, or null when nothing was found. query keeps the address; cancelled is set when
 * the search could not be made (no geocoder service answered).
 */
public class SearchTask extends AsyncTask<String, Void, Object> {

	protected String query;
	protected boolean cancelled;

	@Override
	protected Object doInBackground(String... params) {
		query = params[0];
		if (!Geocoder.isPresent()) {
			cancelled = true;
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(AppSettings.getInstance().getContext()).getFromLocationName(query, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return new Location(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
			}
		} catch (IOException e) {
			Log.e("ECI_SearchTask", "can't look up " + query, e);
			cancelled = true;
		}
		return null;
	}
}
