/*
 * Holds show and click switches plus an interval read from JSON; each switch counts as on only
 * when its stored value is exactly 1.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdSwitchConfig implements Serializable {
	private int showFlag;
	private int clickFlag;
	private int intervalSec;

	public AdSwitchConfig(JSONObject jo) {
		showFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 182), jo, 0);
		// The interval falls back to 1 while both flags fall back to 0, so an empty object yields
		// both switches off.
		intervalSec = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 182), jo, 1);
		clickFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 198), jo, 0);
	}

	public int getIntervalSec() {
		return intervalSec;
	}

	public boolean isClickEnabled() {
		return clickFlag == 1;
	}

	public boolean isShowEnabled() {
		return showFlag == 1;
	}
}
