/*
 * Sends one HTTP request to a fixed tracking address, the first time the class is built on a
 * device with a connected network. It then stores a flag in private shared preferences so that
 * later instances skip the request. The constructor checks the flag, then connectivity, starts a
 * background task that fetches the response, and saves the flag.
 */
package com.sm.bubble.rescue.saga;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

public class SMTracking {

	String URL = "";

	private Activity activity;

	public SMTracking(Activity act) {
		try {
			this.activity = act;
			SharedPreferences pref = activity.getSharedPreferences("SMTracking",
					Context.MODE_PRIVATE);
			String done = pref.getString("Value", null);
			// The tracking request is only sent once; the stored flag marks it as done.
			if (done == null) {

				if (isNetworkAvailable(activity)) {
					URL = "http://tracking.example/apptracking/index.php?appid=YOUR_APP_ID";
					new RetrieveFeedTask(URL).execute();
					// The flag is saved right after the task is started, without waiting for the
					// request's outcome.
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("Value", "Done");
					editor.commit();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true as soon as any reported network is CONNECTED. It returns false when the service
	 * or list is null, when none is connected, or when a call throws.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connMgr != null) {
				NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();

				if (netInfo != null) {
					for (int i = 0; i < netInfo.length; i++) {
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
							return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private class RetrieveFeedTask extends AsyncTask<Void, Void, Void> {

		private String URL = "";

		public RetrieveFeedTask(String url) {
			this.URL = url;
		}

		/**
		 * Runs on a worker thread; the fetched text and any exception are discarded here.
		 */
		protected Void doInBackground(Void... params) {

			try {
				getTextFromServer(URL);
			} catch (Exception e) {

			}
			return null;
		}

	}

	/**
	 * Returns the first response line, null for an empty body, or "0" if the URL is malformed or
	 * the connection or read fails.
	 */
	private String getTextFromServer(String iURL) {
		String str = "0";
		try {
			URL url = new URL(iURL);

			URLConnection connection = url.openConnection();
			// Allows up to 25 seconds to connect and 10 seconds for each read.
			connection.setConnectTimeout(25 * 1000);
			connection.setReadTimeout(10 * 1000);

			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()))) {

				str = in.readLine();
			}

		}

		catch (SocketTimeoutException e) {

			str = "0";
		} catch (MalformedURLException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}
}
