/*
 * Checks that MyAppWidgetProvider is registered for widget updates, that a newly created widget
 * shows a sign from Domain together with its category, and that tapping the widget starts
 * MenuActivity. The HomeScreen shadow lets updates sent by provider reach the widget the test
 * created.
 */
package org.galnodex.android.asign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.List;

import org.galnodex.android.asign.domain.Domain;
import org.galnodex.android.asign.domain.Sign;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyAppWidgetProviderTest.HomeScreen.class)
public class MyAppWidgetProviderTest {

	/** The home screen applies an update by provider to each of that provider's widgets. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		/**
		 * Forwards the update to the per-id overload for every widget id bound to the provider, so
		 * getViewFor returns the views the provider pushed by ComponentName.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void addedWidgetShowsARandomSignAndOpensTheMenu() {
		Application app = RuntimeEnvironment.getApplication();
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0);
		// The first receiver for ACTION_APPWIDGET_UPDATE in this package must be the provider, so
		// its registration is checked as well.
		assertEquals(MyAppWidgetProvider.class.getName(), receivers.get(0).activityInfo.name);

		ShadowAppWidgetManager widgets = Shadow.extract(AppWidgetManager.getInstance(app));
		// createWidget binds a new widget id to the provider with the appwidget layout.
		int id = widgets.createWidget(MyAppWidgetProvider.class, R.layout.appwidget);
		View view = widgets.getViewFor(id);

		String type = ((TextView) view.findViewById(R.id.AppWidget_DateText)).getText().toString();
		String content = ((TextView) view.findViewById(R.id.AppWidget_ContentText)).getText().toString();
		boolean found = false;
		// The sign is picked at random, so the test only requires some sign in Domain to match
		// both the category in AppWidget_DateText and the text in AppWidget_ContentText.
		for (Sign sign : Domain.getInstance(app).getAll()) {
			found |= sign.getType().equals(type) && sign.getContent().equals(content);
		}
		assertTrue(type + ": " + content, found);
		assertEquals(View.GONE, view.findViewById(R.id.AppWidget_LoadingText).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.AppWidget_ImageView).getVisibility());

		view.findViewById(R.id.AppWidget_Panel).performClick();
		// Work posted by the tap runs before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
	}
}
