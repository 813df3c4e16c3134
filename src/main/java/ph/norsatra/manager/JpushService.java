/*
 * Android service whose only work is to initialize JPush with itself as the context each time it
 * is started. It logs every lifecycle call under the tag ExampleService, and because onBind
 * returns null, clients cannot bind to it.
 */
package ph.norsatra.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class JpushService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("ExampleService", "ExampleService-onBind");
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("ExampleService", "ExampleService-onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i("ExampleService", "ExampleService-onDestroy");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("ExampleService", "ExampleService-onStart");
		super.onStart(intent, startId);
		JPushInterface.init(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start request, including repeated ones while the service is already
		// running.
		JPushInterface.init(this);
		Log.i("ExampleService", "ExampleService-onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
}
