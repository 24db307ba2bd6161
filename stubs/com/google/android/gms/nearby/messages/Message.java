// Stand-in for a Play services Nearby message (not served).
package com.google.android.gms.nearby.messages;

/** Stand-in for a Nearby message (not served): content under a namespace and type. */
public class Message {

    private final byte[] mContent;
    private final String mNamespace;
    private final String mType;

    public Message(byte[] content, String namespace, String type) {
        mContent = content;
        mNamespace = namespace;
        mType = type;
    }

    public byte[] getContent() {
        return mContent;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getType() {
        return mType;
    }
}
