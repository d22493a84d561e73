/*
 * Application object holding the sign group the menu selected, so DetailActivity can read it.
 */
package org.galnodex.android.asign;

import android.app.Application;

import org.galnodex.android.asign.domain.SignGroup;

public class GlobalData extends Application {
	
	//**********************************************************************************************
	public SignGroup signGroup;

}
