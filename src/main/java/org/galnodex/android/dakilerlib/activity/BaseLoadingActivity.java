/*
 * Base activity that switches its screen between a loading panel and a main content view. The
 * layout must include the loading panel views and a view with id MainContent, and init must run
 * before any show method. showLoading shows the spinner, showError shows a message in its place,
 * and showContent hides the panel.
 */
package org.galnodex.android.dakilerlib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.galnodex.android.dakilerlib.R;
import org.galnodex.android.dakilerlib.util.ResourceUtil;

public abstract class BaseLoadingActivity extends BaseActivity {
    public static final String ID_MAINCONTENT = "MainContent";
    protected View loadingPanel;
    protected ProgressBar loadingBar;
    protected TextView loadingInfoText;
    protected View mainContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void init() {
        loadingPanel = findViewById(R.id.LoadingPanel);
        loadingBar = (ProgressBar) findViewById(R.id.LoadingBar);
        loadingInfoText = (TextView) findViewById(R.id.LoadingInfoText);

        if (loadingPanel == null) {
            throw new NullPointerException("Please include loading.xml in the layout");
        }

        // The content id is looked up by name in the app's own package rather than through this
        // library's R, so the app's layout supplies it. If the view is missing, init throws at
        // once.
        int mainContentId = ResourceUtil.getResourceIdByName(getPackageName(), "id", ID_MAINCONTENT);
        mainContent = findViewById(mainContentId);
        if (mainContent == null)
            throw new NullPointerException("Failed to find a view with ID: " + ID_MAINCONTENT);
    }

    protected void showLoading(){
        loadingPanel.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        loadingInfoText.setVisibility(View.GONE);
        mainContent.setVisibility(View.GONE);
    }

    protected void showContent(){
        loadingPanel.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);
    }

    protected void showError(String s){
        loadingPanel.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        loadingInfoText.setVisibility(View.VISIBLE);
        loadingInfoText.setText(s);
        mainContent.setVisibility(View.GONE);
    }
}
