package org.galnodex.android.dakilerlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivity extends Activity {
    protected LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
    }

    /**
     * Returns a full-width black horizontal line one pixel tall.
     */
    protected View getSeparator(){
        View v = new View(this);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
        v.setBackgroundColor(Color.BLACK);
        return v;
    }

    /**
     * Shows an alert with the given title and message and one button that closes it.
     */
    protected void showDialog(String title, String message){
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).create().show();
    }
}
