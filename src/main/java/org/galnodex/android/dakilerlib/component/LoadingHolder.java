/*
 * Toggles a loading panel between a spinner state, an error-message state and hidden, using three
 * views looked up once in the constructor. The panel stays visible in both shown states and only
 * the spinner and text swap, so hide() alone hides everything.
 */
package org.galnodex.android.dakilerlib.component;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.galnodex.android.dakilerlib.R;

public class LoadingHolder {
	
	private View mLoadingPanel;
	private ProgressBar mLoadingBar;
	private TextView mLoadingInfoText;
	
	/**
	 * The given view must contain all three ids, or a field stays null and the later show calls
	 * fail on it.
	 */
	public LoadingHolder(View view){
		mLoadingPanel = view.findViewById(R.id.LoadingPanel);
		mLoadingBar = (ProgressBar) view.findViewById(R.id.LoadingBar);
		mLoadingInfoText = (TextView) view.findViewById(R.id.LoadingInfoText);
		
	}
	
	public void showLoading(){
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingBar.setVisibility(View.VISIBLE);
		mLoadingInfoText.setVisibility(View.GONE);
	}
	
	public void hide(){
		mLoadingPanel.setVisibility(View.GONE);
	}

	public void showError() {
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingBar.setVisibility(View.GONE);
		mLoadingInfoText.setVisibility(View.VISIBLE);
		mLoadingInfoText.setText(R.string.NetworkError);
	}
	
	public void showError(String errorMsg){
		mLoadingPanel.setVisibility(View.VISIBLE);
		mLoadingBar.setVisibility(View.GONE);
		mLoadingInfoText.setVisibility(View.VISIBLE);
		mLoadingInfoText.setText(errorMsg);
	}
}
