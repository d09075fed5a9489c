package app.covid.dashboard.ui;

import android.view.View;

import c.l.b.m;

/**
 * Back pops the host's back stack through k0().n().
 */
public final class BackClickListener implements View.OnClickListener {
	public final CovidFragment fragment;
	
	public BackClickListener(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		m fragment = this.fragment;
		int defaultPosition = CovidFragment.DEFAULT_POSITION;
		fragment.k0().n().W();
	}
}
