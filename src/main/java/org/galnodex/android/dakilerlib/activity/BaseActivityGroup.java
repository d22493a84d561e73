/*
 * Base activity group with two helpers: opening a URL through a view intent, and building a thin
 * full-width coloured divider view.
 */
package org.galnodex.android.dakilerlib.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivityGroup extends ActivityGroup {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void openURL(String s){
        // A null string does nothing; any other string is parsed as a URI and sent with the view
        // action.
        if (s != null){
            Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri
                    .parse(s));
            startActivity(i);
        }
    }

    protected View getSeparator(int color){
        View v = new View(this);
        // Fill-parent width and a height of 1 pixel give a horizontal rule in a vertical layout.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
        v.setLayoutParams(lp);
        v.setBackgroundColor(color);
        return v;
    }

    protected View getSeparator(){
        return getSeparator(Color.BLACK);
    }
}
