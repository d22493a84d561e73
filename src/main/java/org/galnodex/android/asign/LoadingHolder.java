/*
 * Switches a loading panel between three states: spinner shown, panel hidden, and a network error
 * message without the spinner.
 */
package org.galnodex.android.asign;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingHolder {
	
	private View mLoadingPanel;
	private ProgressBar mLoadingBar;
	private TextView mLoadingInfoText;
	
	
	/**
	 * Looks the three views up inside the given view, so that view must contain LoadingPanel,
	 * LoadingBar and LoadingInfoText.
	 */
	public LoadingHolder(View view){
		mLoadingPanel = view.findViewById(R.id.LoadingPanel);
		mLoadingBar = (ProgressBar)view.findViewById(R.id.LoadingBar);
		mLoadingInfoText = (TextView)view.findViewById(R.id.LoadingInfoText);
	}

	public void showLoading(){
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingBar.setVisibility(View.VISIBLE);
		mLoadingInfoText.setVisibility(View.GONE);
	}
	
	/**
	 * Only the panel is hidden, so its children keep the visibility the last show call gave them.
	 */
	public void hide(){
		mLoadingPanel.setVisibility(View.GONE);
	}
	
	public void showError(){
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingBar.setVisibility(View.GONE);
		mLoadingInfoText.setVisibility(View.VISIBLE);
		mLoadingInfoText.setText(R.string.NetworkError);
	}
}
