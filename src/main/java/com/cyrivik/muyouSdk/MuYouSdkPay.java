package com.cyrivik.muyouSdk;

import com.cyrivik.qsg3HD.mi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Client of the MuYou pay server: one GET a question, plain-text answers, each on a thread of its
 * own. The server's address is the muyou_server string resource.
 */
public class MuYouSdkPay {

	private static MuYouSdkPay instance = null;

	/**
	 * Synchronized so two threads asking at once still share one instance.
	 */
	public static synchronized MuYouSdkPay getInstance() {
		if (instance == null) {
			instance = new MuYouSdkPay();
		}
		return instance;
	}

	/**
	 * Asks the server for this purchase's SMS; its answer is three lines: the SMS text, the number
	 * to send it to and the order number.
	 */
	public void doMuYouPayRequset(final String imsi, final String gameName, final String money,
			final String name, final String channelID, final SmsReCallBack callBack) {
		// Network work must stay off Android's main thread; the callback therefore runs on this
		// worker thread, not the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// get ends every line with '\n', and split drops trailing empty strings, so
				// "a\nb\nc\n" gives exactly 3 parts.
				String[] lines = get("request?imsi=" + encode(imsi) + "&game=" + encode(gameName)
						+ "&money=" + encode(money) + "&name=" + encode(name)
						+ "&channel=" + encode(channelID)).split("\n");
				if (lines.length == 3) {
					callBack.onGetRequestSmsCode(lines[0], lines[1], lines[2]);
				} else {
					// Any other count, including the "" of a failed request (one empty part),
					// gives three empty strings.
					callBack.onGetRequestSmsCode("", "", "");
				}
			}
		}).start();
	}

	/**
	 * Asks the server for the order's result: "success" when paid.
	 */
	public void doMuYouPayResult(final String cpOrder, final SmsReCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// trim removes the '\n' that get appends; a failed request still answers "".
				callBack.onGetResultSmsCode(get("result?order=" + encode(cpOrder)).trim());
			}
		}).start();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/** The server's answer, or "" when it can't be reached or doesn't answer 200. */
	private static String get(String path) {
		HttpURLConnection connection = null;
		try {
			String server = Cocos2dxActivity.getActivity().getString(R.string.muyou_server);
			// The path is appended with no separator, so the muyou_server resource must end with
			// '/'.
			connection = (HttpURLConnection) new URL(server + path).openConnection();
			// Timeouts surface as IOException below and become "".
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// A non-200 answer returns "" without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder answer = new StringBuilder();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				answer.append(line).append('\n');
			}
			reader.close();
			return answer.toString();
		} catch (IOException e) {
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
