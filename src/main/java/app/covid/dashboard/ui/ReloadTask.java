/*
 * Reruns the fragment's data load each time the task runs.
 */
package app.covid.dashboard.ui;

public final class ReloadTask implements Runnable {
	public final CovidFragment fragment;
	
	public ReloadTask(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		fragment.loadCovidData();
	}
}
