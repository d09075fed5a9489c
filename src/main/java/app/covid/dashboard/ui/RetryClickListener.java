/*
 * Retry click handler: it hides the notify text, shows the loading indicator and then calls
 * loadCovidData, so progress is visible before the new load begins.
 */
package app.covid.dashboard.ui;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class RetryClickListener implements View.OnClickListener {
	public final CovidFragment fragment;
	
	public RetryClickListener(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		
		
		// These lookups are not wrapped in try/catch, so a click after the view is gone throws.
		View rootView = fragment.getView();
		TextView textNotify =
				(TextView) (rootView == null ? null : rootView.findViewById(R.id.textNotify));
		textNotify.setVisibility(View.GONE);
		
		
		rootView = fragment.getView();
		LoadingIndicatorView progressBar =
				(LoadingIndicatorView) (rootView != null ? rootView.findViewById(R.id.progressBar) : null);
		progressBar.setVisibility(View.VISIBLE);
		
		
		fragment.loadCovidData();
	}
}
