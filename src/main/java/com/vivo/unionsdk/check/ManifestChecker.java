/*
 * Checks the host app's manifest against a component description bundled as an asset and throws if
 * anything does not match. doTask reads that asset into memory and turns it into a ComponentConfig
 * through XmlConfigParser. It gets the app's declared components as a ComponentRegistry from
 * PackageScanner, then runs each check method in turn. Every check appends to the shared errors
 * list instead of stopping early. The finally block always calls reportErrors last, so whatever
 * was collected before an early return is still logged and raised.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ComponentRegistry;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ManifestChecker extends SafetyTask {

    private Context context;
    /**
     * Shared sink for every check in one run; reportErrors turns a non-empty list into a single
     * exception.
     */
    private ArrayList<String> errors = new ArrayList<String>();

    /**
     * Keeps the application context rather than the caller's, so the checker does not hold on to
     * an activity while it runs.
     */
    public ManifestChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Joins all errors, each followed by the same decoded separator, wraps them in a decoded
     * prefix and suffix, and logs the result at info level. It throws only when at least one error
     * was collected.
     */
    private void reportErrors() {
        StringBuilder errorMsgBuilder = new StringBuilder();
        for (String error : errors) {
            errorMsgBuilder.append(error + StringDecoder.decode(new byte[]{}, 233));
        }

        // With no errors the builder is still empty here, so a decoded placeholder is logged
        // instead of an empty body.
        if (TextUtils.isEmpty(errorMsgBuilder.toString())) {
            errorMsgBuilder.append(StringDecoder2.decode(new byte[]{}, 252));
        }

        String msg = StringDecoder2.decode(new byte[]{}, 7) + errorMsgBuilder.toString()
                + StringDecoder2.decode(new byte[]{}, 9);
        LOG.i(StringDecoder2.decode(new byte[]{}, 244), msg);

        // The exception message carries the joined errors but not the placeholder, because that
        // branch only runs when errors is empty.
        if (!errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 87) + errorMsgBuilder.toString()
                    + StringDecoder.decode(new byte[]{}, 148));
        }
    }

    /**
     * Checks that the meta-data entries required by the config are declared in the manifest
     * and, where the config gives a value, that the values are equal.
     */
    private void checkMetaData(ComponentConfig componentConfig, ComponentRegistry componentRegistry) {
        // The config lists the required meta-data names, and the registry holds the manifest's
        // meta-data Bundle.
        ArrayList<MetaDataInfo> metaDataInfoArrayList = componentConfig.getMetaDataList();
        Bundle metaDatas = componentRegistry.getMetaData();

        // Returns before the null test on the Bundle, so a config with no meta-data never reports
        // anything, even when the manifest has none.
        if (metaDataInfoArrayList.isEmpty()) {
            return;
        }

        // Without any manifest meta-data, every required name is reported, each with the same
        // prefix.
        if (metaDatas == null) {
            for (MetaDataInfo metaDataInfo : metaDataInfoArrayList) {
                String name = metaDataInfo.getName();
                errors.add(StringDecoder.decode(new byte[]{}, 139) + name);
            }
        } else {
            for (MetaDataInfo metaDataInfo : metaDataInfoArrayList) {
                String name = metaDataInfo.getName();
                String value = metaDataInfo.getValue();
                String metaDataValue = metaDatas.getString(name);
                // Bundle.getString gives null both for a missing key and for a non-string value,
                // so both cases are reported as missing.
                if (TextUtils.isEmpty(metaDataValue)) {
                    errors.add(StringDecoder.decode(new byte[]{}, 146) + name);
                } else if (!TextUtils.isEmpty(value)) {
                    if (!value.equals(metaDataValue)) {
                        errors.add(StringDecoder.decode(new byte[]{}, 64) + name);
                    }
                }
            }

        }
    }

    /**
     * Checks that the services required by the config are declared in the manifest.
     */
    private void checkServicesPresent(ComponentConfig componentConfig, ComponentRegistry componentRegistry) {
        // Services are matched by exact name lookup in the registry's service map, and only
        // absence counts as an error.
        Map<String, ComponentInfo> serviceMap = componentRegistry.getServiceMap();

        ArrayList<ComponentInfo> services = componentConfig.getServices();
        for (ComponentInfo info : services) {
            String name = info.getName();
            ComponentInfo entry = serviceMap.get(name);
            if (entry == null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 93) + name);
            }
        }
    }

    /**
     * Checks that the receivers listed in the config are not declared in the manifest.
     */
    private void checkReceiversAbsent(ComponentConfig componentConfig, ComponentRegistry componentRegistry) {
        // This is the reverse of the service check: any config receiver name that is found in the
        // manifest's receiver map is reported.
        Map<String, ComponentInfo> receiverMap = componentRegistry.getReceiverMap();
        ArrayList<ComponentInfo> recs = componentConfig.getReceivers();
        for (ComponentInfo info : recs) {

            String name = info.getName();
            ComponentInfo entry = receiverMap.get(name);
            if (entry != null) {
                errors.add(StringDecoder.decode(new byte[]{}, 79) + name);
            }
        }
    }

    /**
     * Checks that the providers listed in the config are not declared in the manifest.
     */
    private void checkProvidersAbsent(ComponentConfig componentConfig, ComponentRegistry componentRegistry) {

        // The config's provider entries are looked up by name, and a provider that is present in
        // the manifest is reported.
        Map<String, ActivityEntry> providerEntryMap = componentRegistry.getProviderEntryMap();
        ArrayList<ActivityEntry> providers = componentConfig.getProviderEntries();
        for (ActivityEntry entry : providers) {
            String name = entry.getName();
            ActivityEntry e = providerEntryMap.get(name);
            if (e != null) {
                errors.add(StringDecoder.decode(new byte[]{}, 237) + name);
            }
        }
    }

    @Override
    public void doTask() {

        // The asset stream is kept outside the inner try blocks so the outer finally can close it
        // on every path.
        InputStream modelInputStream = null;
        try {
            try {
                modelInputStream = context.getAssets().open(StringDecoder2.decode(new byte[]{}, 150));
            } catch (IOException ioe) {
                LOG.e(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 128), ioe);
            }
            // A failed open is only logged by the catch, so a null stream here is what turns it
            // into a reported error.
            if (modelInputStream == null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 78));
                return;
            }

            byte[] modelBytes = null;
            try {
                // The whole asset is buffered, so the parser works on an in-memory copy.
                modelBytes = readStream(modelInputStream);
            } catch (IOException ioe) {
                LOG.e(StringDecoder2.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 125), ioe);
            }
            // Unlike the other early returns, an unreadable asset is only logged and adds no
            // error, so reportErrors will not throw for it.
            if (modelBytes == null) {
                LOG.e(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 38));
                return;
            }
            ComponentConfig componentConfig = null;
            componentConfig = XmlConfigParser.parse(context, new ByteArrayInputStream(modelBytes));

            if (componentConfig == null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 151));
                return;
            }

            // The config must parse before the package is scanned, because a null config or
            // registry ends the run with one recorded error.
            final ComponentRegistry componentRegistry = PackageScanner.scanPackage(context);
            if (componentRegistry == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 43));
                return;
            }

            // The order of the checks only sets the order of the messages. Each check reads config
            // and registry and writes only to errors.
            checkProviders(componentConfig, componentRegistry);
            checkReceiversAbsent(componentConfig, componentRegistry);
            checkProvidersAbsent(componentConfig, componentRegistry);
            checkServicesPresent(componentConfig, componentRegistry);
            checkMetaData(componentConfig, componentRegistry);

            checkOutwardConfig();

            checkResourceIdentifiers(componentConfig);
        } finally {
            // reportErrors runs after the stream is closed. If it throws here, the thrown
            // exception is what the caller of doTask sees.
            FileUtils.closeQuietly(modelInputStream);
            reportErrors();
        }
    }

    /**
     * Checks the activities required by the config against the manifest (theme and intent
     * filters) and that the activities excluded by the config are not declared.
     */
    private void checkProviders(ComponentConfig componentConfig, ComponentRegistry componentRegistry) {
        // The config's activity list names activities that must exist, and its receiver-entry list
        // names ones that must not. Both are looked up in the manifest's activity map.
        ArrayList<ActivityEntry> activityEntrys = componentConfig.getActivities();
        ArrayList<ActivityEntry> recs = componentConfig.getReceiverEntries();

        Map<String, ActivityEntry> activityMap = componentRegistry.getActivityMap();
        for (ActivityEntry info : activityEntrys) {

            String name = info.getName();
            ActivityEntry entry = activityMap.get(name);
            if (entry == null) {
                errors.add(StringDecoder.decode(new byte[]{}, 42) + name);
            } else {
                // The theme is compared with !=. Intent filters are only compared when the themes
                // agree, so one activity gets at most one of these two errors.
                if (info.getTheme() != entry.getTheme()) {
                    errors.add(StringDecoder.decode(new byte[]{}, 244) + name);
                } else {
                    compareIntentFilters(info.getIntentFilters(), entry.getIntentFilters(), name);
                }

            }
        }

        // Config entries in this second list are errors when an activity of that name is declared.
        for (ActivityEntry info : recs) {
            String name = info.getName();
            ActivityEntry entry = activityMap.get(name);
            if (entry != null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 43) + name);
            }
        }
    }

    /**
     * Only for outward builds: reads a JSON asset and checks a nested value in it.
     */
    private void checkOutwardConfig() {
        // The whole check is skipped unless MiitHelper.isOutward() is true.
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(StringDecoder2.decode(new byte[]{}, 108));
            if (is == null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 254));
                return;
            }
            // Lines are read with the platform default charset and joined without newlines before
            // being parsed as a single JSON object.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            JSONObject jsonObject = new JSONObject(sb.toString());
            String outerValue = JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 49));
            if (!TextUtils.isEmpty(outerValue)) {
                // Each level stores its child as a JSON string, not a nested object, so every
                // value is parsed again with new JSONObject.
                String middleValue = JsonParser.getString(new JSONObject(outerValue),
                        StringDecoder.decode(new byte[]{}, 27));
                if (!TextUtils.isEmpty(middleValue)) {
                    String innerValue = JsonParser.getString(new JSONObject(middleValue),
                            StringDecoder2.decode(new byte[]{}, 223));
                    if (!TextUtils.isEmpty(innerValue)) {
                        // The method returns without an error only when the innermost value is
                        // non-empty and differs from the decoded constant. An empty value at any
                        // level, or that exact constant, falls through to the error below.
                        if (!innerValue.equals(StringDecoder2.decode(new byte[]{}, 95))) {
                            return;
                        }
                    }
                }
            }
            errors.add(StringDecoder.decode(new byte[]{}, 139));
        } catch (IOException e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 161), e);
            // The stream is still null only if open itself threw, so only that IOException adds an
            // error. Read failures are just logged.
            if (is == null) {
                errors.add(StringDecoder2.decode(new byte[]{}, 168));
            }
        } catch (JSONException e) {
            // Malformed JSON at any level is logged and adds no error.
            LOG.e(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 251), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored on close
                }
            }
        }
    }

    /**
     * Reports resource names from the config that already exist in the app's own resources.
     */
    private void checkResourceIdentifiers(ComponentConfig componentConfig) {
        // The config gives three groups of resource names, each checked under its own decoded
        // resource type within the app's own package.
        ArrayList<String> firstNames = componentConfig.getFirstResourceNames();
        ArrayList<String> secondNames = componentConfig.getSecondResourceNames();
        ArrayList<String> thirdNames = componentConfig.getThirdResourceNames();

        for (String name : firstNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no such resource exists, so a positive id means the app
            // already defines this name and it is reported.
            if (resources.getIdentifier(name, StringDecoder2.decode(new byte[]{}, 140), packageName) > 0) {
                errors.add(StringDecoder.decode(new byte[]{}, 103) + name);
            }
        }

        for (String name : secondNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            if (resources.getIdentifier(name, StringDecoder.decode(new byte[]{}, 203), packageName) > 0) {
                errors.add(StringDecoder2.decode(new byte[]{}, 211) + name);
            }
        }

        for (String name : thirdNames) {
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            if (resources.getIdentifier(name, StringDecoder.decode(new byte[]{}, 149), packageName) > 0) {
                errors.add(StringDecoder2.decode(new byte[]{}, 208) + name);
            }
        }
    }

    /**
     * Reports the activity once when the config's filters and the manifest's filters cannot be
     * paired up. The two local lists hold the leftovers on each side.
     */
    private void compareIntentFilters(ArrayList<IntentFilter> readIntentFilters,
            ArrayList<IntentFilter> manifestIntentFilters, String name) {

        final ArrayList<IntentFilter> manifestLocalIntentFilters = new ArrayList<IntentFilter>();
        final ArrayList<IntentFilter> readLocalIntentFilters = new ArrayList<IntentFilter>();
        boolean found = false;
        int readSize = 0;
        int manifestSize = 0;

        readSize = readIntentFilters.size();
        manifestSize = manifestIntentFilters.size();

        // If the config lists no filters, every manifest filter is left over, and the reverse also
        // holds. When both are empty no error is added.
        if (readSize == 0) {
            manifestLocalIntentFilters.addAll(manifestIntentFilters);
        } else if (manifestSize == 0) {
            readLocalIntentFilters.addAll(readIntentFilters);
        } else {
            readLocalIntentFilters.addAll(readIntentFilters);
            manifestLocalIntentFilters.addAll(manifestIntentFilters);

            // Each config filter is compared with every manifest filter. Each manifest filter it
            // matches is removed from the leftovers, and the config filter itself is removed once
            // if it matched anything.
            for (int i = 0; i < readSize; i++) {
                found = false;
                IntentFilter intentFilter = readIntentFilters.get(i);
                for (int j = 0; j < manifestSize; j++) {
                    IntentFilter intentFilterManifest = manifestIntentFilters.get(j);

                    if (filtersMatch(intentFilter, intentFilterManifest)) {
                        found = true;
                        manifestLocalIntentFilters.remove(intentFilterManifest);
                    }

                }
                // For example, config filters [A, B] against manifest filters [A'] where only A
                // matches A': A and A' are removed, B stays, and one error is added.
                if (found) {
                    readLocalIntentFilters.remove(intentFilter);
                }
            }
        }

        // A leftover on either side, whether unmatched in the config or extra in the manifest,
        // produces the single filter error for this activity.
        if (readLocalIntentFilters.size() > 0 || manifestLocalIntentFilters.size() > 0) {
            errors.add(StringDecoder.decode(new byte[]{}, 173) + name);
        }
    }

    /**
     * Two filters match only when all five parts (actions, categories, schemes, hosts and paths)
     * pass filterPartMatches. It stops at the first part that fails.
     */
    private boolean filtersMatch(IntentFilter one, IntentFilter two) {
        if (!filterPartMatches(one, two, 0)) {
            return false;
        }
        if (!filterPartMatches(one, two, 1)) {
            return false;
        }
        if (!filterPartMatches(one, two, 2)) {
            return false;
        }
        if (!filterPartMatches(one, two, 3)) {
            return false;
        }
        if (!filterPartMatches(one, two, 4)) {
            return false;
        }
        return true;
    }

    /**
     * Compares one part of two filters: 0 actions, 1 categories, 2 schemes, 3 authority hosts, 4 paths.
     */
    private boolean filterPartMatches(IntentFilter one, IntentFilter two, int ftype) {

        // An ftype outside 0 to 4 leaves both counts at zero, so that part always matches.
        int nO = 0, nT = 0;
        int i = 0;
        String sO = null, sT = null;
        if (ftype == 0) {
            nO = one.countActions();
            nT = two.countActions();
        } else if (ftype == 1) {
            nO = one.countCategories();
            nT = two.countCategories();
        } else if (ftype == 2) {
            nO = one.countDataSchemes();
            nT = two.countDataSchemes();
        } else if (ftype == 3) {
            nO = one.countDataAuthorities();
            nT = two.countDataAuthorities();
        } else if (ftype == 4) {
            nO = one.countDataPaths();
            nT = two.countDataPaths();
        }
        // Equal counts are required first. After that, each entry of one only has to equal some
        // entry of two, so order does not matter: {MAIN, VIEW} matches {VIEW, MAIN}.
        if (nO != nT) {
            return false;
        }

        for (i = 0; i < nO; i++) {
            boolean found = false;
            for (int j = 0; j < nT; j++) {
                if (ftype == 0) {
                    sO = one.getAction(i);
                    sT = two.getAction(j);
                } else if (ftype == 1) {
                    sO = one.getCategory(i);
                    sT = two.getCategory(j);
                } else if (ftype == 2) {
                    sO = one.getDataScheme(i);
                    sT = two.getDataScheme(j);
                } else if (ftype == 3) {
                    // For authorities only the host strings are compared, and for paths only the
                    // pattern strings from getPath. Ports and pattern types are not checked.
                    sO = one.getDataAuthority(i).getHost();
                    sT = two.getDataAuthority(j).getHost();
                } else if (ftype == 4) {
                    sO = one.getDataPath(i).getPath();
                    sT = two.getDataPath(j).getPath();
                }
                // sO.equals is called on the value from the first filter, so it relies on that
                // getter returning a non-null string.
                if (sO.equals(sT)) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads until read returns -1, copying 4096 bytes at a time into a growing buffer. The stream
     * is left open for the caller to close.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[4096];

        while ((nRead = inputStream.read(data)) != -1) {
            buffer.write(data, 0, nRead);
        }

        return buffer.toByteArray();
    }
}
