/*
 * Hides the fragment's loading indicator; if the view is gone or the lookup fails, the exception
 * is printed and swallowed, so a late run does not crash its caller.
 */
package app.covid.dashboard.ui;

import android.view.View;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class HideProgressTask implements Runnable {
	public final CovidFragment fragment;
	
	public HideProgressTask(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		
		try {
			View rootView = fragment.getView();
			LoadingIndicatorView progressBar =
					(LoadingIndicatorView) (rootView == null ? null : rootView.findViewById(R.id.progressBar));
			progressBar.setVisibility(View.GONE);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		
	}
}
