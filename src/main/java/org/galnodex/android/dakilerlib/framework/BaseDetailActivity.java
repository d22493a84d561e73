/*
 * Gives detail screens a load-then-show flow. init() binds the title TextView, and executeTask()
 * shows the loading state, runs parseData() on a background thread, then shows either an error or
 * the content passed to displayData() on the UI thread.
 */
package org.galnodex.android.dakilerlib.framework;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import org.galnodex.android.dakilerlib.R;
import org.galnodex.android.dakilerlib.activity.BaseLoadingActivity;
import org.galnodex.android.dakilerlib.util.ResourceUtil;

public abstract class BaseDetailActivity<Data> extends BaseLoadingActivity {

	public final static String ID_TOPBANNER_TITLETEXT = "TopBanner_TitleText";
	
	protected TextView topBannerTitleText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void init() {
		super.init();
		int id = ResourceUtil.getResourceIdByName(getPackageName(), "id", ID_TOPBANNER_TITLETEXT);
		topBannerTitleText = (TextView)findViewById(id);
		if(topBannerTitleText == null){
			throw new NullPointerException("Failed to find TextView with id: " + ID_TOPBANNER_TITLETEXT);
		}
	}
	
	 private class DetailTask extends AsyncTask<Void , Void , Data>{

		@Override
		public void onPreExecute(){
			showLoading();
		}
		@Override
		public void onPostExecute(Data details){
			// A null result covers both parseData() returning null and any exception it threw,
			// since doInBackground swallows the exception; both cases show the network-error
			// string.
			if(details == null){
				showError(getString(R.string.NetworkError));
			}
			else{
				showContent();
				displayData(details);
			}
		}
		@Override
		public Data doInBackground(Void... params) {
			Data data = null;
			try{
				data = parseData();
			}
			catch (Exception ignored) {
				
			}
			return data;
		}
		
	}
	 
	protected void executeTask(){
		// A new task is made for each call, because an AsyncTask instance can be executed only
		// once.
		DetailTask detailTask = new DetailTask();
		detailTask.execute();
	}
	
	public abstract Data parseData();
	
	public abstract void displayData(Data data);
}
