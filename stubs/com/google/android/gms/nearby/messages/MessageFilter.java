// Stand-in for Play services Nearby's message filter (not served).
package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Nearby's message filter (not served): the namespaced types a subscription takes. */
public final class MessageFilter {

    private final List<String[]> mNamespacedTypes;

    private MessageFilter(List<String[]> namespacedTypes) {
        mNamespacedTypes = namespacedTypes;
    }

    boolean matches(Message message) {
        for (String[] namespacedType : mNamespacedTypes) {
            if (namespacedType[0].equals(message.getNamespace()) && namespacedType[1].equals(message.getType())) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private final List<String[]> mNamespacedTypes = new ArrayList<>();

        public Builder includeNamespacedType(String namespace, String type) {
            mNamespacedTypes.add(new String[]{namespace, type});
            return this;
        }

        public MessageFilter build() {
            return new MessageFilter(mNamespacedTypes);
        }
    }
}
