/*
 * Fills the home-screen widget with one random sign drawn from all groups, or a loading state when
 * Domain has none, and makes a tap on the widget open MenuActivity. Each pass of the loop builds a
 * complete RemoteViews and pushes it to the provider's component.
 */
package org.galnodex.android.asign;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Random;

import org.galnodex.android.asign.domain.Domain;
import org.galnodex.android.asign.domain.Sign;

public class MyAppWidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		final int N = appWidgetIds.length;

		// Perform this loop procedure for each App Widget that belongs to this provider
		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];

			// Get the layout for the App Widget
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget);
			
			
			ArrayList<Sign> data = Domain.getInstance(context).getAll();
			// Null or empty data clears both texts and shows the loading label in place of the
			// image.
			if(data == null || data.size() == 0){
				views.setTextViewText(R.id.AppWidget_ContentText, "");
				views.setTextViewText(R.id.AppWidget_DateText, "");
				views.setViewVisibility(R.id.AppWidget_LoadingText, View.VISIBLE);
				views.setViewVisibility(R.id.AppWidget_ImageView, View.GONE);
			}else{
				views.setViewVisibility(R.id.AppWidget_LoadingText, View.GONE);
				views.setViewVisibility(R.id.AppWidget_ImageView, View.VISIBLE);
				
				// Seeded with the current time on every pass; the empty check above guarantees
				// size is at least 1, so nextInt gets a valid bound.
				Random random = new Random(System.currentTimeMillis());
				int size = data.size();
				int index = random.nextInt(size);
				Sign sign = data.get(index);
				
				views.setTextViewText(R.id.AppWidget_DateText, sign.getType());
				// The content is parsed as HTML, so markup in a sign is rendered, not shown as
				// text.
				views.setTextViewText(R.id.AppWidget_ContentText, Html.fromHtml(sign.getContent()));
			}
			
			
			// 点击小部件时打开菜单页
			Intent intent = new Intent(context, MenuActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			views.setOnClickPendingIntent(R.id.AppWidget_Panel, pendingIntent);

			// updateAppWidget with a ComponentName applies the views to every widget of this
			// provider, so with several ids each pass replaces all of them and the last pick is
			// the one that stays shown.
			ComponentName  componentName = new ComponentName(context, MyAppWidgetProvider.class); 

			// Tell the AppWidgetManager to update all widgets of this provider
			appWidgetManager.updateAppWidget(componentName, views);
		}
	}
}
