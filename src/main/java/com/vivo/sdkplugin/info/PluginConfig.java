/*
 * Holds descriptive fields for one plugin entry and converts them to and from a flat string map.
 * toMap writes each non-empty field under its own key and joins the label list into one string.
 * populateFromMap reads values back by key, skips empty ones so fields already set are kept, and
 * splits the label string into a list. getResolvedName and getResolvedPath prefer data from the
 * entry PluginManager stores under this object's key, falling back to the local fields. The fields
 * are public, so the checks in setters such as setTitle apply only when the setters are used.
 */
package com.vivo.sdkplugin.info;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginConfig {

    public String type;

    public String sourceId;

    public PluginConfig()
    {

    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSourceId(String sourceId)
    {
        this.sourceId = sourceId;
    }

    public String summary;

    public String key;
    /**
     * 内容
     */
    public String content;
    public String name;
    public String title;
    public String description;

    public String version;
    public String path;
    public String tag;
    public String packageName;

    public ArrayList<String> labels;

    public void setKey(String key) {
        this.key = key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Null or empty titles are ignored and the current title is kept; the other setters assign
     * whatever they receive, null included.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Uses the name of the entry registered under this key when that name is non-empty; with no
     * key, no such entry or an empty name there, returns this object's own name, which may be
     * null. The entry's plain name is taken, not its resolved one.
     */
    public String getResolvedName() {
        if (!TextUtils.isEmpty(this.key)) {
            PluginConfig config = PluginManager.getInstance().getPluginByKey(this.key);
            if (null != config) {
                String name = config.getName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return this.name;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    /**
     * Unlike getResolvedName this recurses, asking the registered entry for its resolved path in
     * turn; the chain ends at an entry whose key is empty or unregistered. Example: key k maps to
     * B, B has no key and path "p", so "p" is returned; if B's path is null, null is returned and
     * this object's path is not consulted.
     */
    public String getResolvedPath() {
        if (!TextUtils.isEmpty(this.key)) {
            PluginConfig config = PluginManager.getInstance().getPluginByKey(this.key);
            if (null != config) {
                return config.getResolvedPath();
            }
        }
        return this.path;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Writes only non-empty fields, so a key already in s keeps its old value when the matching
     * field is empty, while non-empty fields overwrite it. s is touched only if some field is
     * non-empty.
     */
    public void toMap(Map<String, String> s) {
        if (!TextUtils.isEmpty(this.sourceId)) {
            s.put(StringDecoder.decode(new byte[]{

            },25), this.sourceId);
        }
        if (!TextUtils.isEmpty(this.key)) {
            s.put(StringDecoder.decode(new byte[]{

            },46), this.key);
        }
        if (!TextUtils.isEmpty(this.tag)) {
            s.put(StringDecoder.decode(new byte[]{

            },140), this.tag);
        }
        if (!TextUtils.isEmpty(this.version)) {
            s.put(StringDecoder.decode(new byte[]{

            },211), this.version);
        }
        if (!TextUtils.isEmpty(this.name)) {
            s.put(StringDecoder2.decodeAndDecrypt(new byte[]{

            },117), this.name);
        }
        if (!TextUtils.isEmpty(this.title)) {
            s.put(StringDecoder2.decodeAndDecrypt(new byte[]{

            },241), this.title);
        }
        if (!TextUtils.isEmpty(this.path)) {
            s.put(StringDecoder.decode(new byte[]{

            },222), this.path);
        }
        if (!TextUtils.isEmpty(this.type)) {
            s.put(StringDecoder.decode(new byte[]{

            },59), this.type);
        }
        if (!TextUtils.isEmpty(this.packageName)) {
            s.put(StringDecoder.decode(new byte[]{

            },170), this.packageName);
        }
        if (!TextUtils.isEmpty(this.content)) {
            s.put(StringDecoder2.decodeAndDecrypt(new byte[]{

            },58), this.content);
        }
        if (!TextUtils.isEmpty(this.description)) {
            s.put(StringDecoder2.decodeAndDecrypt(new byte[]{

            },222), this.description);
        }
        // joinLabels gives null for a null or empty list, and isEmpty then skips this entry.
        String labels = joinLabels(this.labels);
        if (!TextUtils.isEmpty(labels)) {
            s.put(StringDecoder.decode(new byte[]{

            },246), labels);
        }
        if (!TextUtils.isEmpty(this.summary)) {
            s.put(StringDecoder2.decodeAndDecrypt(new byte[]{

            },219), this.summary);
        }
    }

    /**
     * A null or empty map changes nothing. For each key, a missing or empty value leaves the field
     * as it was, so this merges into config rather than replacing it; config is dereferenced only
     * once some value is present.
     */
    public static void populateFromMap(Map<String, String> map, PluginConfig config) {
        if (null == map || map.size() <= 0) {
            return;
        }
        String countriesStr = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{

        },119));
        if (!TextUtils.isEmpty(countriesStr)) {
            config.setSourceId(countriesStr);
        }
        String key = map.get(StringDecoder.decode(new byte[]{

        },43));
        if (!TextUtils.isEmpty(key)) {
            config.setKey(key);
        }
        String tag = map.get(StringDecoder.decode(new byte[]{

        },199));
        if (!TextUtils.isEmpty(tag)) {
            config.setTag(tag);
        }
        String version = map.get(StringDecoder.decode(new byte[]{

        },253));
        if (!TextUtils.isEmpty(version)) {
            config.setVersion(version);
        }
        String name = map.get(StringDecoder.decode(new byte[]{

        },153));
        if (!TextUtils.isEmpty(name)) {
            config.setName(name);
        }
        String title = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{

        },154));
        if (!TextUtils.isEmpty(title)) {
            // setTitle would ignore an empty title too; the check here just keeps every field on
            // the same pattern.
            config.setTitle(title);
        }
        String path = map.get(StringDecoder.decode(new byte[]{

        },246));
        if (!TextUtils.isEmpty(path)) {
            config.setPath(path);
        }
        String type = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{

        },37));
        if (!TextUtils.isEmpty(type)) {
            config.setType(type);
        }
        String packageName = map.get(StringDecoder.decode(new byte[]{

        },168));
        if (!TextUtils.isEmpty(packageName)) {
            config.setPackageName(packageName);
        }
        String content = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{

        },187));
        if (!TextUtils.isEmpty(content)) {
            config.setContent(content);
        }
        String description = map.get(StringDecoder.decode(new byte[]{

        },251));
        if (!TextUtils.isEmpty(description)) {
            config.setDescription(description);
        }
        String labels = map.get(StringDecoder.decode(new byte[]{

        },63));
        // The labels are replaced only by a list holding at least one non-empty label; a string
        // made only of separators leaves them unchanged.
        if (!TextUtils.isEmpty(labels)) {
            ArrayList<String> list = splitLabels(labels);
            if (null != list && list.size() > 0) {
                config.setLabels(list);
            }
        }
        String summary = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{

        },101));
        if (!TextUtils.isEmpty(summary)) {
            config.setSummary(summary);
        }
    }

    /**
     * Appends a separator after every non-empty label, including the last, so [a, "", b] becomes
     * a, separator, b, separator. A list holding only empty labels yields an empty string rather
     * than null.
     */
    private static String joinLabels(ArrayList<String> list) {
        String labels = null;
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String label : list) {
                if (TextUtils.isEmpty(label)) {
                    continue;
                }
                builder.append(label);
                builder.append(StringDecoder.decode(new byte[]{

                },76));
            }
            labels = builder.toString();
        }
        return labels;
    }

    /**
     * Returns null only for null or empty input; otherwise a list, possibly empty. split takes its
     * argument as a regular expression, drops trailing empty pieces itself, and any other empty
     * pieces are skipped in the loop.
     */
    private static ArrayList<String> splitLabels(String labelsString) {
        if (TextUtils.isEmpty(labelsString)) {
            return null;
        }
        ArrayList<String> labels = new ArrayList<String>();
        String[] arr = labelsString.split(StringDecoder.decode(new byte[]{

        },79));
        if (null != arr && arr.length > 0) {
            for (String s : arr) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                labels.add(s);
            }
        }
        return labels;
    }
}
