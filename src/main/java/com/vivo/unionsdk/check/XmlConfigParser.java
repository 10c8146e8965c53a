/*
 * Reads an XML stream with a pull parser and builds a ComponentConfig from it. Each recognised
 * start tag becomes an activity entry, a component, a meta-data entry, a part of an intent filter,
 * or a bare name, and is added to the primary, secondary or tertiary groups of the config.
 * componentInfo and filter carry the most recent component and intent filter across events, so
 * filter and data child tags attach to whatever element opened before them. Parse errors are
 * logged and the partly filled config is still returned, and the stream is closed once parsing
 * starts.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.xmlpull.v1.XmlPullParser;

public class XmlConfigParser {
	/**
	 * Returns null only when the stream is null. Otherwise it returns a config, which may be empty
	 * or partial if an exception stops the loop. The caller's stream is closed here, so it must
	 * not be reused.
	 */
	public static ComponentConfig parse(Context context, InputStream in) {
		if (in == null) {
			return null;
		}
		ComponentConfig modle = new ComponentConfig();
		// Holds the last component or meta-data created; a later filter tag checks it to decide
		// whether the new filter is attached to an entry.
		ComponentInfo componentInfo = null;
		// Holds the current intent filter; action, category and data tags add to it, so they rely
		// on a filter tag having opened earlier.
		IntentFilter filter = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			// The encoding name passed to the parser is produced by the decoder at runtime.
			xmlParser.setInput(in, StringDecoder2.decodeAndDecrypt(new byte[]{}, 117));
			int event = xmlParser.getEventType();
			// Only START_TAG events do any work; end tags and text fall to the default branch.
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = xmlParser.getName();
				switch (event) {
					case XmlPullParser.START_TAG: {
						if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 127).equals(name)) {
							String entryName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 135));
							if (!TextUtils.isEmpty(entryName)) {
								// A placeholder in the name is replaced with this app's package
								// name, so one config can serve any host app.
								entryName = entryName.replace(StringDecoder2.decodeAndDecrypt(new byte[]{}, 169), context.getPackageName());
							}
							ActivityEntry entry = new ActivityEntry(entryName);
							componentInfo = entry;
							// The flag attribute is read with a default of true. A false value
							// sends the entry to the secondary group; otherwise it goes to primary
							// and gets a resource id.
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 236)), true);
							if (!flag) {
								modle.addSecondary(entry);
							} else {
								modle.addPrimary(entry);
								String resName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 179));
								// resId stays 0 when the attribute is missing or empty.
								int resId = 0;
								if (!TextUtils.isEmpty(resName)) {
									// only the part after the last separator is looked up as a resource name
									resName = resName.substring(resName.lastIndexOf(StringDecoder2.decodeAndDecrypt(new byte[]{}, 248)) + 1, resName.length());
									// With no separator, lastIndexOf gives -1 and the substring
									// starts at 0, so the whole value is used. A value ending in
									// the separator leaves an empty name, and resId stays 0.
									if (!TextUtils.isEmpty(resName)) {
										resId = context.getResources().getIdentifier(resName, StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decodeAndDecrypt(new byte[]{}, 34));
									}
								}
								entry.setResourceId(resId);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 104).equals(name)) {
							String entryName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 64));
							// Unlike the first branch, the name is used as given, without package
							// substitution. Only a false flag records it, in the tertiary group.
							ActivityEntry entry = new ActivityEntry(entryName);
							componentInfo = entry;
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 50)), true);
							if (!flag) {
								modle.addTertiary(entry);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 211).equals(name)) {
							String componentName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 127));
							ComponentInfo componentInfo2 = new ComponentInfo(componentName);
							componentInfo = componentInfo2;
							// Here a false flag adds the component to primary. A true flag leaves
							// it unrecorded, though it still becomes componentInfo.
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 17)), true);
							if (!flag) {
								modle.addPrimary(componentInfo2);
							}
						} else if (StringDecoder.decode(new byte[]{}, 250).equals(name)) {
							filter = new IntentFilter();
							// Only activity entries keep filters. After a component or meta-data
							// tag, the filter is built but held only in the local variable.
							if (componentInfo instanceof ActivityEntry) {
								((ActivityEntry) componentInfo).addIntentFilter(filter);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 249).equals(name)) {
							filter.addAction(xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 95)));
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 6).equals(name)) {
							filter.addCategory(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 126)));
						} else if (StringDecoder.decode(new byte[]{}, 110).equals(name)) {
							String scheme = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 92));
							if (!TextUtils.isEmpty(scheme)) {
								// The scheme gets the same package-name substitution. The host is
								// added with no port, and the path is matched literally.
								scheme = scheme.replace(StringDecoder.decode(new byte[]{}, 83), context.getPackageName());
								filter.addDataScheme(scheme);
							}
							String host = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));
							if (!TextUtils.isEmpty(host)) {
								filter.addDataAuthority(host, null);
							}
							String path = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 232));
							if (!TextUtils.isEmpty(path)) {
								filter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 214).equals(name)) {
							String componentName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 114));
							ComponentInfo componentInfo2 = new ComponentInfo(componentName);
							componentInfo = componentInfo2;
							// Always added to secondary, with no flag check.
							modle.addSecondary(componentInfo2);
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 117).equals(name)) {
							String key = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 6));
							String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 167));
							// For one specific key, the value from the XML is ignored and replaced
							// by a fixed decoded value.
							if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 97).equals(key)) {
								value = StringDecoder2.decodeAndDecrypt(new byte[]{}, 67);
							}
							
							MetaDataInfo metaData = new MetaDataInfo(key, value);
							// Meta-data also becomes componentInfo, so a following filter tag is
							// not attached to any entry.
							componentInfo = metaData;
							modle.addPrimary(metaData);
						} else if (StringDecoder.decode(new byte[]{}, 192).equals(name)) {
							// Each of the three name-only tags records its name only when its flag
							// is false. Each writes to its own primary, secondary or tertiary name
							// list.
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 60)), true);
							if (!flag) {
								String entryName = xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 43));
								modle.addPrimaryName(entryName);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 158).equals(name)) {
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 58)), true);
							if (!flag) {
								String entryName = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 73));
								modle.addSecondaryName(entryName);
							}
						} else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 41).equals(name)) {
							boolean flag = Helpers.stringToBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 207)), true);
							if (!flag) {
								modle.addTertiaryName(xmlParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 242)));
							}
						}
						break;
					}
					default:
						break;
				}
				// Advances to the next event; the loop ends at END_DOCUMENT.
				event = xmlParser.next();
			}
		} catch (Exception e) {
			// Any exception, including XML or resource errors, ends parsing here. Entries added
			// before it stay in the config.
			LOG.d(StringDecoder.decode(new byte[]{}, 211), StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), e);
		} finally {
			if (in != null) {
				try {
					// A failure to close is ignored, so it cannot replace the result.
					in.close();
				} catch (IOException e) {}
			}
		}
		return modle;
	}
}
