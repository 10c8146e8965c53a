package app.ads.util;

import app.ads.stat.AdEventListener;
import app.ads.stat.AdInfo;
import app.ads.stat.AdReporter;
import app.ads.stat.StatRequest;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class EventReporter {
	
	public static void reportEvent(long why, int whenBegin, String eventType, 
			AdInfo adInfo) {
		StatRequest statRequest = new StatRequest(2020002);

		statRequest.setId(why);
		statRequest.setCode(whenBegin);
		statRequest.setAdInfo(adInfo);

		AdEventListener listener = new AdEventListener();		
		listener.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112), eventType);
		statRequest.setParams(listener);
		
		AdReporter.report(statRequest);
		
	}

	public static void reportEventWithCode(long preformHash, String data, AdInfo adInfo, int eventCode) {
		StatRequest statRequest = new StatRequest(2020009);

		statRequest.setId(preformHash);
		statRequest.setAdInfo(adInfo);

		AdEventListener listener = new AdEventListener();
		listener.put(StringDecoder.decode(new byte[]{}, 88), data);
		listener.put(StringDecoder.decode(new byte[]{}, 230), eventCode);
		statRequest.setParams(listener);

		AdReporter.report(statRequest);

	}

	
}
