/*
 * Adapts one object to several callback interfaces, with each method casting target to the type it
 * serves. c() and apply() branch on kind. onComplete saves the task's result string as the device
 * token in MainActivity's preferences, onUserEarnedReward opens the yantra on
 * RevealYantraActivity, and b copies a future's result into an s8.b_2.
 */
package app.settings;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.solrilix.yantra.MainActivity;
import com.solrilix.yantra.RevealYantraActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import y3.s_2;

public final class ActivityCallbacks implements
		OnCompleteListener,
		k4.p,
		s3.n_2.c_2,
		g4.b_2.a_2,
		f4.p.a_2,
		o0.d_2,
		d9.a_2.a_3 {
	/**
	 * In c() the value 3 picks the f4.d_2 branch and in apply() 6 picks the database cleanup; any
	 * other value takes each method's default branch, and the remaining methods ignore kind.
	 */
	public final int kind;
	public final Object target;

	public ActivityCallbacks(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object c() {
		int kindValue = this.kind;
		Object targetValue = this.target;

		switch (kindValue) {
			case 3: {
				f4.d_2 this_ = (f4.d_2) targetValue;
				return this_.g();
			}

			default: {
				e4.l_2 this_ = (e4.l_2) targetValue;
				// Every event from this_.b.z() is passed to this_.c.a with 1, and c() returns
				// null.
				Iterator<s_2> eventsIterator = this_.b.z().iterator();
				while (eventsIterator.hasNext()) {
					this_.c.a(eventsIterator.next(), 1);
				}
				return null;
			}
		}
	}

	@Override
	public final void onComplete(Task task) {
		MainActivity activity = (MainActivity) this.target;

		// A failed task only shows its exception in a toast; a successful one's result, cast to
		// String, is saved under "deviceToken" with apply, which writes asynchronously.
		if (!task.isSuccessful()) {
			Toast.makeText(activity, "getInstanceId failed: " + task.getException(), Toast.LENGTH_LONG).show();
		} else {
			SharedPreferences.Editor editor = activity.preferences.edit();
			String deviceToken = (String) task.getResult();
			editor.putString("deviceToken", deviceToken);
			editor.apply();
		}
	}

	@Override
	public final void onUserEarnedReward(c5.b_2 rewardItem) {
		RevealYantraActivity activity = (RevealYantraActivity) target;
		activity.openSelectedYantra();
		// loadRewardedAd(0) runs only after the yantra has been opened for the earned reward.
		activity.loadRewardedAd(0);
	}

	@Override
	public final void b(d9.b_2 future) {
		s8.b_2 this_ = (s8.b_2) target;

		o8.b_2 dataConfig = (o8.b_2) future.get();
		this_.a.set(dataConfig);
	}

	@Override
	public final Object apply(Object input) {
		int kindValue = this.kind;
		Object targetValue = this.target;

		switch (kindValue) {
			case 6: {
				f4.p this_ = (f4.p) targetValue;
				SQLiteDatabase db = (SQLiteDatabase) input;
				// All dropped-event rows are deleted first; then the time from this_.b.a() is
				// concatenated into the update as a plain number.
				db.compileStatement("DELETE FROM log_event_dropped").execute();
				long now = this_.b.a();

				db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + now).execute();

				return null;
			}
			default: {
				Map<Long, Set<f4.p.b_2>> hashMap = (Map<Long, Set<f4.p.b_2>>) targetValue;
				Cursor cursor = (Cursor) input;
				// Rows are grouped by column 0: for example, two rows with id 5 end up in one set
				// under key 5, each entry built from columns 1 and 2.
				while(cursor.moveToNext()) {
					long id = cursor.getLong(0);
					String eventNamespace = cursor.getString(1);
					String eventName = cursor.getString(2);
					// Find the corresponding set or create and add a new one.
					Set<f4.p.b_2> eventSet = hashMap.get(id);
					if (eventSet == null) {
						eventSet = new HashSet<>();
						hashMap.put(id, eventSet);
					}
					eventSet.add(new f4.p.b_2(eventNamespace, eventName));
				}
				return null;
			}
		}
	}
}
