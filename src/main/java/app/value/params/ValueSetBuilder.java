/*
 * Builds integer-keyed value sets backed by SparseArray. The put methods box each value under its
 * key, and build wraps the same array, plus an optional fallback set, in ValueSetImpl. Reads look
 * in the local array first and defer to the fallback only when the key maps to null. They unwrap
 * ValueGetter entries at read time and return a default when the stored type does not match.
 * DefaultBridge answers every call with zero, false or null for the requested class and exposes
 * EMPTY_VALUES.
 */
package app.value.params;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {
    /**
     * Built with no entries and no fallback, so its size is 0 and every read returns its default.
     */
    public static final ValueSet EMPTY_VALUES = ValueSetBuilder.withCapacity(0).build();

    public static final Bridge DEFAULT_BRIDGE = new DefaultBridge();

    /**
     * build passes this array itself to ValueSetImpl, so puts made after build are seen by reads
     * on the built set.
     */
    public final SparseArray<Object> values;

    public ValueSet fallback;

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSetBuilder(SparseArray<Object> values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    /**
     * The capacity is only an initial size hint for the SparseArray; it does not limit the number
     * of keys.
     */
    public static final ValueSetBuilder withCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray(capacity));
    }

    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray());
    }

    /**
     * Keys missing from the new builder are answered by this fallback set when read.
     */
    public static final ValueSetBuilder withFallback(ValueSet fallback) {
        return new ValueSetBuilder(new SparseArray(), fallback);
    }

    public ValueSetBuilder putDouble(int key, double value) {
        // Each put replaces any earlier value under the key whatever its type; e.g. putInt(5, 1)
        // then putString(5, "a") makes intValue(5) return its default.
        this.values.put(key, Double.valueOf(value));
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        this.values.put(key, Float.valueOf(value));
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        this.values.put(key, Boolean.valueOf(value));
        return this;
    }

    public ValueSetBuilder putLong(int key, long value) {
        this.values.put(key, Long.valueOf(value));
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        // Storing null makes the key read as absent, so getters go to the fallback, while
        // containsKey still reports the key as present.
        this.values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new ValueSetImpl(this.values, this.fallback);
    }

    public ValueSetBuilder putResult(int key, IntValueGetter result) {
        // The getter is stored, not its value, so get runs again on every typed read of this key.
        this.values.put(key, result);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        this.values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        this.values.put(key, Integer.valueOf(value));
        return this;
    }

    public interface IntValueGetter extends ValueSet.ValueGetter<Integer> {
    }

    public static final class DefaultBridge implements Bridge {
        @Override
        public <T> T call(int type, ValueSet args, Class<T> clazz) {
            // Ignores type and args; primitive and boxed classes both map to the same zero or
            // false, and any other class gets null.
            if (clazz == boolean.class || clazz == Boolean.class)
                return (T) Boolean.FALSE;
            if (clazz == int.class || clazz == Integer.class)
                return (T) new Integer(0);
            if (clazz == long.class || clazz == Long.class)
                return (T) new Long(0L);
            if (clazz == double.class || clazz == Double.class)
                return (T) new Double(0.0D);
            if (clazz == float.class || clazz == Float.class)
                return (T) new Float(0.0F);
            return null;
        }


        @Override
        public ValueSet values() {
            return ValueSetBuilder.EMPTY_VALUES;
        }

        public DefaultBridge() {
        }
    }

    public static final class ValueSetImpl implements ValueSet {
        public final SparseArray<Object> values;
        /**
         * A value of -1 means the size has not been computed yet; keys sets it and size reads it.
         */
        public int cachedSize = -1;

        // Keys missing from values are looked up here
        public ValueSet fallback;

        public ValueSetImpl(SparseArray<Object> values, ValueSet fallback) {
            this.values = values;
            this.fallback = fallback;
        }

        @Override
        public double doubleValue(int key) {
            Object value = this.values.get(key);
            // The fallback is used only when the local value is null; a present value of the wrong
            // type returns the default without asking the fallback.
            if (value == null && this.fallback != null) {
                return this.fallback.doubleValue(key);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            // No numeric widening happens: a stored Integer 3 reads as 0.0 here, not 3.0.
            return (value instanceof Double) ? ((Double) value).doubleValue() : 0.0D;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0.0F);
        }

        @Override
        public float floatValue(int key, float defaultValue) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.floatValue(key, defaultValue);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            // Only a Float matches; a stored Double 1.5 returns defaultValue.
            return (value instanceof Float) ? ((Float) value).floatValue() : defaultValue;
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean booleanValue(int key, boolean defaultValue) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.booleanValue(key, defaultValue);
            }

            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            return (value instanceof Boolean) ? ((Boolean) value).booleanValue() : defaultValue;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0L);
        }

        @Override
        public long longValue(int key, long defaultValue) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.longValue(key, defaultValue);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            return (value instanceof Long) ? ((Long) value).longValue() : defaultValue;
        }

        @Override
        public <T> T objectValue(int key, Class<T> clazz) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.objectValue(key, clazz);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            // isInstance is false for null, so a missing key with no fallback gives null, as does
            // a value of another class.
            return clazz.isInstance(value) ? (T) value : null;
        }

        @Override
        public <T> T[] arrayValue(int key, Class<T> clazz) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.arrayValue(key, clazz);
            }
            // ValueGetter entries are not unwrapped here. The check is on the component type: a
            // stored String[] read with Object.class is returned, while an int[] read with
            // Integer.class gives null.
            Class<?> cls = (value != null) ? value.getClass() : null;
            return (cls != null && cls.isArray() && clazz.isAssignableFrom(cls.getComponentType())) ? (T[]) value : null;
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.intValue(key, defaultValue);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            return (value instanceof Integer) ? ((Integer) value).intValue() : defaultValue;
        }

        @Override
        public boolean isEmpty() {
            // Counts local keys together with fallback keys, including keys stored with a null
            // value.
            return (size() <= 0);
        }

        @Override
        public Set<Integer> keys() {
            // Builds the union of local and fallback keys, so duplicates collapse; e.g. local {1,
            // 2} and fallback {2, 3} give 3.
            int size = this.values.size();
            Set<Integer> keys = new HashSet<>();
            for (int i = 0; i < size; i++)
                keys.add(Integer.valueOf(this.values.keyAt(i)));
            if (this.fallback != null) {
                Set<Integer> fallbackKeys = this.fallback.keys();
                keys.addAll(fallbackKeys);
            }
            this.cachedSize = keys.size();
            return keys;
        }

        @Override
        public int size() {
            // The count is computed on the first call and reused afterward.
            if (this.cachedSize < 0)
                keys();
            return this.cachedSize;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            Object value = this.values.get(key);
            if (value == null && this.fallback != null) {
                return this.fallback.stringValue(key, defaultValue);
            }
            if (value instanceof ValueSet.ValueGetter)
                value = ((ValueSet.ValueGetter) value).get();
            // A non-String value such as an Integer is not converted and yields defaultValue.
            return (value instanceof String) ? ((String) value).toString() : defaultValue;
        }

        @Override
        public boolean containsKey(int key) {
            // indexOfKey finds a key even when its value is null, so such a key is present locally
            // and the fallback is not consulted.
            int index = this.values.indexOfKey(key);
            if (index < 0 && this.fallback != null) {
                return this.fallback.containsKey(key);
            }
            return index >= 0;
        }
    }
}
