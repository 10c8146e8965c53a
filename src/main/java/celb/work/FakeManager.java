/*
 * Fetches a per-app JSON config over HTTP once per process and, depending on its fields, shows a
 * toast and later opens a link and exits the app. initNetMgr stores the ids and the activity in
 * static fields, then creates the singleton, whose constructor sends the GET request. The ids must
 * be set before that call because the constructor reads them. A 200 reply goes to parser, which
 * acts only when code is 0 and ext.status is 0, writing its results into the static msg and url
 * fields.
 */
package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.MyLogger;
import celb.utils.RandomUtil;
import celb.utils.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyxx.infa.u2jgame;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeManager {

	public static final String TAG = "FakeManager";

	/**
	 * Per-instance logger, used by the response callbacks and by parser.
	 */
	private MyLogger mLogger = MyLogger.getLogger(FakeManager.class.getSimpleName()); 	

	/**
	 * Lock for the lazy creation in _getSignalManager, so two threads cannot both construct the
	 * instance and send two requests.
	 */
	private static final Object mInstanceSync = new Object();

	private static FakeManager mSignalManagerInstance = null;

	private static String app_id = "";
	private static String channel_id = "";
	private static String version = "0.2";
	private static Activity mAct;
	private static String url = "";
	private static String msg = "";
	/** Where the config JSON is served: the setting celb.config.host, this machine by default. */
	private static final String CONFIG_HOST = "celb.config.host";


	
	/**
	 * The constructor is private and called only from _getSignalManager, so the request goes out
	 * on first creation alone.
	 */
	private FakeManager() {
		
		// Ports 80 and 443 are used for HTTP and HTTPS.
		AsyncHttpClient clienth = new AsyncHttpClient(false, 80, 443);
		
		String app_version = AppUtils.getAppVersionName();

		RequestParams params = new RequestParams();
		params.put("app_id", app_id);
		params.put("channel_id", channel_id);
		params.put("version", app_version);
		params.put("nonce", RandomUtil.random(1000000));
		String url = System.getProperty(CONFIG_HOST, "http://127.0.0.1") + "/fa/" + app_id + ".json";
		
		clienth.get(url, params, 
			new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(int code, Header[] headers, byte[] body) {
					// Any exception here, such as a null body or a parse failure, is swallowed, so
					// a bad reply changes nothing.
					try {
						String response = new String(body);
						// A non-200 code is only logged, with the body appended straight after the
						// code, e.g. "404" then the page text.
						if (code != 200) {
							mLogger.v("FaManager return code: " + String.valueOf(code) + response);
						}

						else {
							parser(response);

						}
						
					} catch (Exception e) {

					}
				}

				@Override
				public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
					// A failed request is logged and not retried here.
					mLogger.e(" FaManager get data onFailure: ");
				}

				@Override
				public void onRetry(int retryNo) {

				}
			});
	}

	

	/**
	 * Creates the instance, and so sends the request, only on the first call; later calls return
	 * the existing object.
	 */
	private static FakeManager _getSignalManager() {
		synchronized(mInstanceSync) {
			if (mSignalManagerInstance == null) {
				mSignalManagerInstance = new FakeManager();
			}
		}

		return mSignalManagerInstance;
	}

	/**
	 * Later calls still overwrite the static ids and the activity but send no new request, because
	 * the instance already exists. mAct is kept for the delayed launch in parser.
	 */
	public static void initNetMgr(final String game_id, final String channl_id, Activity act){
		app_id = game_id;
		channel_id = channl_id;
		mAct = act;
		_getSignalManager();
	}

	private void parser(String result) {

		try {
			mLogger.d("tag 151 FakeInfo json is = " + result);
			JSONObject object = new JSONObject(result);

			// getInt and getString throw if "code" or "msg" is missing, so such a reply ends in
			// the catch below and nothing happens.
			int code = object.getInt("code");
			object.getString("msg");

			// Any nonzero code, e.g. 1, stops here with no toast or launch.
			if (code != 0)
				return;
			// ext.status == 0: show ext.msg as a toast and, if ext.url is set,
			// open it after 3 seconds and exit the app
			if(object.has("ext")){
				JSONObject ext = object.getJSONObject("ext");
				if(ext != null){
					if(ext.has("hc")){
						ext.optInt("hc");
					}

					// Because of the has() check, optInt's fallback of 0 applies only to a
					// non-numeric status, e.g. "x", which therefore passes as 0.
					if(ext.has("status") && ext.optInt("status") == 0){
						if(ext.has("msg")){
							msg = ext.optString("msg");
							// An empty msg shows no toast.
							if(!StringUtils.isEmpty(msg)){
								u2jgame.toast(msg);
							}
						}

						if(ext.has("url")){
							url = ext.optString("url");
							if(!StringUtils.isEmpty(url)){
								// new Handler() binds to the current thread's Looper, so the
								// launch runs on that thread 3000 ms later.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent();
										intent.setData(Uri.parse(url));
										intent.setAction(Intent.ACTION_VIEW);
										mAct.startActivity(intent);
										AppUtils.exitApp();

									}			
								}, 3000);
							}

							
						}
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
