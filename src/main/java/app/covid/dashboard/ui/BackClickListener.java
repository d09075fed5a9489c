/*
 * Click handler tied to one CovidFragment: each click pops the most recent back-stack entry of
 * that fragment's host, and requireActivity throws if the fragment is no longer attached.
 */
package app.covid.dashboard.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Back pops the host's back stack through requireActivity().getSupportFragmentManager().
 */
public final class BackClickListener implements View.OnClickListener {
	public final CovidFragment fragment;
	
	public BackClickListener(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		Fragment fragment = this.fragment;
		fragment.requireActivity().getSupportFragmentManager().popBackStack();
	}
}
