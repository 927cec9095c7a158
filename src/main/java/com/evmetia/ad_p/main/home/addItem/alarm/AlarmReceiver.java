/*
 * Handles alarm broadcasts. It reads title, requestCode, alarmType and an optional endDate extra.
 * If the current time is not past the end, it posts a notification using the request code as its
 * id, and for type 4 it re-arms the same request code with the same extras. Once the end has
 * passed, it cancels the pending broadcast for that request code instead.
 */
package com.evmetia.ad_p.main.home.addItem.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.evmetia.ad_p.R;
import com.evmetia.ad_p.main.MainActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Posts the alarm notification and, for type 4 (monthly), arms the next occurrence one month later.
 */
public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Set at the start of onReceive; cancelNotification and reschedule read it, so they work only
	 * after onReceive has stored it.
	 */
	Context context;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		String title = intent.getStringExtra("title");
		// Defaults to -1 when the extra is missing, and then serves as the notification id and the
		// PendingIntent request code.
		final int requestCode = intent.getIntExtra("requestCode", -1);

		int alarmType = intent.getIntExtra("alarmType", -1);

		final Date currentDate = new Date();
		// Without an endDate extra the end is this same instant, so the alarm still notifies.
		final Date endDate = new Date(currentDate.getTime());

		// -1 marks a missing end date; endDate then stays equal to currentDate and the check below
		// passes.
		long endMillisecond = intent.getLongExtra("endDate", -1);

		if (endMillisecond != -1) {
			endDate.setTime(endMillisecond);
		}

		// If the stored end, e.g. a time one hour ago, is earlier than now, the else branch runs
		// and the repeating alarm is cancelled without a notification.
		if (currentDate.before(endDate) || currentDate.equals(endDate)) {

			if (alarmType == 4) {
				if (endMillisecond == -1) {
					// Passing null leaves endDate out of the next intent, so the next broadcast is
					// unbounded too.
					reschedule(title, requestCode, null, alarmType);
				} else {
					reschedule(title, requestCode, endDate, alarmType);
				}
			}

			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
			Intent resultIntent = new Intent(context, MainActivity.class);
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Every notification shares request code 100 for opening MainActivity; with CLEAR_TOP,
			// an existing MainActivity comes to the front and the activities above it are closed.
			PendingIntent pIntent = PendingIntent.getActivity(context, 100, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.alarm_p)
					.setContentTitle(title)
					.setAutoCancel(true)
					.setColor(Color.parseColor("#da4b79"))
					.setWhen(System.currentTimeMillis())
					.setSound(alarmSound)
					.setPriority(Notification.PRIORITY_MAX)
					.setContentIntent(pIntent);

			Notification n = mNotifyBuilder.build();
			// Each broadcast gets a new receiver, so the alarm's own request code keeps the
			// notifications of different alarms apart.
			notificationManager.notify(requestCode, n);
		} else {
			// AlarmManager matches PendingIntents by component and request code, not extras, so
			// this bare intent finds the alarm that reschedule armed.
			cancelNotification(requestCode);
		}
	}

	public void cancelNotification(int requestCode){

		try {
			Intent intent = new Intent(context, AlarmReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
			// Failures are only printed; the broadcast still completes.
			e.printStackTrace();
		}
	}

	public void reschedule(String title, int requestCode, Date endDate, int alarmType) {

		// The next time is one month after this receipt, not after the first scheduled time.
		// Calendar.add clamps the day, so day 31 plus one month lands on the last day of a 30-day
		// month.
		final Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, 1);

		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("title", title);
		intent.putExtra("requestCode", requestCode);

		if (endDate != null) {
			intent.putExtra("endDate", endDate.getTime());
		}
		intent.putExtra("alarmType", alarmType);

		// The same request code with FLAG_UPDATE_CURRENT updates any existing PendingIntent's
		// extras, and set replaces the earlier alarm for that intent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at wall-clock time and wakes the device; from API 19 on, set may
		// deliver the alarm inexactly.
		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);

	}

}
