/*
 * Builds EventRecord objects with the fixed record codes 2020002 or 2020009. Each is given an id,
 * ad info and a parameter map, then handed to EventSender.report.
 */
package app.ads.util;

import app.ad.report.AdInfo;
import app.ad.report.EventListener2;
import app.ad.report.EventRecord;
import app.ad.report.EventSender;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class EventReporter {
	
	public static void reportEvent(long why, int whenBegin, String eventType, 
			AdInfo adInfo) {
		// why becomes the record id and whenBegin its code; eventType goes into the parameters
		// under a single key.
		EventRecord statRequest = new EventRecord(2020002);

		statRequest.setId(why);
		statRequest.setCode(whenBegin);
		statRequest.setAdInfo(adInfo);

		EventListener2 listener = new EventListener2();		
		listener.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112), eventType);
		statRequest.setParams(listener);
		
		EventSender.report(statRequest);
		
	}

	/**
	 * Unlike reportEvent, this never calls setCode: data and eventCode both travel as parameters,
	 * with preformHash as the id.
	 */
	public static void reportEventWithCode(long preformHash, String data, AdInfo adInfo, int eventCode) {
		EventRecord statRequest = new EventRecord(2020009);

		statRequest.setId(preformHash);
		statRequest.setAdInfo(adInfo);

		EventListener2 listener = new EventListener2();
		listener.put(StringDecoder.decode(new byte[]{}, 88), data);
		listener.put(StringDecoder.decode(new byte[]{}, 230), eventCode);
		statRequest.setParams(listener);

		EventSender.report(statRequest);

	}

	
}
