package unnamed;

import android.os.AsyncTask;

import de.cydavia.mobile.model.DealOfTheDayProduct;

/**
 * Loads the deal of the day from the backend and hands it to the screens registered in
 * ProductUpdateRegistry.
 */
public class ProductRefreshTask extends AsyncTask<Void, Void, DealOfTheDayProduct> {

	@Override
	protected DealOfTheDayProduct doInBackground(Void... params) {
		return AppSettings.getInstance().loadDealOfTheDay();
	}

	@Override
	protected void onPostExecute(DealOfTheDayProduct product) {
		ProductUpdateRegistry.getInstance().deliver(product);
	}
}
