/*
 * Compares a component configuration read from an app asset against the app's installed manifest
 * data and resources, and collects every mismatch as a text entry in the shared errors list.
 * doTask reads the asset fully into memory, parses it with ManifestParser into a ComponentConfig,
 * reads ManifestData with PackageInfoReader, then runs the check methods one after another. Each
 * check only appends to errors and none stops the others. In the finally block throwIfErrors logs
 * the combined result and throws IllegalArgumentException if anything was recorded, so early
 * returns that add an error still end in an exception.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.unionsdk.ManifestData;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源中的文件校验器
 */
public class AssetConfigChecker extends SafetyTask {

    /**
     * Holds the application context taken in the constructor, not the context passed in; every
     * asset, resource and package lookup goes through it.
     */
    private Context appContext;

    /**
     * 所有错误
     */
    private ArrayList<String> errors = new ArrayList<>();

    /**
     * The context must not be null, because getApplicationContext is called on it at once.
     */
    public AssetConfigChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Joins all errors, each followed by the same separator text, and logs the result at info
     * level every time. It throws only when errors is non-empty, using a header and footer that
     * differ from the logged prefix and suffix. For example, errors "x" and "y" give sb = x + sep
     * + y + sep.
     */
    private void throwIfErrors() {
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {

            sb.append(error + StringDecryptor.decryptString(new byte[]{}, 138));
        }
        // Reached with an empty builder when nothing was appended; a fallback text is added so the
        // log line still carries a body.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(XorDecoder.decode(new byte[]{}, 109));
        }

        String messagePrefix =  XorDecoder.decode(new byte[]{}, 249);

        String message = messagePrefix + sb.toString() + StringDecryptor.decryptString(new byte[]{}, 5);

        LOG.i(XorDecoder.decode(new byte[]{}, 53), message);
        // The throw depends on the list, not on the builder, so the fallback text from above never
        // causes an exception.
        if (!errors.isEmpty()) {
            String lineHeader = StringDecryptor.decryptString(new byte[]{}, 219);
            String lineFooter = XorDecoder.decode(new byte[]{}, 77);

            message = lineHeader + sb.toString() + lineFooter;
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * With no configured entries nothing is checked, even if the manifest has no meta-data. A
     * configured entry with an empty value only has to be present, while a non-empty value must
     * equal the manifest string exactly. Example: config value "" against manifest "a" passes, but
     * config "b" against manifest "a" adds a mismatch error.
     */
    private void checkMetaData(ComponentConfig componentConfig, ManifestData manifestData) {
        ArrayList<MetaDataEntry> metaDataEntries = componentConfig.getMetaDataEntries();
        Bundle metaData = manifestData.getMetaData();

        if (metaDataEntries.isEmpty()) {
            return;
        }

        // With no meta-data Bundle at all, every configured name is reported as missing and the
        // per-entry comparison is skipped.
        if (metaData == null) {
            for (MetaDataEntry entry : metaDataEntries) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 197) + entry.getName());
            }
            return;
        }

        for (MetaDataEntry configEntry : metaDataEntries) {
            String name = configEntry.getName();
            String value = configEntry.getValue();

            // Bundle.getString yields null for a key that is absent or whose value is not a
            // String, so a non-string meta-data value is reported the same way as a missing one.
            String metaDataValue = metaData.getString(name);
            if (TextUtils.isEmpty(metaDataValue)) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 73) + name);
            } else if (!TextUtils.isEmpty(value)) {
                if (!value.equals(metaDataValue)) {
                    errors.add(StringDecryptor.decryptString(new byte[]{}, 110) + name);
                }
            }
        }
    }

    /**
     * Records an error for each configured service name that has no key in the manifest service
     * map; lookup is by exact name.
     */
    private void checkServices(ComponentConfig componentConfig, ManifestData manifestData) {
        Map<String, ComponentEntry> serviceMap = manifestData.getServiceMap();
        ArrayList<ComponentEntry> services  = componentConfig.getServices();

        for (ComponentEntry entry : services) {
            String name = entry.getName();

            ComponentEntry componentEntry = serviceMap.get(name);
            if (componentEntry == null) {
                errors.add(XorDecoder.decode(new byte[]{}, 132) + name);
            }
        }
    }

    /**
     * Here the rule is the reverse of checkServices: an error is recorded for each configured
     * activity name that is found in the manifest activity map.
     */
    private void checkActivities(ComponentConfig componentConfig, ManifestData manifestData) {
        Map<String, ActivityEntry> activityMap = manifestData.getActivityMap();
        ArrayList<ActivityEntry> activities  = componentConfig.getActivities();

        for (ActivityEntry entry : activities) {
            String name = entry.getName();

            ActivityEntry activityEntry = activityMap.get(name);
            if (activityEntry != null) {
                errors.add(XorDecoder.decode(new byte[]{}, 40) + name);
            }
        }
    }

    /**
     * As with activities, a configured provider name that is present in the manifest provider map
     * is what gets recorded as an error.
     */
    private void checkProviders(ComponentConfig componentConfig, ManifestData manifestData) {
        Map<String, ComponentEntry> providerMap = manifestData.getProviderMap();
        ArrayList<ComponentEntry> providers = componentConfig.getProviders();

        for (ComponentEntry entry : providers) {
            String name = entry.getName();

            ComponentEntry providerEntry = providerMap.get(name);
            if (providerEntry != null) {
                errors.add(XorDecoder.decode(new byte[]{}, 41) + name);
            }
        }
    }

    /**
     * Entry point overriding SafetyTask; it runs setup steps, stops at the first one that fails,
     * and otherwise runs every check in sequence.
     */
    @Override
    public void doTask() {
        InputStream is = null;
        try {
            // An IOException while opening leaves is null; it is only logged here and then
            // reported as an error by the null check below.
            try {
                is = appContext.getAssets().open(XorDecoder.decode(new byte[]{}, 42));
            } catch (IOException e) {
                LOG.e(XorDecoder.decode(new byte[]{}, 210),
                        XorDecoder.decode(new byte[]{}, 77), e);
            }

            //没有文件直接return
            if (is == null){
                errors.add(XorDecoder.decode(new byte[]{}, 208));
                return;
            }

            //文件byte[]
            byte[] assetConfigFile = null;
            try {
                // The whole asset is read into memory so the parser gets its own
                // ByteArrayInputStream, independent of the asset stream that is closed in finally.
                assetConfigFile = readAllBytes(is);
            } catch (IOException e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 159),
                        StringDecryptor.decryptString(new byte[]{}, 213), e);
            }

            // Only an IOException during the read leads here; this path logs but adds no error, so
            // on its own it does not make throwIfErrors throw.
            if (assetConfigFile == null){
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 191),
                        StringDecryptor.decryptString(new byte[]{}, 195));
                return;
            }

            // A null parse result is recorded as an error and ends the task before any manifest
            // data is read.
            ComponentConfig componentConfig = ManifestParser.parse(appContext, new ByteArrayInputStream(assetConfigFile));
            if (componentConfig == null){
                errors.add(StringDecryptor.decryptString(new byte[]{}, 3));
                return;
            }

            ManifestData manifestData = PackageInfoReader.readPackage(appContext);
            if (manifestData == null){
                errors.add(XorDecoder.decode(new byte[]{}, 213));
                return;
            }

            //4大组件校验
            checkPermissions(componentConfig,manifestData);
            // From here each check appends to errors independently, so all mismatches across
            // providers, activities, services, meta-data, privacy config and resource ids are
            // reported together.
            checkProviders(componentConfig,manifestData);
            checkActivities(componentConfig,manifestData);
            checkServices(componentConfig,manifestData);

            //meta校验
            checkMetaData(componentConfig,manifestData);

            //输外隐私合规校验
            checkPrivacyConfig();

            //校验ResourceId
            checkResourceIds(componentConfig);

        } finally {
            // Runs after every return path above; throwIfErrors in finally also replaces any
            // exception escaping the try block if it throws itself.
            FileUtils.closeQuietly(is);
            throwIfErrors();
        }
    }

    /**
     * Checks configured activity aliases and receivers, both against the manifest activity-alias
     * map. For an alias, being missing or having a different theme adds one error and skips the
     * intent-filter step, so each alias reaches checkIntentFilters only when name and theme agree.
     */
    private void checkPermissions(ComponentConfig componentConfig, ManifestData manifestData) {

        ArrayList<ActivityEntry> componentConfigActivityAlias = componentConfig.getActivityAliases();
        ArrayList<ActivityEntry> componentConfigReceivers = componentConfig.getReceivers();
        Map<String, ActivityEntry> activityAliasMap = manifestData.getActivityAliasMap();

        for (ActivityEntry entry : componentConfigActivityAlias) {
            String name = entry.getName();
            ActivityEntry activityEntry = activityAliasMap.get(name);

            if (null == activityEntry) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 247) + name);
                continue;
            }

            int componentTheme = entry.getTheme();
            int manifestTheme = activityEntry.getTheme();
            if (componentTheme != manifestTheme) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 123) + name);
                continue;
            }

            checkIntentFilters(entry.getIntentFilters(), activityEntry.getIntentFilters(), name);
        }

        // For receivers the rule is reversed: a configured receiver name found in the alias map is
        // recorded as an error.
        for (ActivityEntry entry : componentConfigReceivers) {
            String name = entry.getName();
            ActivityEntry activityEntry = activityAliasMap.get(name);

            if (null != activityEntry) {
                errors.add(XorDecoder.decode(new byte[]{}, 178) + name);
            }
        }

    }

    /**
     * Runs only when MiitHelper.isOutward() is true. The asset is read line by line and the lines
     * are joined without separators before JSON parsing. It passes only if a three-level lookup
     * (section, sub-section, flag) finds a non-empty flag that differs from one fixed text; an
     * empty value at any level falls through to the error below.
     */
    private void checkPrivacyConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream privacyInputStream = null;
        try {
            privacyInputStream = appContext.getAssets().open(StringDecryptor.decryptString(new byte[]{}, 49));

            if (null == privacyInputStream) {
                errors.add(XorDecoder.decode(new byte[]{}, 63));
                return;
            }

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(privacyInputStream));

            StringBuilder contentBuilder = new StringBuilder();
            String line;

            // Lines are appended without newline characters, which is harmless for JSON but would
            // join tokens split across lines.
            while ((line = bufferedReader.readLine()) != null) {
                contentBuilder.append(line);
            }

            String privacyConfig = contentBuilder.toString();
            JSONObject json = new JSONObject(privacyConfig);
            String section = JsonParser.getString(json, XorDecoder.decode(new byte[]{}, 55));
            if (!TextUtils.isEmpty(section)) {
                JSONObject sectionJson = new JSONObject(section);
                String subSection = JsonParser.getString(sectionJson, XorDecoder.decode(new byte[]{}, 155));
                if (!TextUtils.isEmpty(subSection)) {
                    JSONObject subSectionJson = new JSONObject(subSection);
                    String flag = JsonParser.getString(subSectionJson, StringDecryptor.decryptString(new byte[]{}, 241));
                    if (!TextUtils.isEmpty(flag) && !flag.equals(StringDecryptor.decryptString(new byte[]{}, 130))) {
                        return;
                    }
                }
            }

            // Reached when any nesting level is empty or the flag equals the fixed text.
            errors.add(StringDecryptor.decryptString(new byte[]{}, 43));
        } catch (IOException e) {
            // An error is recorded only when opening failed; a read failure after a successful
            // open is just logged.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 88), XorDecoder.decode(new byte[]{}, 100), e);
            if (null == privacyInputStream) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 106));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged only and adds no error, so it does not by itself cause the
            // final exception.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 29), StringDecryptor.decryptString(new byte[]{}, 147), e);
        } finally {
            if (null != privacyInputStream) {
                try {
                    // Failure to close is ignored, since the outcome of the check is already
                    // decided.
                    privacyInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Treats both lists as unordered sets. Copies of both are made, and every manifest filter
     * matching a configured filter is removed, as is each configured filter that matched at least
     * one. Anything left on either side gives one error. Example: config [A], manifest [A2, B]
     * where only A matches A2 leaves [B], so an error is added.
     */
    private void checkIntentFilters(ArrayList<IntentFilter> componentIntentFilters,
            ArrayList<IntentFilter> manifestIntentFilters, String name) {
        ArrayList<IntentFilter> remainManifestFilters = new ArrayList<>();
        ArrayList<IntentFilter> remainComponentFilters = new ArrayList<>();

        int componentSize = componentIntentFilters.size();
        int manifestSize = manifestIntentFilters.size();

        // When one side is empty, everything on the other side remains, so no error is added only
        // when both lists are empty.
        if (0 == componentSize) {
            remainManifestFilters.addAll(manifestIntentFilters);
        } else if (0 == manifestSize) {
            remainComponentFilters.addAll(componentIntentFilters);
        } else {
            remainComponentFilters.addAll(componentIntentFilters);
            remainManifestFilters.addAll(manifestIntentFilters);

            for (int i = 0; i < componentSize; i++) {
                IntentFilter componentFilter = componentIntentFilters.get(i);

                boolean componentFilterMatched = false;
                for (int j = 0; j < manifestSize; j++) {
                    IntentFilter manifestFilter = manifestIntentFilters.get(j);
                    if (filtersMatch(componentFilter, manifestFilter)) {
                        componentFilterMatched = true;
                        // Removal is by equals, so it drops the same IntentFilter object taken
                        // from the manifest list.
                        remainManifestFilters.remove(manifestFilter);
                    }
                }

                if (componentFilterMatched) {
                    remainComponentFilters.remove(componentFilter);
                }
            }
        }

        if (remainManifestFilters.size() > 0 || remainComponentFilters.size() > 0) {
            errors.add(StringDecryptor.decryptString(new byte[]{}, 153) + name);
        }
    }

    /**
     * Two filters match only if all five parts agree, checked in order: actions, categories, data
     * schemes, authorities, data paths; the first differing part ends the check.
     */
    private boolean filtersMatch(IntentFilter filter1, IntentFilter filter2) {

        if (!filterPartMatches(filter1, filter2, 0)) {
            return false;
        }

        if (!filterPartMatches(filter1, filter2, 1)) {
            return false;
        }

        if (!filterPartMatches(filter1, filter2, 2)) {
            return false;
        }

        if (!filterPartMatches(filter1, filter2, 3)) {
            return false;
        }

        if (!filterPartMatches(filter1, filter2, 4)) {
            return false;
        }

        return true;
    }

    /**
     * Counts for the selected part must be equal, then each value of filter1 must equal at least
     * one value of filter2. Any part number outside 0 to 4 leaves both counts at 0, which returns
     * true.
     */
    private boolean filterPartMatches(IntentFilter filter1, IntentFilter filter2, int part) {
        int part1Size = 0;
        int part2Size = 0;
        String value1 = null;
        String value2 = null;
        if (0 == part) {
            part1Size = filter1.countActions();
            part2Size = filter2.countActions();
        } else if (1 == part) {
            part1Size = filter1.countCategories();
            part2Size = filter2.countCategories();
        } else if (2 == part) {
            part1Size = filter1.countDataSchemes();
            part2Size = filter2.countDataSchemes();
        } else if (3 == part) {
            part1Size = filter1.countDataAuthorities();
            part2Size = filter2.countDataAuthorities();
        } else if (4 == part) {
            part1Size = filter1.countDataPaths();
            part2Size = filter2.countDataPaths();
        }

        if (part1Size != part2Size) {
            return false;
        }

        for (int i = 0; i < part1Size; i++) {
            boolean partMatched = false;
            for (int j = 0; j < part2Size; j++) {
                if (0 == part) {
                    value1 = filter1.getAction(i);
                    value2 = filter2.getAction(j);
                } else if (1 == part) {
                    value1 = filter1.getCategory(i);
                    value2 = filter2.getCategory(j);
                } else if (2 == part) {
                    value1 = filter1.getDataScheme(i);
                    value2 = filter2.getDataScheme(j);
                } else if (3 == part) {
                    // Authorities are compared by host only, so two authorities with the same host
                    // and different ports count as equal.
                    value1 = filter1.getDataAuthority(i).getHost();
                    value2 = filter2.getDataAuthority(j).getHost();
                } else if (4 == part) {
                    // Paths are compared by their path string only; the path match type is not
                    // part of the comparison.
                    value1 = filter1.getDataPath(i).getPath();
                    value2 = filter2.getDataPath(j).getPath();
                }

                if (value1.equals(value2)) {
                    partMatched = true;
                }
            }
            if (!partMatched) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读取流中的数据
     *
     * @param inputStream 输入流
     * @return byte字节数组
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Reads in 4096-byte chunks until read returns -1 and does not close the stream; doTask
        // closes it in finally.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Looks up each name in three lists, each with its own resource type, within the app package.
     * getIdentifier returns 0 when no such resource exists, so finding a resource (id > 0) is what
     * records an error.
     */
    private void checkResourceIds(ComponentConfig componentConfig) {
        ArrayList<String> firstResourceNames = componentConfig.getFirstResourceNames();
        ArrayList<String> secondResourceNames = componentConfig.getSecondResourceNames();
        ArrayList<String> thirdResourceNames = componentConfig.getThirdResourceNames();

        Resources resources;
        String packageName;
        int resourceId;

        for (String firstResourceName : firstResourceNames) {
            // Resources and package name are fetched on each pass but are the same values for
            // every name.
            resources = appContext.getResources();
            packageName = appContext.getPackageName();
            resourceId = resources.getIdentifier(firstResourceName, StringDecryptor.decryptString(new byte[]{}, 68), packageName);
            if (resourceId > 0) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 246) + firstResourceName);
            }
        }

        for (String secondResourceName : secondResourceNames) {
            resources = appContext.getResources();
            packageName = appContext.getPackageName();
            resourceId = resources.getIdentifier(secondResourceName, XorDecoder.decode(new byte[]{}, 183), packageName);
            if (resourceId > 0) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 75) + secondResourceName);
            }
        }

        for (String thirdResourceName : thirdResourceNames) {
            resources = appContext.getResources();
            packageName = appContext.getPackageName();
            resourceId = resources.getIdentifier(thirdResourceName, XorDecoder.decode(new byte[]{}, 70), packageName);
            if (resourceId > 0) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 211) + thirdResourceName);
            }
        }
    }
}
