/*
 * Reads an XML document from a stream with an XmlPullParser and collects its entries into a
 * ComponentConfig. The walk acts only on start tags and picks a branch by comparing the tag name
 * with strings from StringDecryptor and XorDecoder. Two locals carry context between tags:
 * currentEntry holds the last component-like entry, and intentFilter holds the last filter, which
 * later action, category and data tags fill in. An error stops the walk, but the partly filled
 * config is still returned and the stream is closed.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only for a null stream; otherwise returns a ComponentConfig even if parsing
     * fails midway, holding whatever was added before the failure.
     */
    public static ComponentConfig parse(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ComponentConfig componentConfig = new ComponentConfig();
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            // The input encoding is a fixed decoded value passed to setInput, not taken from the
            // document's own header.
            newPullParser.setInput(inputStream, StringDecryptor.decryptString(new byte[0], 46));
            int eventType = newPullParser.getEventType();
            ComponentEntry currentEntry = null;
            IntentFilter intentFilter = null;
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG; end tags and text are
            // skipped, so nesting is tracked only through currentEntry and intentFilter, not a
            // stack.
            while (eventType != 1) {
                String name = newPullParser.getName();
                if (eventType == 2) {
                    if (StringDecryptor.decryptString(new byte[]{}, 206).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 42));
                        if (!TextUtils.isEmpty(attributeValue)) {
                            // Every occurrence of a decoded placeholder in the name becomes this
                            // app's package name; an empty or missing name is passed on unchanged.
                            attributeValue = attributeValue.replace(StringDecryptor.decryptString(new byte[]{}, 242), context.getPackageName());
                        }
                        ActivityEntry localActivity = new ActivityEntry(attributeValue);
                        // When Helpers.stringToBoolean, given true as its second argument, yields
                        // false for this attribute, the entry goes to the local list with no
                        // theme; otherwise it is added as an activity and its theme resolved.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 149)), true)) {
                            componentConfig.addLocalActivity(localActivity);
                        } else {
                            componentConfig.addActivity(localActivity);
                            String resourceValue = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 143));
                            String resourceName;
                            int resourceId;
                            // Resolve the resource by the part after the last separator, 0 when absent
                            if (!TextUtils.isEmpty(resourceValue)
                                    && !TextUtils.isEmpty(resourceName = resourceValue.substring(resourceValue.lastIndexOf(XorDecoder.decode(new byte[]{}, 17)) + 1, resourceValue.length()))) {
                                // With no separator, lastIndexOf gives -1 and +1 makes 0, so the
                                // whole value is the name; a value ending in the separator leaves
                                // an empty name and theme 0. getIdentifier also returns 0 when
                                // nothing matches.
                                resourceId = context.getResources().getIdentifier(resourceName, XorDecoder.decode(new byte[]{}, 220), XorDecoder.decode(new byte[]{}, 109));
                            } else {
                                resourceId = 0;
                            }
                            localActivity.setTheme(resourceId);
                        }
                        // Made current so a following filter tag attaches to this activity.
                        currentEntry = localActivity;
                    } else if (StringDecryptor.decryptString(new byte[]{}, 22).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 122));
                        ActivityEntry localActivity = new ActivityEntry(attributeValue);
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 147)), true)) {
                            // When the flag is true the entry is left out of the config but still
                            // becomes currentEntry, so later filters attach to an object nothing
                            // keeps.
                            componentConfig.addUnexportedActivity(localActivity);
                        }
                        currentEntry = localActivity;
                    } else if (XorDecoder.decode(new byte[]{}, 6).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 48));
                        // A plain ComponentEntry, so a filter tag after it creates a filter no
                        // entry owns.
                        ComponentEntry componentEntry = new ComponentEntry(attributeValue);
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 126)), true)) {
                            componentConfig.addComponent(componentEntry);
                        }
                        currentEntry = componentEntry;
                    } else if (StringDecryptor.decryptString(new byte[]{}, 244).equals(name)) {
                        IntentFilter newFilter = new IntentFilter();
                        // After a component, registered component or meta-data tag the new filter
                        // is still made current and collects later tags, but no entry keeps it.
                        if (currentEntry instanceof ActivityEntry) {
                            ((ActivityEntry) currentEntry).addIntentFilter(newFilter);
                        }
                        intentFilter = newFilter;
                    } else if (StringDecryptor.decryptString(new byte[]{}, 69).equals(name)) {
                        // Action, category and data tags write into the last filter created and
                        // expect an earlier filter tag; intentFilter starts as null, and an
                        // exception here ends the walk through the catch below.
                        String attributeValue = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 126));
                        intentFilter.addAction(attributeValue);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 144).equals(name)) {
                        intentFilter.addCategory(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 21)));
                    } else if (XorDecoder.decode(new byte[]{}, 221).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 88));
                        if (!TextUtils.isEmpty(attributeValue)) {
                            // The scheme gets the same package-name substitution as activity
                            // names; empty scheme, authority and path attributes are each skipped
                            // on their own.
                            intentFilter.addDataScheme(attributeValue.replace(XorDecoder.decode(new byte[]{}, 232), context.getPackageName()));
                        }
                        String authority = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 152));
                        if (!TextUtils.isEmpty(authority)) {
                            // A null port means the host matches on any port.
                            intentFilter.addDataAuthority(authority, null);
                        }
                        String path = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 222));
                        if (!TextUtils.isEmpty(path)) {
                            // Type 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                            // exactly.
                            intentFilter.addDataPath(path, 0);
                        }
                    } else if (XorDecoder.decode(new byte[]{}, 60).equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 50));
                        ComponentEntry registeredComponent = new ComponentEntry(attributeValue);
                        // Added with no flag check, unlike the other component branches.
                        componentConfig.addRegisteredComponent(registeredComponent);
                        currentEntry = registeredComponent;
                    } else if (StringDecryptor.decryptString(new byte[]{}, 175).equals(name)) {
                        String metaName = newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 67));
                        String attributeValue = newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 194));
                        // For one specific name the document's value is replaced by a fixed
                        // decoded constant.
                        if (StringDecryptor.decryptString(new byte[]{}, 137).equals(metaName)) {
                            attributeValue = StringDecryptor.decryptString(new byte[]{}, 170);
                        }
                        MetaDataEntry metaDataEntry = new MetaDataEntry(metaName, attributeValue);
                        // With meta-data current, a filter tag right after it is not attached to
                        // the preceding activity.
                        currentEntry = metaDataEntry;
                        componentConfig.addMetaData(metaDataEntry);
                    } else if (XorDecoder.decode(new byte[]{}, 158).equals(name)) {
                        // Permissions, features and security names are kept only when their flag
                        // converts to false; the stored name comes from a second attribute.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 60)), true)) {
                            componentConfig.addPermission(newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 123)));
                        }
                    } else if (XorDecoder.decode(new byte[]{}, 18).equals(name)) {
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 28)), true)) {
                            componentConfig.addFeature(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 35)));
                        }
                    } else if (StringDecryptor.decryptString(new byte[]{}, 71).equals(name) && !Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 205)), true)) {
                        componentConfig.addSecurityName(newPullParser.getAttributeValue(null, XorDecoder.decode(new byte[]{}, 221)));
                    }
                }
                eventType = newPullParser.next();
            }
        } catch (Exception e) {
            // Any exception, parser errors included, is only logged at debug level before the
            // partial config is returned.
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 111), StringDecryptor.decryptString(new byte[]{}, 126), e);
        } finally {
            try {
                // The stream is closed here so the caller need not; a failure to close is ignored.
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return componentConfig;
    }
}
