/*
 * Mutable builder for a Result. The setters store one field each and return this for chaining, and
 * build copies success, code, message and values into an immutable ResultImpl. A builder that is
 * never configured yields failure, code -1, a null message and an empty value set.
 */
package app.value.params;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {
    public boolean success = false;
    public int code = -1;
    public String message = null;

    public ValueSet values = null;

    /**
     * Each call returns a new builder with the default field values.
     */
    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Each build makes a separate ResultImpl; when values was set, those results share that same
     * ValueSet reference.
     */
    public Result build() {
        // Without values set, the result gets a fresh empty value set
        return new ResultImpl(success, code, message, (values != null) ? values : ValueSetBuilder.create().build());
    }

    public ResultBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultBuilder setValues(ValueSet values) {
        this.values = values;
        return this;
    }

    /**
     * Fields are fixed at construction, but the ValueSet is kept by reference, so its contents are
     * not frozen.
     */
    public static final class ResultImpl implements Result {
        public final boolean success;
        public final int code;
        public final String message;
        public final ValueSet values;

        public ResultImpl(boolean success, int code, String message, ValueSet values) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = values;
        }

        @Override
        public boolean isSuccess() {
            return success;
        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public ValueSet values() {
            return values;
        }
    }
}
