/*
 * Shows a message in place of the loading indicator: it sets and reveals textNotify, then hides
 * progressBar. Any exception, such as a missing view, is printed and dropped, and any steps that
 * already ran stay in effect.
 */
package app.covid.dashboard.ui;

import android.view.View;
import android.widget.TextView;

import vn.telvazo.calendar.R;
import vn.telvazo.calendar.loadingIndicator.LoadingIndicatorView;

public final class ShowNotifyTask implements Runnable {
	public final CovidFragment fragment;
	/**
	 * The text placed in textNotify when the task runs.
	 */
	public final String message;
	
	public ShowNotifyTask(CovidFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}
	
	@Override
	public final void run() {
		
		try {
			View rootView = fragment.getView();
			TextView textNotify =
					(TextView) (rootView == null ? null : rootView.findViewById(R.id.textNotify));
			textNotify.setText(message);
			
			
			rootView = fragment.getView();
			textNotify =
					(TextView) (rootView == null ? null : rootView.findViewById(R.id.textNotify));
			textNotify.setVisibility(View.VISIBLE);
			
			
			// The indicator is hidden last, so if a textNotify step fails the indicator stays
			// visible.
			rootView = fragment.getView();
			LoadingIndicatorView progressBar =
					(LoadingIndicatorView) (rootView != null ? rootView.findViewById(R.id.progressBar) : null);
			progressBar.setVisibility(View.GONE);
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		
	}
}
